/*
 * Describes a type whose real descriptor is fetched from lazyDelegate on first use, so this object
 * can stand in before that descriptor is built. Name, kind and all element queries are forwarded.
 * Nullability, annotations and sealing are answered locally as false, empty and a no-op.
 */
package unnamed;

import java.util.List;

public final class LazyDelegatingType implements Descriptor {
    @Override
    public final String getSerialName() {
        return delegate().getSerialName();
    }

    @Override
    public final void seal() {
    }

    public final Descriptor delegate() {
        // lazyDelegate must be set and must yield a Descriptor before any forwarding call, or this
        // throws.
        return (Descriptor) this.lazyDelegate.getValue();
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final Descriptor getElementDescriptor(int index) {
        return delegate().getElementDescriptor(index);
    }

    @Override
    public final String getElementName(int index) {
        return delegate().getElementName(index);
    }

    @Override
    public final List getElementAnnotations(int index) {
        return delegate().getElementAnnotations(index);
    }

    @Override
    public final int getElementIndex(String name) {
        // name is null-checked before the delegate is resolved.
        name.getClass();
        return delegate().getElementIndex(name);
    }

    @Override
    public final List getAnnotations() {
        return EmptyLists.EMPTY_LIST;
    }

    @Override
    public final MathsKt getKind() {
        return delegate().getKind();
    }

    @Override
    public final int getElementsCount() {
        return delegate().getElementsCount();
    }

    @Override
    public final boolean isElementOptional(int index) {
        return delegate().isElementOptional(index);
    }

    public Lazy lazyDelegate;
}
