/*
 * Reads and writes a Parcel as a series of fields, each led by an int length and an int id. When
 * writing, beginField records where each header starts and writes a zero length plus the id. The
 * length is patched in later by the next beginField or by closeField. When reading, seekField hops
 * from header to header using the stored lengths. createSubSection opens a nested section over the
 * same Parcel with a longer indent prefix.
 */
package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelSection extends BaseSectionParcel {
    /**
     * Reading stops at this offset.
     */
    public final int endPosition;
    /**
     * Maps each written field id to the offset of its header, where its length is patched.
     */
    public final SparseIntArray offsets;
    public final String prefix;
    public final Parcel parcel;
    /**
     * Offset of the next header to read; after a hop it is the end of the field just found.
     */
    public int position;
    /**
     * The id of the field being written, or -1 while no field is open.
     */
    public int outputFieldId;
    /**
     * The id from the last header read; it starts at -1, and "-1" sorts before any digit string,
     * so the first header is always read.
     */
    public int sectionId;
    public final int startPosition;

    public ParcelSection(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new IntHolder(0), new IntHolder(0), new IntHolder(0));
    }

    // Fields are read in ascending order of their ids as strings, so the scan stops once it has passed the wanted id.
    @Override
    public final boolean seekField(int i) {
        while (true) {
            int i2 = this.position;
            int i3 = this.endPosition;
            int i4 = this.sectionId;
            if (i2 < i3) {
                // After a hop the Parcel sits just past the header, so a match leaves it ready to
                // read the field's data.
                if (i4 == i) {
                    return true;
                }
                if (String.valueOf(i4).compareTo(String.valueOf(i)) <= 0) {
                    Parcel parcel = this.parcel;
                    parcel.setDataPosition(this.position);
                    // The stored length covers the 8-byte header too, so adding it lands on the
                    // next header. For example, a field starting at 100 with data ending at 124
                    // stores 24, and the next header is at 124.
                    this.position += parcel.readInt();
                    this.sectionId = parcel.readInt();
                } else {
                    return false;
                }
            } else {
                return i4 == i;
            }
        }
    }

    // Writes the length of the previous field into its header before starting the next one.
    @Override
    public final void beginField(int i) {
        Parcel parcel = this.parcel;
        SparseIntArray pVar = this.offsets;
        int i2 = this.outputFieldId;
        if (i2 >= 0) {
            // The length is written at the previous field's header offset and the data position is
            // then restored, so writing goes on where it left off.
            int i3 = pVar.get(i2);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i3);
            parcel.writeInt(dataPosition - i3);
            parcel.setDataPosition(dataPosition);
        }
        this.outputFieldId = i;
        pVar.put(i, parcel.dataPosition());
        // A zero placeholder holds the length slot until the field is closed.
        parcel.writeInt(0);
        parcel.writeInt(i);
    }

    public ParcelSection(Parcel parcel, int i, int i2, String str, IntHolder intHolder, IntHolder intHolder2, IntHolder intHolder3) {
        this.firstHolder = intHolder;
        this.secondHolder = intHolder2;
        this.thirdHolder = intHolder3;
        this.offsets = new SparseIntArray();
        // -1 in both ids means no field is open for writing and no header has been read yet.
        this.outputFieldId = -1;
        this.sectionId = -1;
        this.parcel = parcel;
        this.startPosition = i;
        this.endPosition = i2;
        this.position = i;
        this.prefix = str;
    }

    @Override
    public final ParcelSection createSubSection() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.endPosition;
        int i2 = this.position;
        // Once a field has been read, the subsection ends where that field ends; otherwise it runs
        // to the parent's end.
        if (i2 != this.startPosition) {
            i = i2;
        }
        // The new section starts at the current Parcel position, adds two spaces to the prefix and
        // shares the three holders with this one.
        return new ParcelSection(parcel, dataPosition, i, StringHelpers.build(new StringBuilder(), this.prefix, "  "), this.firstHolder, this.secondHolder, this.thirdHolder);
    }

    @Override
    protected final Parcel target() {
        return this.parcel;
    }

    // Writes the length of the open field into its header, as beginField does for the previous one.
    @Override
    protected final void closeField() {
        int i = this.outputFieldId;
        if (i >= 0) {
            int start = this.offsets.get(i);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(start);
            this.parcel.writeInt(dataPosition - start);
            this.parcel.setDataPosition(dataPosition);
        }
    }
}
