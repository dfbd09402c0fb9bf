/*
 * Describes a list-like serializable type: one element descriptor serves every index, and elements
 * are named by their index. Subclasses supply only getText, which gives the serial name. Equality
 * follows the element descriptor and the serial name.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Descriptor of a list-like type (an array or collection): one element kind, described by
 * elementDescriptor, whose elements are named by their index ("0", "1", ...). The serial name is
 * what getText gives.
 */
public abstract class DescribedItem implements Descriptor {
    public final Descriptor elementDescriptor;

    public DescribedItem(Descriptor elementDescriptor) {
        this.elementDescriptor = elementDescriptor;
    }

    /** The serial name of the list type. */
    public abstract String getText();

    @Override
    public final String getSerialName() {
        return getText();
    }

    @Override
    public final MathsKt getKind() {
        // The list kind.
        return SwipeDirection.endToStart;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final List getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public final int getElementsCount() {
        // One element entry stands for all the list's entries, since every entry shares
        // elementDescriptor.
        return 1;
    }

    @Override
    public final String getElementName(int index) {
        // Index 3 is named "3".
        return String.valueOf(index);
    }

    @Override
    public final int getElementIndex(String name) {
        try {
            // Reverses getElementName: "2" gives 2. A name that is not a number throws
            // IllegalArgumentException instead of returning -3 as Descriptor's default does, and
            // "-1" parses and is returned.
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a valid list index");
        }
    }

    @Override
    public final boolean isElementOptional(int index) {
        requireValidIndex(index);
        return false;
    }

    @Override
    public final List getElementAnnotations(int index) {
        requireValidIndex(index);
        return Collections.emptyList();
    }

    @Override
    public final Descriptor getElementDescriptor(int index) {
        requireValidIndex(index);
        return elementDescriptor;
    }

    private void requireValidIndex(int index) {
        // Only negative indices are rejected, so any index from 0 upward passes, whatever
        // getElementsCount says.
        if (index < 0) {
            throw new IllegalArgumentException("Illegal index " + index + ", " + getSerialName() + " expects only non-negative indices");
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DescribedItem)) {
            return false;
        }
        DescribedItem that = (DescribedItem) other;
        // Any two DescribedItem subclasses with equal element descriptors and serial names are
        // equal to each other.
        return elementDescriptor.equals(that.elementDescriptor) && getSerialName().equals(that.getSerialName());
    }

    @Override
    public int hashCode() {
        // Uses the same two values as equals, so equal descriptors hash alike.
        return elementDescriptor.hashCode() * 31 + getSerialName().hashCode();
    }

    @Override
    public String toString() {
        return getSerialName() + "(" + elementDescriptor + ")";
    }
}
