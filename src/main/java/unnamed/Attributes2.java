/*
 * Holds one shared, fixed, ordered table of integer attribute identifiers as a public static
 * array.
 */
package unnamed;

public abstract class Attributes2 {

  public static final int[] ATTRIBUTE_IDS = {
      16843071,
      16843072,
      2130903199,
      2130903200,
      2130903201,
      2130903203,
      2130903204,
      2130903205,
      2130903365,
      2130903366,
      2130903368,
      2130903369,
      2130903371
  };
}
