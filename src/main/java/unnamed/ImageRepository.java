package unnamed;

/**
 * Where the library's preview cache (AsyncImageCache) gets the previews of pieces from; the
 * cache calls it on the IO dispatcher, one load at a time.
 */
public interface ImageRepository {
    /**
     * The preview of the piece key: the image saved at previewFile in the library folder when
     * that is given, else one painted from the piece's file (CacheValue.Missing when none can be).
     */
    CacheValue load(Named2 key, CacheKey previewFile);
}
