/*
 * Reads one field of a metadata record by a numeric kind, so one Mapper class serves every field
 * of the merge code. invoke first handles the kinds that belong to a music block and casts the
 * record to ExtraFields; every other kind falls through to entryField, which casts to EntryRecord
 * and switches again. The kind is final, so each instance always reads the same field.
 */
package unnamed;

/**
 * Getters of the merged metadata fields, selected by kind: kinds 1, 3 and 13 to 15 read a music
 * block (ExtraFields), the others an entry (EntryRecord). A record of the wrong type fails with
 * ClassCastException.
 */
public final class FieldAccessor implements Mapper {
    public final byte kind;

    public FieldAccessor(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object record) {
        switch (kind) {
            case 1:
                return ((ExtraFields) record).extraFields;
            case 3:
                return ((ExtraFields) record).tempi;
            case 13:
                return ((ExtraFields) record).lengthPlayed;
            case 14:
                return ((ExtraFields) record).timeSignature;
            case 15:
                return ((ExtraFields) record).metronome;
            default:
                // Kinds 0, 2, 4 to 12 and 16 to 18 are entry fields; the cast runs before
                // entryField, so a record that is not an EntryRecord fails with ClassCastException
                // before an unknown kind is reported.
                return entryField((EntryRecord) record);
        }
    }

    private Object entryField(EntryRecord entry) {
        switch (kind) {
            case 0:
                return entry.tags;
            case 2:
                return entry.comments;
            case 4:
                return entry.license;
            case 5:
                return entry.gemaNumber;
            case 6:
                return entry.music;
            case 7:
                return entry.publications;
            case 8:
                return entry.page;
            case 9:
                return entry.preview;
            case 10:
                return entry.annotations;
            case 11:
                return entry.remaining;
            case 12:
                return entry.createdAt;
            case 16:
                // The file is stored as three fields; it is merged as one LinkedFile.
                return new LinkedFile(entry.fileType, entry.file, entry.fileSignature);
            case 17:
                return entry.author;
            case 18:
                return entry.workTitle;
            default:
                // Reached for kinds outside 0 to 18; through invoke, kinds 1, 3 and 13 to 15 never
                // get here.
                throw new IllegalStateException("No metadata field for accessor kind " + kind);
        }
    }
}
