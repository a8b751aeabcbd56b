/*
 * Stores the size limit that is passed at construction.
 */
package unnamed;

public abstract class SizeLimitedCache<Param, Result> extends BaseCache<Param, Result> {
    protected final long maxSize;
    
    protected SizeLimitedCache(long size) {
        this.maxSize = size;
    }
}
