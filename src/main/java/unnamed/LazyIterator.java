/*
 * Iterator over a sequence whose first value comes from the source's initial supplier and each
 * later value from nextFunction applied to the previous one, ending at the first null. State -2
 * makes advance fetch the first value and -1 the next one; 0 means the sequence has ended and 1
 * that nextValue is ready.
 */
package unnamed;

import java.util.Iterator;

public final class LazyIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {
	public Object nextValue;
	public int state;
	public IteratorHolder source;

	public final void advance() {
		Object value;
		if(this.state == -2) {
			value = ((Dispatchable) this.source.initialSupplier).invoke();
		} else {
			Mapper nextFunction = (Mapper) this.source.nextFunction;
			Object prevValue = this.nextValue;
			value = nextFunction.invoke(prevValue);
		}

		this.nextValue = value;
		byte nextState;
		if(value == null) {
			nextState = 0;
		} else {
			nextState = 1;
		}

		this.state = nextState;
	}

	@Override
	public final boolean hasNext() {
		boolean result;
		if(this.state < 0) {
			this.advance();
		}

		if(this.state == 1) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public final Object next() {
		Object result;
		if(this.state < 0) {
			this.advance();
		}

		if(this.state == 0) {
			ThrowHelper.failNoSuchElement();
			result = null;
		} else {
			Object value = this.nextValue;
			value.getClass();
			// Marks the value as used, so the following hasNext or next computes the next value
			// lazily.
			this.state = -1;
			result = value;
		}

		return result;
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
