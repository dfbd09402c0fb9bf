/*
 * Holds a captured photo, its corrected version and the placement as one capture state, with value
 * equality over all three.
 */
package unnamed;

/**
 * Immutable value class. All three parts are required, and the constructor throws
 * NullPointerException on any null.
 */
public final class MarkingPage implements CaptureState {
  public final ImageFile photo;
  public final CorrectedPhoto corrected;
  public final Placement placement;

  public MarkingPage(ImageFile photo, CorrectedPhoto corrected, Placement placement) {
    super();
    // getClass on a null argument throws NullPointerException before any field is assigned, so no
    // instance ever holds a null part.
    photo.getClass();
    corrected.getClass();
    placement.getClass();
    this.photo = photo;
    this.corrected = corrected;
    this.placement = placement;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MarkingPage)) {
      return false;
    }
    MarkingPage other = (MarkingPage) obj;
    // Parts are compared in declaration order, and the first mismatch returns false.
    if (!Equality.equalsNullable(this.photo, other.photo)) {
      return false;
    }
    if (!Equality.equalsNullable(this.corrected, other.corrected)) {
      return false;
    }
    if (!Equality.equalsNullable(this.placement, other.placement)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses multiplier 31. Because the fields are never null, this matches equals.
    return ((this.photo.hashCode() * 0x1F) + this.corrected.hashCode()) * 0x1F + this.placement.hashCode();
  }

  @Override
  public String toString() {
    // The text lists all three parts by name, each through its own toString.
    return "MarkingPage(photo=" + this.photo + ", corrected=" + this.corrected + ", placement=" + this.placement + ")";
  }
}
