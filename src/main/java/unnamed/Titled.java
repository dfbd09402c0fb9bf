/*
 * Contract for types that report a title as a String.
 */
package unnamed;

public interface Titled {
  String getTitle();
}
