/*
 * Holds an immutable layout plan: arrangement, per-screen count, page width and height, scale,
 * magnification and an optional written page size. copyWith builds a modified copy, with mask bits
 * choosing which fields keep their old values. getWritten returns the stored size, or derives one
 * from the page dimensions and scale when none is stored. equals, hashCode and toString cover all
 * seven fields.
 */
package unnamed;

public final class NotationPlan {
    public final Arrangement arrangement;
    public final int getKey;
    public final int getRawValue;
    public final int getValue;
    public final int scale;
    public final float key;
    public final PageSize value;

    /**
     * arrangement.getClass() rejects a null arrangement. The written page size may be null.
     */
    public NotationPlan(Arrangement arrangement, int i, int i2, int i3, int i4, float f2, PageSize pageSize) {
        arrangement.getClass();
        this.arrangement = arrangement;
        this.getKey = i;
        this.getValue = i2;
        this.getRawValue = i3;
        this.scale = i4;
        this.key = f2;
        this.value = pageSize;
    }

    /**
     * A set mask bit keeps the old value: bit 2 for the per-screen count, bit 32 for magnification
     * and bit 64 for the written size. A clear bit uses the passed value, and all other fields are
     * always copied. Example: a mask of 2|32 with a new PageSize replaces only the written size.
     */
    public static NotationPlan copyWith(NotationPlan notationPlan, int i, float f2, PageSize pageSize, int i2) {
        Arrangement arrangement = notationPlan.arrangement;
        if ((i2 & 2) != 0) {
            i = notationPlan.getKey;
        }
        int i3 = i;
        int i4 = notationPlan.getValue;
        int i5 = notationPlan.getRawValue;
        int i6 = notationPlan.scale;
        if ((i2 & 32) != 0) {
            f2 = notationPlan.key;
        }
        float f3 = f2;
        if ((i2 & 64) != 0) {
            pageSize = notationPlan.value;
        }
        notationPlan.getClass();
        arrangement.getClass();
        return new NotationPlan(arrangement, i3, i4, i5, i6, f3, pageSize);
    }

    public final PageSize getWritten() {
        PageSize pageSize = this.value;
        if (pageSize == null) {
            Box box = LayoutPatterns.groupPattern;
            int i = this.getValue;
            int i2 = this.scale;
            int i3 = this.getRawValue;
            // Each page dimension is scaled by 100/scale with integer division, floored at 100,
            // then divided by 18. Example: width 1800 at scale 100 gives 1800, which becomes
            // 100.0. Width 900 at scale 200 gives 450, which becomes 25.0. A scale of 0 throws
            // ArithmeticException.
            return new PageSize(Math.max(100, (i * 100) / i2) / 18.0d, Math.max(100, (i3 * 100) / i2) / 18.0d);
        }
        return pageSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotationPlan)) {
            return false;
        }
        NotationPlan notationPlan = (NotationPlan) obj;
        // Arrangement is compared by reference. Magnification below uses Float.compare, so NaN
        // equals NaN and 0.0 differs from -0.0.
        if (this.arrangement != notationPlan.arrangement) {
            return false;
        }
        if (this.getKey != notationPlan.getKey) {
            return false;
        }
        if (this.getValue != notationPlan.getValue) {
            return false;
        }
        if (this.getRawValue != notationPlan.getRawValue) {
            return false;
        }
        if (this.scale != notationPlan.scale) {
            return false;
        }
        if (Float.compare(this.key, notationPlan.key) != 0) {
            return false;
        }
        if (!Equality.areEqual(this.value, notationPlan.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int b = Hashing.hashFloat(Hashing.hashInt(this.scale, Hashing.hashInt(this.getRawValue, Hashing.hashInt(this.getValue, Hashing.hashInt(this.getKey, this.arrangement.hashCode() * 31, 31), 31), 31), 31), 31, this.key);
        PageSize pageSize = this.value;
        // A null written size adds nothing to the hash.
        if (pageSize == null) {
            return b;
        }
        return b + pageSize.hashCode();
    }

    @Override
    public final String toString() {
        return "NotationPlan(arrangement=" + this.arrangement + ", perScreen=" + this.getKey + ", pageWidth=" + this.getValue + ", pageHeight=" + this.getRawValue + ", scale=" + this.scale + ", magnification=" + this.key + ", written=" + this.value + ")";
    }

    /**
     * Magnification is fixed at 1.0, and bit 64 of the mask forces the written size to null.
     */
    public NotationPlan(Arrangement arrangement, int i, int i2, int i3, int i4, PageSize pageSize, int i5) {
        this(arrangement, i, i2, i3, i4, 1.0f, (i5 & 64) != 0 ? null : pageSize);
    }
}
