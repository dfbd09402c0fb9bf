/*
 * Iterates a SparseMap by index and returns itself from next, so the iterator also serves as the
 * Map.Entry for the current index. next moves the index forward and sets retained. Every entry
 * method and remove require retained, so they are valid only after next and until remove. remove
 * deletes through the container and steps index and size back by one, so iteration continues with
 * the element that moved into the removed slot.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ContainerEntryIterator implements Iterator, Map.Entry {
	public int size;
	public SparseMap container;
	/**
	 * Set by next and cleared by remove; while it is false, entry methods report a failure through
	 * ThrowHelper.failState.
	 */
	public boolean retained;
	public int index;

	@Override
	public final boolean equals(Object other) {
		Cache cache = this.container;
		if(this.retained) {
			boolean equal = false;
			if(other instanceof Map.Entry) {
				Map.Entry entry = (Map.Entry) other;
				if(Equality.equalsNullable(entry.getKey(), cache.keyAt(this.index)) && Equality.equalsNullable(entry.getValue(), cache.valueAt(this.index))) {
					equal = true;
				}
			}

			return equal;
		} else {
			ThrowHelper.failState("This container does not support retaining Map.Entry objects");
			return false;
		}
	}

	@Override
	public final Object getKey() {
		Object key;
		if(this.retained) {
			key = this.container.keyAt(this.index);
		} else {
			ThrowHelper.failState("This container does not support retaining Map.Entry objects");
			key = null;
		}

		return key;
	}

	@Override
	public final Object getValue() {
		Object value;
		if(this.retained) {
			value = this.container.valueAt(this.index);
		} else {
			ThrowHelper.failState("This container does not support retaining Map.Entry objects");
			value = null;
		}

		return value;
	}

	@Override
	public final boolean hasNext() {
		boolean result;
		if(this.index < this.size) {
			result = true;
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public final int hashCode() {
		Cache cache = this.container;
		if(this.retained) {
			int valueHash = 0;
			Object key = cache.keyAt(this.index);
			int keyHash;
			if(key != null) {
				keyHash = key.hashCode();
			} else {
				keyHash = 0;
			}

			Object value = cache.valueAt(this.index);
			if(value != null) {
				valueHash = value.hashCode();
			}

			// XORs the key and value hashes, counting null as 0, as Map.Entry requires; key "a"
			// with a null value hashes to "a".hashCode().
			return keyHash ^ valueHash;
		} else {
			ThrowHelper.failState("This container does not support retaining Map.Entry objects");
			return 0;
		}
	}

	@Override
	public final Object next() {
		Object result;
		if(this.hasNext()) {
			++this.index;
			this.retained = true;
			result = this;
		} else {
			ThrowHelper.failNoSuchElement();
			result = null;
		}

		return result;
	}

	@Override
	public final void remove() {
		if(this.retained) {
			this.container.removeAt(this.index);
			// Stepping back means the next call to next lands on the element that shifted into
			// this index, and lowering size keeps hasNext in step with the shorter container.
			--this.index;
			--this.size;
			// A second remove without an intervening next throws IllegalStateException.
			this.retained = false;
		} else {
			throw new IllegalStateException();
		}
	}

	@Override
	public final Object setValue(Object value) {
		Object previous;
		if(this.retained) {
			// Returns whatever the container's setValueAt returns for this index.
			previous = this.container.setValueAt(this.index, value);
		} else {
			ThrowHelper.failState("This container does not support retaining Map.Entry objects");
			previous = null;
		}

		return previous;
	}

	@Override
	public final String toString() {
		return this.getKey() + "=" + this.getValue();
	}

	public ContainerEntryIterator() {
	}
}
