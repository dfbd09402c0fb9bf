/*
 * State that has no node list and records only whether it is active.
 */
package unnamed;

public final class EmptyState implements StateInfo {
   public final boolean active;

   public EmptyState(boolean active) {
      this.active = active;
   }

   @Override
   public final boolean isActive() {
      return this.active;
   }

   @Override
   public final NodeList getList() {
      // Always null; callers must handle the absence of a list.
      return null;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Empty{");
      StringBuilder result;
      // The text is Empty{Active} when active and Empty{New} otherwise.
      if(this.active) {
         result = builder.append("Active");
      } else {
         result = builder.append("New");
      }

      result.append('}');
      return builder.toString();
   }
}
