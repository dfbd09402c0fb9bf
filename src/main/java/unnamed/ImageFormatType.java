/*
 * Enumerates the four page image formats and exposes them as entries, a list built from values()
 * in declaration order.
 */
package unnamed;

/**
 * Format of a page image. The name, lower-cased, is what the metadata file stores; the order
 * matches ImageFormatExtensions.extensionOf (jpg, png, webp, heic).
 */
public enum ImageFormatType {
    JPG,
    PNG,
    WEBP,
    HEIC;

    /** All formats in ordinal order, as a read-only list. */
    public static final EnumList entries = ThrowableUtil.createEnumHolder(values());
}
