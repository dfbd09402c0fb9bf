/*
 * Holds three shared DataKey constants, each created once by name: an image's destination, its
 * size, and whether its replacement text is a link.
 */
package unnamed;

public abstract class ImageKeys {
   public static final DataKey imageDestinationKey = DataKey.create("image-destination");
   public static final DataKey imageReplacementTextIsLinkKey = DataKey.create("image-replacement-text-is-link");
   public static final DataKey imageSizeKey = DataKey.create("image-size");
}
