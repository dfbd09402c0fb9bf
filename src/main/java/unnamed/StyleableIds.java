/*
 * Holds twelve attribute ids in one static array, and their order is part of the data.
 */
package unnamed;

public abstract class StyleableIds {
   public static final int[] ATTRIBUTE_IDS = new int[]{
       16842948,
       16842987,
       16842993,
       2130903519,
       2130903520,
       2130903521,
       2130903522,
       2130903523,
       2130903678,
       2130903992,
       2130904051,
       2130904066
   };
}
