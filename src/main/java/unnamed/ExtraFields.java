/*
 * The immutable music block of an entry's metadata. The main constructor rejects null keys, tempi
 * or extraFields. The bit-mask constructor builds a block from defaults, and copy makes a changed
 * version of an existing one. Because extraFields takes part in equals and hashCode, two blocks
 * that differ only in unknown JSON keys are unequal.
 */
package unnamed;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The "music" block of an entry's metadata: its keys, tempi (Tempo), the length played, the time
 * signature and the metronome setting. extraFields keeps the block's JSON keys this version does
 * not know, so that saving writes them back.
 */
public final class ExtraFields {
    public final List keys;
    public final List tempi;
    public final Duration lengthPlayed;
    public final TimeSignature timeSignature;
    public final SequenceNumber metronome;
    public final Map extraFields;

    public ExtraFields(List keys, List tempi, Duration lengthPlayed, TimeSignature timeSignature, SequenceNumber metronome,
            Map extraFields) {
        // These checks throw NullPointerException for a null keys, tempi or extraFields. The three
        // single values may be null.
        keys.getClass();
        tempi.getClass();
        extraFields.getClass();
        this.keys = keys;
        this.tempi = tempi;
        this.lengthPlayed = lengthPlayed;
        this.timeSignature = timeSignature;
        this.metronome = metronome;
        this.extraFields = extraFields;
    }

    /**
     * A block from its known fields; extraFields starts empty. Each set bit of defaults (bit i for
     * the i-th field) leaves that field at its default instead: an empty list for keys and tempi,
     * null for the others.
     */
    public ExtraFields(List keys, List tempi, Duration lengthPlayed, TimeSignature timeSignature, SequenceNumber metronome,
            int defaults) {
        // Bits 0 to 4 map to keys, tempi, lengthPlayed, timeSignature and metronome; higher bits
        // are ignored. For example, defaults 5 (binary 00101) gives an empty keys list and a null
        // lengthPlayed, and keeps the given tempi, timeSignature and metronome. A null keys or
        // tempi with its bit cleared fails the null check.
        this((defaults & 1) != 0 ? Collections.emptyList() : keys,
                (defaults & (1 << 1)) != 0 ? Collections.emptyList() : tempi,
                (defaults & (1 << 2)) != 0 ? null : lengthPlayed,
                (defaults & (1 << 3)) != 0 ? null : timeSignature,
                (defaults & (1 << 4)) != 0 ? null : metronome,
                Collections.emptyMap());
    }

    /**
     * A copy of block with some fields replaced. A set bit of keep (bit i for the i-th field)
     * keeps the block's own value; a cleared bit takes the value given.
     */
    public static ExtraFields copy(ExtraFields block, List keys, List tempi, Duration lengthPlayed, TimeSignature timeSignature,
            SequenceNumber metronome, Map extraFields, int keep) {
        // Bits 0 to 5 map to the six fields in order, and the argument for a set bit is ignored.
        // For example, keep 62 (binary 111110) replaces only keys, and keep 0 takes every
        // argument. A null keys, tempi or extraFields whose bit is cleared fails the null check in
        // the main constructor.
        return new ExtraFields((keep & 1) != 0 ? block.keys : keys,
                (keep & (1 << 1)) != 0 ? block.tempi : tempi,
                (keep & (1 << 2)) != 0 ? block.lengthPlayed : lengthPlayed,
                (keep & (1 << 3)) != 0 ? block.timeSignature : timeSignature,
                (keep & (1 << 4)) != 0 ? block.metronome : metronome,
                (keep & (1 << 5)) != 0 ? block.extraFields : extraFields);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExtraFields)) {
            return false;
        }
        ExtraFields that = (ExtraFields) other;
        // Lists are compared in order, and the map by its entries.
        return keys.equals(that.keys) && tempi.equals(that.tempi) && Objects.equals(lengthPlayed, that.lengthPlayed)
                && Objects.equals(timeSignature, that.timeSignature) && Objects.equals(metronome, that.metronome)
                && extraFields.equals(that.extraFields);
    }

    @Override
    public int hashCode() {
        // The fields are folded in the same order as equals, and null single values count as 0.
        int result = keys.hashCode();
        result = result * 31 + tempi.hashCode();
        result = result * 31 + Objects.hashCode(lengthPlayed);
        result = result * 31 + Objects.hashCode(timeSignature);
        result = result * 31 + Objects.hashCode(metronome);
        return result * 31 + extraFields.hashCode();
    }

    @Override
    public String toString() {
        return "Music(keys=" + keys + ", tempi=" + tempi + ", lengthPlayed=" + lengthPlayed + ", timeSignature=" + timeSignature
                + ", metronome=" + metronome + ", extraFields=" + extraFields + ")";
    }
}
