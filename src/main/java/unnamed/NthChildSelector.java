/*
 * Matches an element when its 1-based position among its siblings equals step times some n of at
 * least 0 plus offset. The position is counted from the start or from the end, and optionally only
 * among siblings with one tag.
 */
package unnamed;

import java.util.List;

public final class NthChildSelector implements ElementPredicate {
	public final int step, offset;
	public final boolean fromStart, ofType;
	public final String typeName;

	public NthChildSelector(int step, int offset, boolean fromStart, boolean ofType, String typeName) {
		this.step = step;
		this.offset = offset;
		this.fromStart = fromStart;
		this.ofType = ofType;
		this.typeName = typeName;
	}

	@Override
	public boolean matches(StyledElement element) {
		String typeName = this.typeName;
		ElementContainer parentNode;

		// With ofType and no fixed typeName, siblings that share the element's own tag are
		// counted; with no typeName and no ofType, every sibling counts.
		if (ofType && typeName == null)
			typeName = element.getTagName();

		int count = 0, own = 0;

		if ((parentNode = element.parent) != null) {
			for (DocumentNode node : (List<DocumentNode>) parentNode.getChildren()) {
				StyledElement sibling = (StyledElement) node;
				if (sibling == element)
					own = count;
				if (typeName == null || sibling.getTagName().equals(typeName))
					count++;
			}
		} else {
			count = 1;
		}

		// own is the number of matching siblings before the element, so count now runs from the
		// element to the last match; e.g. as the third of five matches, own is 2, which gives
		// index 3 from the start and 3 from the end.
		count -= own;
		int index = fromStart ? own + 1 : count;
		if (this.step == 0) {
			if (index != offset)
				return false;
		} else {
			count = index - this.offset;
			// E.g. step 2, offset 1, index 3: 2 % 2 is 0 and 2 is positive like the step, so it
			// matches; step -1, offset 3, index 4 fails because 1 has the wrong sign.
			if (count % this.step != 0 || (count != 0 && (count < 0) != (this.step < 0)))
				return false;
		}

		return true;
	}

	@Override
	public String toString() {
		String prefix = this.fromStart ? "" : "last-";
		if (this.ofType) {
			return String.format("nth-%schild(%dn%+d of type <%s>)",
					prefix, this.step, this.offset, this.typeName);
		} else
			return String.format("nth-%schild(%dn%+d)", prefix, this.step, this.offset);
	}
}
