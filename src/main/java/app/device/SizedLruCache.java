/*
 * A SizedCache whose capacity counts each ValueProvider's size. When an entry is removed, its
 * value goes back to the parent host's recycler if parentCache has been set.
 */
package app.device;

import caching.SizedCache;
import engine.CacheHost;
import engine.ValueProvider;
import keys.CacheKey;

public final class SizedLruCache extends SizedCache {
    public CacheHost parentCache;

    public SizedLruCache ( long j ) {
        super( j );
    }

    @Override
    public final int sizeOf ( Object obj ) {
        ValueProvider value = (ValueProvider) obj;
        // A null value still counts as 1, so it uses up capacity.
        return value == null ? 1 : value.size();
    }

    @Override
    public final void entryRemoved ( Object obj, Object obj2 ) {
        CacheKey key = (CacheKey) obj;
        ValueProvider value = (ValueProvider) obj2;
        CacheHost host = this.parentCache;
        // Nothing is recycled when no parent has been set or the removed value is null.
        if ( host != null && value != null ) {
            host.recycler.recycle( value, true );
        }
    }
}
