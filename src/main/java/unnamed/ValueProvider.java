/*
 * Supplier whose arity byte picks a source on owner: 0 reads classNameMapper and rewraps the
 * result as an EntryId, and any other value reads memberNameMapper and rewraps it as a Reference.
 */
package unnamed;

public final class ValueProvider implements Dispatchable {
  
  public final byte arity;

  public NameAssigner owner;

  public ValueProvider(byte arity) {
    this.arity = arity;
  }

  @Override
  public final Object get() {
    switch (this.arity) {
      case 0: {
        EntryId cn = (EntryId) owner.classNameMapper.get();
        // Either a null mapper result or a null inner string yields null; otherwise a new wrapper
        // is built from the string.
        String cv = (cn == null) ? null : cn.value;
        return (cv == null)
            ? null
            : EntryId.of(cv);
      }
      default: {
        Reference cn = (Reference) owner.memberNameMapper.get();
        String cv = (cn == null) ? null : cn.value;
        return (cv == null)
            ? null
            : Reference.of(cv);
      }
    }
  }
}
