/*
 * Describes one serialized class for the serialization runtime: callers read its name, kind and
 * nullability, look up each element by index for its name, descriptor, annotations and optional
 * flag, or find an index by name. Every per-element array is indexed from 0 to elementsCount minus
 * one. equals and toString walk that whole range, so each array must hold at least elementsCount
 * entries. The hash is read from hashCodeLazy, which must be set before hashCode is called.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A serial descriptor built by AppUtils.buildSerialDescriptor: its name and kind, its elements
 * (names, descriptors, annotations, optional flags, and the index of each name) and its type
 * parameters. Two descriptors are equal when their names, type parameters and elements are.
 */
public final class SerialDescriptorImpl implements Descriptor {
    public String serialName;
    public MathsKt kind;
    public int elementsCount;
    public List typeParameters;
    public List annotations = EmptyLists.EMPTY_LIST;
    public String[] elementNames;
    public Object[] elementDescriptors;
    public List[] elementAnnotations;
    public boolean[] elementOptionals;
    /**
     * Maps each element name to its index; getElementIndex reads it, so a name missing from it
     * counts as unknown.
     */
    public Map indices;
    /**
     * Compared element by element in equals through Arrays.equals.
     */
    public Object[] typeParameterDescriptors;
    /** The hash code, computed once on first use. */
    public LazyValue hashCodeLazy;

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final MathsKt getKind() {
        return this.kind;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final List getAnnotations() {
        return this.annotations;
    }

    @Override
    public final int getElementsCount() {
        return this.elementsCount;
    }

    @Override
    public final String getElementName(int index) {
        return this.elementNames[index];
    }

    @Override
    public final Descriptor getElementDescriptor(int index) {
        // The array is typed Object[], so a stored value that is not a Descriptor fails here with
        // ClassCastException.
        return (Descriptor) this.elementDescriptors[index];
    }

    @Override
    public final List getElementAnnotations(int index) {
        return this.elementAnnotations[index];
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.elementOptionals[index];
    }

    @Override
    public final int getElementIndex(String name) {
        Integer index = (Integer) this.indices.get(name);
        // -3 is the "unknown name" answer of every descriptor.
        return index != null ? index : -3;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SerialDescriptorImpl)) {
            return false;
        }
        SerialDescriptorImpl that = (SerialDescriptorImpl) other;
        // Element names, annotations and optional flags play no part in equality.
        if (!this.serialName.equals(that.serialName)
                || !Arrays.equals(this.typeParameterDescriptors, that.typeParameterDescriptors)
                || this.elementsCount != that.elementsCount) {
            return false;
        }
        for (int i = 0; i < this.elementsCount; i++) {
            // Elements match only on their descriptors' serial names and kinds, not on the
            // descriptors as a whole.
            if (!getElementDescriptor(i).getSerialName().equals(that.getElementDescriptor(i).getSerialName())
                    || !getElementDescriptor(i).getKind().equals(that.getElementDescriptor(i).getKind())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }

    @Override
    public final String toString() {
        StringBuilder text = new StringBuilder(this.serialName).append('(');
        for (int i = 0; i < this.elementsCount; i++) {
            if (i > 0) {
                text.append(", ");
            }
            // For serialName Point with elements x and y whose descriptors are named Int, the
            // result is Point(x: Int, y: Int); with no elements it is Point().
            text.append(this.elementNames[i]).append(": ").append(getElementDescriptor(i).getSerialName());
        }
        return text.append(')').toString();
    }
}
