/*
 * Implements VersionedParcel's primitive reads and writes by forwarding each one to the Parcel
 * that target() returns. Subclasses decide where fields go through seekField, beginField and
 * createSubSection. VersionedParcel's field hooks are final here and route to those three, so a
 * subclass supplies only the layout and the Parcel. Reads must come in the same order and with the
 * same types as the writes, because each read consumes exactly what its matching write produced.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;
import androidx.versionedparcelable.VersionedParcelable;

/**
 * A VersionedParcel over a plain Parcel (target()). The field layout (seekField, beginField,
 * closeField, createSubSection) is ParcelSection's; this class maps VersionedParcel's reads and
 * writes to the Parcel. The holders are shared by a section and its sub-sections.
 */
public abstract class BaseSectionParcel extends VersionedParcel {
    public IntHolder firstHolder;
    public IntHolder secondHolder;
    public IntHolder thirdHolder;

    protected BaseSectionParcel() {
        // Each section gets its own new, empty caches for VersionedParcel's reflective lookups, so
        // none are shared with other sections.
        super(new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
    }

    /** The Parcel this section reads from and writes to. */
    protected abstract Parcel target();

    public abstract boolean seekField(int fieldId);

    public abstract void beginField(int fieldId);

    public abstract BaseSectionParcel createSubSection();

    @Override
    protected final boolean readField(int fieldId) {
        // VersionedParcel calls this before reading a field; a false result makes it return the
        // field's default value instead of reading.
        return seekField(fieldId);
    }

    @Override
    protected final void setOutputField(int fieldId) {
        beginField(fieldId);
    }

    @Override
    protected final VersionedParcel createSubParcel() {
        return createSubSection();
    }

    // Widened so that ParcelCreator and ParcelImpl (another package) can read and write whole objects.
    @Override
    public <T extends VersionedParcelable> T readVersionedParcelable() {
        return super.readVersionedParcelable();
    }

    @Override
    public void writeVersionedParcelable(VersionedParcelable p) {
        super.writeVersionedParcelable(p);
    }

    // A byte array is written as its length (-1 for null) followed by its bytes.
    @Override
    protected final void writeByteArray(byte[] b) {
        // A length of -1 marks null so that readByteArray can return null. An empty array writes 0
        // and reads back as an empty array.
        if (b == null) {
            target().writeInt(-1);
        } else {
            target().writeInt(b.length);
            target().writeByteArray(b);
        }
    }

    @Override
    protected final void writeByteArray(byte[] b, int offset, int len) {
        if (b == null) {
            target().writeInt(-1);
        } else {
            // Only len bytes starting at offset are written, so the reader sees a plain array of
            // length len and cannot tell a slice from a whole array. For example, offset 2 and len
            // 3 on a 10-byte array reads back as a 3-byte array.
            target().writeInt(len);
            target().writeByteArray(b, offset, len);
        }
    }

    @Override
    protected final byte[] readByteArray() {
        int len = target().readInt();
        // Any negative length reads as null, not only -1.
        if (len < 0) {
            return null;
        }
        byte[] bytes = new byte[len];
        target().readByteArray(bytes);
        return bytes;
    }

    @Override
    protected final void writeCharSequence(CharSequence cs) {
        // TextUtils writes the text together with its parcelable spans, and readCharSequence reads
        // the same form back through CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(cs, target(), 0);
    }

    @Override
    protected final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(target());
    }

    @Override
    protected final void writeInt(int v) {
        target().writeInt(v);
    }

    @Override
    protected final int readInt() {
        return target().readInt();
    }

    @Override
    protected final void writeLong(long v) {
        target().writeLong(v);
    }

    @Override
    protected final long readLong() {
        return target().readLong();
    }

    @Override
    protected final void writeFloat(float v) {
        target().writeFloat(v);
    }

    @Override
    protected final float readFloat() {
        return target().readFloat();
    }

    @Override
    protected final void writeDouble(double v) {
        target().writeDouble(v);
    }

    @Override
    protected final double readDouble() {
        return target().readDouble();
    }

    @Override
    protected final void writeString(String s) {
        target().writeString(s);
    }

    @Override
    protected final String readString() {
        return target().readString();
    }

    @Override
    protected final void writeStrongBinder(IBinder b) {
        target().writeStrongBinder(b);
    }

    @Override
    protected final IBinder readStrongBinder() {
        return target().readStrongBinder();
    }

    @Override
    protected final void writeStrongInterface(IInterface i) {
        target().writeStrongInterface(i);
    }

    @Override
    protected final void writeParcelable(Parcelable p) {
        // Flags 0 write the value as a plain value rather than as a return value.
        target().writeParcelable(p, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final <T extends Parcelable> T readParcelable() {
        // The class of the Parcelable is resolved with this section's class loader, so it must be
        // visible to that loader. Because T is erased, a wrong type throws ClassCastException only
        // where the caller uses the result.
        return (T) target().readParcelable(getClass().getClassLoader());
    }

    @Override
    protected final void writeBundle(Bundle b) {
        target().writeBundle(b);
    }

    @Override
    protected final Bundle readBundle() {
        // The same class loader is given to the Bundle so that Parcelable values inside it can be
        // resolved when they are read.
        return target().readBundle(getClass().getClassLoader());
    }

    // Booleans travel as ints; any nonzero value reads as true.
    @Override
    protected final void writeBoolean(boolean v) {
        target().writeInt(v ? 1 : 0);
    }

    @Override
    protected final boolean readBoolean() {
        return target().readInt() != 0;
    }
}
