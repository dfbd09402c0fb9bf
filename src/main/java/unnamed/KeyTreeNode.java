/*
 * Trie node keyed by the integer codes of a KeySequence. Children are held in a SparseArray
 * indexed by code. insert walks down the tree, or creates one child per code, and stores the
 * sequence on the node reached at its last code.
 */
package unnamed;

import android.util.SparseArray;

public final class KeyTreeNode {
   public final SparseArray childSet;
   public KeySequence key;

   public KeyTreeNode(int capacity) {
      this.childSet = new SparseArray(capacity);
   }

   /**
    * endIndex is inclusive. insert(key, 0, 2) on codes [a, b, c] builds the path a→b→c and stores
    * the key on c. Inserting a sequence again replaces the key stored at that node.
    */
   public final void insert(KeySequence key, int startIndex, int endIndex) {
      int code = key.codeAt(startIndex);
      SparseArray children = this.childSet;
      KeyTreeNode existing = (KeyTreeNode)children.get(code);
      KeyTreeNode child = existing;
      if(existing == null) {
         child = new KeyTreeNode(1);
         children.put(key.codeAt(startIndex), child);
      }

      // Recursion goes one level per code, so the depth of the tree equals the sequence length.
      if(endIndex > startIndex) {
         child.insert(key, startIndex + 1, endIndex);
      } else {
         child.key = key;
      }

   }
}
