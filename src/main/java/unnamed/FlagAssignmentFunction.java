/*
 * One-argument mapper that marks both MutableFlag values true, then passes the EntryRecord, the
 * stored reverse flag and the EntryStateStore to the EntryHandler, and returns NoResult.VALUE.
 */
package unnamed;

public final class FlagAssignmentFunction extends kotlin.jvm.internal.Lambda implements Mapper {
	public final MutableFlag firstFlag;
	public final MutableFlag secondFlag;
	public final EntryHandler handler;
	public final boolean reverse;
	public final EntryStateStore callback;

	public FlagAssignmentFunction(MutableFlag firstFlag, MutableFlag secondFlag, EntryHandler handler, boolean reverse, EntryStateStore callback) {
		super(1);
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
		this.handler = handler;
		this.reverse = reverse;
		this.callback = callback;
	}

	@Override
	public final Object invoke(Object o) {
		EntryRecord entry = (EntryRecord) o;
		entry.getClass();

		// Both flags are raised before handleEntry runs, so they already read true during handling
		// and stay true even if it throws.
		firstFlag.value = true;
		secondFlag.value = true;
		handler.handleEntry(entry, reverse, callback);
		return NoResult.VALUE;
	}
}
