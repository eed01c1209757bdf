/*
 * Inherits all file operations from JvmSystemFileSystem and changes only the name toString
 * reports.
 */
package streams;

import okio.JvmSystemFileSystem;

public final class NioFileSystem extends JvmSystemFileSystem {
    @Override
    public final String toString() {
        return "NioSystemFileSystem";
    }
}
