/*
 * Stroke value whose constructor checks the width, the points and where each point sits, according
 * to the anchor: music points need ChordEntry shapes, lyrics points need DiagramModel shapes, and
 * other anchors allow no shape. copy creates its result through the same constructor, so each copy
 * is checked again.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class InkStroke {
    public final Anchor anchor;
    public final Brush brush;
    public final int color;
    public final double width;
    public final List points;
    public final String layer;
    public final Map unknownFields;

    public InkStroke(Anchor anchor, Brush brush, int color, double width, List points, String layer, Map unknownFields) {
        this.anchor = anchor;
        this.brush = brush;
        this.color = color;
        this.width = width;
        this.points = points;
        this.layer = layer;
        this.unknownFields = unknownFields;
        // The tests are negated so that NaN fails too: width must be positive and finite, so 2.5
        // passes while 0, -1, NaN and infinity throw.
        if (!(width > 0.0) || !(Math.abs(width) <= Double.MAX_VALUE)) {
            ThrowHelper.failArgumentWith("A stroke must have a width: ", width);
            throw null;
        }
        // An empty list throws, so the first point read below always exists.
        if (points.isEmpty()) {
            ThrowHelper.failArgument("A stroke must have points");
            throw null;
        }
        // anchor is dereferenced here, so it must be non-null.
        if (anchor.equals(MusicOptions.INSTANCE)) {
            // A null shape also throws, because instanceof is false for null.
            for (Object point : points) {
                if (!(((InkPoint) point).shape instanceof ChordEntry)) {
                    ThrowHelper.failArgument("Each point on music has its place in it");
                    throw null;
                }
            }
            // Points spread over several places must not carry offsets of their own.
            boolean samePlace = true;
            for (Object point : this.points) {
                // Compares every shape with the first point's shape and stops at the first
                // difference.
                if (!Equality.areEqual(((InkPoint) point).shape, ((InkPoint) CollectionUtils.first(this.points)).shape)) {
                    samePlace = false;
                    break;
                }
            }
            // Points that share one shape may keep any x and y; once shapes differ, each point
            // needs x and y of exactly 0.0.
            if (!samePlace) {
                for (Object point : this.points) {
                    InkPoint inkPoint = (InkPoint) point;
                    if (inkPoint.x != 0.0 || inkPoint.y != 0.0) {
                        ThrowHelper.failArgument("A stroke keeps its shape at one place or follows the music point by point");
                        throw null;
                    }
                }
            }
        } else if (anchor.equals(RenderOptions.TEXT)) {
            for (Object point : points) {
                if (!(((InkPoint) point).shape instanceof DiagramModel)) {
                    ThrowHelper.failArgument("Each point on lyrics has its place in them");
                    throw null;
                }
            }
        } else {
            // Other anchors need every shape to be null, whatever x and y are.
            for (Object point : points) {
                if (((InkPoint) point).shape != null) {
                    ThrowHelper.failArgument("Only points on music and lyrics have places");
                    throw null;
                }
            }
        }
    }

    // Mask bits keep the stroke's own anchor (1), points (0x10) and layer (0x20).
    public static InkStroke copy(InkStroke stroke, Anchor anchor, List points, String layer, int mask) {
        // A set bit keeps the stroke's own value and ignores the argument: mask 0x11 keeps anchor
        // and points and takes the new layer.
        Anchor newAnchor = (mask & 1) != 0 ? stroke.anchor : anchor;
        List newPoints = (mask & 0x10) != 0 ? stroke.points : points;
        String newLayer = (mask & 0x20) != 0 ? stroke.layer : layer;
        // brush, color, width and unknownFields always come from stroke; a mismatched anchor and
        // point list make the constructor throw.
        return new InkStroke(newAnchor, stroke.brush, stroke.color, stroke.width, newPoints, newLayer, stroke.unknownFields);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InkStroke)) return false;

        InkStroke that = (InkStroke) other;
        if (!Equality.areEqual(this.anchor, that.anchor)) return false;
        // Brush matches only by identity, not by equals.
        if (this.brush != that.brush) return false;
        if (this.color != that.color) return false;
        // Double.compare keeps equals consistent with the Double.hashCode used in hashCode.
        if (Double.compare(this.width, that.width) != 0) return false;
        if (!Equality.areEqual(this.points, that.points)) return false;
        if (this.layer == null) {
            if (that.layer != null) return false;
        } else if (that.layer == null || !this.layer.equals(that.layer)) return false;
        if (!Equality.areEqual(this.unknownFields, that.unknownFields)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 between fields; brush and unknownFields are dereferenced here, and only
        // layer is null-checked.
        int result = this.anchor.hashCode() * 31;
        result = (this.brush.hashCode() + result) * 31;
        result = Hashing.hashInt(this.color, result, 31);
        result = Hashing.mixList((Double.hashCode(this.width) + result) * 31, 31, this.points);
        result = (result + (this.layer == null ? 0 : this.layer.hashCode())) * 31;
        return this.unknownFields.hashCode() + result;
    }

    @Override
    public final String toString() {
        // A null layer prints as null; any other layer passes through LayerId.describe.
        String layerText = this.layer == null ? "null" : LayerId.describe(this.layer);
        return "InkStroke(anchor=" + this.anchor + ", brush=" + this.brush + ", color=" + this.color + ", width=" + this.width
                + ", points=" + this.points + ", layer=" + layerText + ", unknownFields=" + this.unknownFields + ")";
    }
}
