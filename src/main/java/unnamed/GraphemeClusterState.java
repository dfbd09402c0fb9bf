/*
 * Matches code-point sequences against a tree of KeyTreeNodes, taking one code point per
 * handleCodePoint call. It returns 1 for no match, 2 while a match continues, and 3 when a
 * finished match has just been saved in pending.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class GraphemeClusterState {
	public byte state;
	public int lastCodePoint;
	public int sequenceLength;
	public KeyTreeNode current;
	public KeyTreeNode root;
	public KeyTreeNode pending;

	public final int handleCodePoint(int codePoint) {
		KeyTreeNode child = (KeyTreeNode) this.current.children.get(codePoint);
		byte state = this.state;
		int classId = 1;

		if (state != 2) {
			if (child == null) {
				reset();
			} else {
				this.state = 2;
				this.current = child;
				this.sequenceLength = 1;
				classId = 2;
			}
		} else if (child != null) {
			this.current = child;
			this.sequenceLength++;
			classId = 2;
		} else if (codePoint == 65038) {
			reset();
		} else if (codePoint != 65039) {
			KeyTreeNode current = this.current;

			if (current.value == null) {
				reset();
			} else {
				int length = this.sequenceLength;

				// A one-code-point match completes only if its metadata flags emoji presentation
				// or FE0F was the code point just before this one. Longer matches with a value
				// always complete.
				if (length == 1) {
					if (!isEmojiPresentationSequence()) {
						reset();
					} else {
						this.pending = this.current;
						reset();
						classId = 3;
					}
				} else {
					this.pending = current;
					reset();
					classId = 3;
				}
			}
		} else {
			classId = 2;
		}

		this.lastCodePoint = codePoint;
		return classId;
	}

	public final void reset() {
		this.state = 1;
		this.current = this.root;
		this.sequenceLength = 0;
	}

	public final boolean isEmojiPresentationSequence() {
		MetadataTable table = this.current.value.getMetadata();
		int offset = table.offsetOf(6);
		return (offset != 0 && ((ByteBuffer) table.buffer).get(offset + table.position) != 0)
			|| lastCodePoint == 65039;
	}
}
