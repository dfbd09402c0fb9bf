/*
 * Holds a layout anchor: a position, a pixel coordinate, a from-end flag and a validity flag, all
 * read and written directly by callers. The constructor and reset() set position -1 and coordinate
 * Integer.MIN_VALUE. assignCoordinate() and assignFromView() then fill the coordinate from the
 * shared helper, so helper must be assigned before either is called.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    /**
     * Dereferenced without a null check by assignCoordinate and assignFromView.
     */
    public nv0 helper;
    /**
     * -1 after reset, otherwise the position last passed to assignFromView.
     */
    public int position;
    /**
     * Integer.MIN_VALUE (0x80000000) after reset, otherwise a value computed from helper.
     */
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    public AnchorInfo() {
        this.reset();
    }

    /**
     * Uses helper.g() when layoutFromEnd is set and helper.j() otherwise, without looking at any
     * view.
     */
    public final void assignCoordinate() {
        this.coordinate = this.layoutFromEnd ? this.helper.g() : this.helper.j();
    }

    /**
     * sizeDelta is helper.k() minus helper.b, or 0 while helper.b holds Integer.MIN_VALUE. When it
     * is zero or more, the coordinate comes straight from the view. When it is negative, the
     * view's edge coordinate is shifted by a bounded amount instead.
     */
    public final void assignFromView(View view, int position) {
        nv0 helper = this.helper;
        int sizeDelta;
        if(Integer.MIN_VALUE == helper.b) {
            sizeDelta = 0;
        }
        else {
            sizeDelta = helper.k() - helper.b;
        }
        if(sizeDelta >= 0) {
            if(this.layoutFromEnd) {
                int end = this.helper.b(view);
                nv0 current = this.helper;
                // The end case adds the same delta to helper.b(view), e.g. b(view)=500 and delta
                // 20 give 520.
                this.coordinate = (Integer.MIN_VALUE != current.b ? current.k() - current.b : 0) + end;
            }
            else {
                this.coordinate = this.helper.e(view);
            }
            this.position = position;
            return;
        }
        // The available space shrank: keep as much of the view visible as possible
        this.position = position;
        if(this.layoutFromEnd) {
            // For example, g()=1000, sizeDelta=-50 and b(view)=900 give previousEndMargin 150 and
            // coordinate 850.
            int previousEndMargin = this.helper.g() - sizeDelta - this.helper.b(view);
            this.coordinate = this.helper.g() - previousEndMargin;
            if(previousEndMargin > 0) {
                int childSize = this.helper.c(view);
                int estimatedChildStart = this.coordinate - childSize;
                int layoutStart = this.helper.j();
                // Math.min(e(view) - j, 0) + j equals min(e(view), j). So startMargin is
                // estimatedChildStart less the smaller of e(view) and j().
                int startMargin = estimatedChildStart - (Math.min(this.helper.e(view) - layoutStart, 0) + layoutStart);
                if(startMargin < 0) {
                    int coordinate = this.coordinate;
                    // Moves forward by -startMargin but never by more than previousEndMargin, e.g.
                    // startMargin -30 with margin 150 adds 30.
                    this.coordinate = Math.min(previousEndMargin, -startMargin) + coordinate;
                }
            }
        }
        else {
            int childStart = this.helper.e(view);
            int startMargin = childStart - this.helper.j();
            this.coordinate = childStart;
            if(startMargin > 0) {
                int estimatedEnd = this.helper.c(view) + childStart;
                int previousEndMargin = this.helper.g() - sizeDelta - this.helper.b(view);
                // Math.min(0, previousEndMargin) counts the old margin only when it is negative,
                // which moves the limit past g().
                int endMargin = this.helper.g() - Math.min(0, previousEndMargin) - estimatedEnd;
                if(endMargin < 0) {
                    // Pulls back by the overflow, capped at startMargin: startMargin 40 with
                    // endMargin -100 subtracts 40.
                    this.coordinate -= Math.min(startMargin, -endMargin);
                }
            }
        }
    }

    /**
     * The constructor calls this, so a new instance starts in the same state as one that has been
     * reset.
     */
    public final void reset() {
        this.position = -1;
        this.coordinate = 0x80000000;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + '}';
    }
}
