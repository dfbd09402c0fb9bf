/*
 * Serial descriptor built from element names, per-element annotations and optional flags, plus
 * lazily produced type arguments, element serializers and hash code. It reports exactly one
 * element and a fixed kind. Equality compares serial name, nullability, type-argument descriptors,
 * and the single element's serial name and kind.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class PluginGeneratedDescriptor implements Descriptor {
    public String[] elementNames;
    public StateSaver parentDescriptor;
    public List[] elementAnnotations;
    public boolean[] elementOptional;
    public String serialName;
    public boolean nullable;
    public EmptyItems nameIndexMap;
    public LazyHolder typeArgsLazy;
    public LazyHolder hashCodeLazy;
    public LazyHolder elementsLazy;

    /**
     * Throws NullPointerException if the name or nameIndexMap is null; otherwise returns -3 for
     * any name.
     */
    @Override
    public final int indexOf(String str) {
        str.getClass();
        this.nameIndexMap.getClass();
        return -3;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final MathsKt getKind() {
        return SwipeDirection.startToEnd;
    }

    @Override
    public final int getElementsCount() {
        return 1;
    }

    @Override
    public final String getElementName(int n) {
        return this.elementNames[n];
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof PluginGeneratedDescriptor && this.serialName.equals(((Descriptor) object).getSerialName())) {
                PluginGeneratedDescriptor pluginGeneratedDescriptor = (PluginGeneratedDescriptor) object;
                // Arrays.equals compares the type-argument descriptors pairwise, which forces both
                // lazy holders.
                if (this.nullable != pluginGeneratedDescriptor.nullable || !Arrays.equals((Descriptor[]) this.typeArgsLazy.getValue(), (Descriptor[]) pluginGeneratedDescriptor.typeArgsLazy.getValue())) return false;
                // The other descriptor must also report one element, and only element 0 is then
                // compared, by serial name and kind.
                if (1 != ((Descriptor) object).getElementsCount()) return false;
                if (!Equality.equalsNullable(getElementDescriptor(0).getSerialName(), ((Descriptor) object).getElementDescriptor(0).getSerialName()) || !Equality.equalsNullable(getElementDescriptor(0).getKind(), ((Descriptor) object).getElementDescriptor(0).getKind())) return false;
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final boolean isNullable() {
        return this.nullable;
    }

    @Override
    public final void ensureInitialized() {
    }

    @Override
    public final List getAnnotations() {
        return EmptyLists.EMPTY;
    }

    @Override
    public final List getElementAnnotations(int n) {
        List<?> list;
        list = this.elementAnnotations[n];
        // An element without stored annotations gets the shared empty list rather than null.
        return list == null ? EmptyLists.EMPTY : list;
    }

    @Override
    public final int hashCode() {
        // Scales the lazily produced hash by 31; e.g. a stored 7 returns 217.
        return this.computeHashCode() * 31;
    }

    @Override
    public final Descriptor getElementDescriptor(int n) {
        // Forces the lazy element serializers and returns the n-th one's descriptor; an n outside
        // the array throws ArrayIndexOutOfBoundsException.
        return ((PropertyAccessor[]) this.elementsLazy.getValue())[n].getType();
    }

    @Override
    public final boolean isElementOptional(int n) {
        return this.elementOptional[n];
    }

    public final int computeHashCode() {
        // Reads the value held by hashCodeLazy as a Number.
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }
    @Override
    public final String toString() {
        return ViewFontUtils.toSignatureString(this);
    }
}
