/*
 * A read-only list of ByteStrings, stored alongside an int array named trie. getSize and get read
 * the array directly, so get throws on an index outside zero to length minus one. contains,
 * indexOf and lastIndexOf answer false or -1 for non-ByteString arguments before any scan.
 */
package streams;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;
import okio.ByteString;

public final class Options extends AbstractList implements RandomAccess {
    public final ByteString[] byteStrings;
    public final int[] trie;

    public Options(ByteString[] byteStrings, int[] trie) {
        this.byteStrings = byteStrings;
        this.trie = trie;
    }

    @Override
    public final int getSize() {
        return this.byteStrings.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-ByteString argument returns false at once, without scanning the list.
        return obj instanceof ByteString ? super.contains((ByteString) obj) : false;
    }

    @Override
    public final Object get(int index) {
        return this.byteStrings[index];
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof ByteString ? super.indexOf((ByteString) obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof ByteString ? super.lastIndexOf((ByteString) obj) : -1;
    }
}
