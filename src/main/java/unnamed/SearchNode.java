/*
 * Node of a character tree linked through first-child and next-sibling references.
 */
package unnamed;

public final class SearchNode {

   public SearchValue value;
   public char character;
   public boolean isTerminal;
   public boolean isVisited;
   public SearchNode child;
   public SearchNode sibling;
   public int depth;
   public int index;
}
