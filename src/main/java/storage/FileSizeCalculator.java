/*
 * Sums the byte sizes of a file or of a whole directory tree by recursion; the stored context
 * plays no part in the static computeSize.
 */
package storage;

import android.content.Context;

import java.io.File;

public final class FileSizeCalculator {
    public final Context context;

    public FileSizeCalculator(Context context) {
        this.context = context;
    }

    // Method to calculate the size of a file or folder
    public static long computeSize(File file) {
        // A directory that listFiles cannot read adds 0. For example, files of 10 and 20 bytes
        // plus a subfolder holding a 5-byte file give 35.
        if (file.isDirectory()) {
            long size=0;
            File[] children = file.listFiles();

            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    size+=computeSize(children[i]);
                }
            }
            return size;
        } else {
            return file.length();
        }
    }
}
