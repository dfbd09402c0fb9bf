/*
 * A NamedElement whose path key is always the constant "path".
 */
package unnamed;

public final class PathSetting extends NamedElement {
   public PathHolder pathHolder;

   @Override
   public final String getPathKey() {
      return "path";
   }
}
