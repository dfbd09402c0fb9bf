/*
 * Maps a MemberProperty to its display name by resolving labelRes through owner, which must be set
 * before invoke runs.
 */
package unnamed;

/**
 * Gives the name of a metadata property (MemberProperty) in the language of owner's resources,
 * for lists of properties in SetDetailsDialog.
 */
public final class FieldLabelMapper implements Mapper {
    public SetDetailsDialog owner;

    @Override
    public final Object invoke(Object field) {
        return owner.getString(MemberProperty.labelRes((MemberProperty) field));
    }
}
