/*
 * Immutable snapshot of what a viewer displays: text, reading direction, place, strokes,
 * annotations, unpinned items and an optional written page size. copy derives a new snapshot by
 * replacing selected fields. equals, hashCode and toString cover all seven fields, so two
 * snapshots with equal parts compare equal.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Showing implements ViewerState {
    public final CharSequence text;
    public final boolean rightToLeft;
    public final SelectionUpdate place;
    public final List strokes;
    public final AnnotationsState annotations;
    public final List unpinned;
    public final PageSize writtenPage;

    public Showing(CharSequence charSequence, boolean z, SelectionUpdate selectionUpdate, List list, AnnotationsState annotationsState, List list2, PageSize pageSize) {
        // Only place is null-checked here; writtenPage may be null, and equals and hashCode handle
        // that case.
        selectionUpdate.getClass();
        this.text = charSequence;
        this.rightToLeft = z;
        this.place = selectionUpdate;
        this.strokes = list;
        this.annotations = annotationsState;
        this.unpinned = list2;
        this.writtenPage = pageSize;
    }

    /**
     * Each set mask bit keeps the original value and each clear bit takes the argument: 1 text, 4
     * place, 8 strokes, 0x10 annotations, 0x20 unpinned, 0x40 writtenPage. rightToLeft always
     * comes from showing. With mask 0x7C and a new text, only the text changes. The resulting text
     * and place must be non-null.
     */
    public static Showing copy(Showing showing, CharSequence text, SelectionUpdate selectionUpdate, ArrayList list, AnnotationsState annotationsState, ArrayList list2, PageSize pageSize, int mask) {
        if ((mask & 1) != 0) {
            text = showing.text;
        }
        boolean rightToLeft = showing.rightToLeft;
        if ((mask & 4) != 0) {
            selectionUpdate = showing.place;
        }
        List strokes = (mask & 8) != 0 ? showing.strokes : list;
        if ((mask & 0x10) != 0) {
            annotationsState = showing.annotations;
        }
        AnnotationsState annotations = annotationsState;
        List unpinned = (mask & 0x20) != 0 ? showing.unpinned : list2;
        if ((mask & 0x40) != 0) {
            pageSize = showing.writtenPage;
        }
        text.getClass();
        selectionUpdate.getClass();
        return new Showing(text, rightToLeft, selectionUpdate, strokes, annotations, unpinned, pageSize);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Showing) {
                Showing showing = (Showing) obj;
                if (this.text.equals(showing.text) && this.rightToLeft == showing.rightToLeft && Checks.areEqual(this.place, showing.place) && this.strokes.equals(showing.strokes) && this.annotations.equals(showing.annotations) && this.unpinned.equals(showing.unpinned) && Checks.areEqual(this.writtenPage, showing.writtenPage)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with the multiplier 31; a null writtenPage adds
        // 0.
        int hashCode = (Boolean.hashCode(this.rightToLeft) + (this.text.hashCode() * 31)) * 31;
        int placeHash = HashUtil.mixHash((this.place.hashCode() + hashCode) * 31, 31, this.strokes);
        int d = HashUtil.mixHash((this.annotations.hashCode() + placeHash) * 31, 31, this.unpinned);
        PageSize pageSize = this.writtenPage;
        return d + (pageSize == null ? 0 : pageSize.hashCode());
    }

    @Override
    public final String toString() {
        return "Showing(text=" + ((Object) this.text) + ", rightToLeft=" + this.rightToLeft + ", place=" + this.place + ", strokes=" + this.strokes + ", annotations=" + this.annotations + ", unpinned=" + this.unpinned + ", writtenPage=" + this.writtenPage + ")";
    }
}
