/*
 * An immutable capture state. It holds the piece that gets the new page and the save request
 * behind it, and either may be null. Equality compares both fields by value, so two states for the
 * same piece and request match.
 */
package unnamed;

import java.util.Objects;

/**
 * The capture step that shows the camera preview, ready to take a page for pageInfo's piece (null
 * for a new piece); request is the save request that led here, if any.
 */
public final class PageSaveState implements CaptureState {
    public final PageInfo pageInfo;
    public final SaveRequest request;

    public PageSaveState(PageInfo pageInfo, SaveRequest request) {
        this.pageInfo = pageInfo;
        this.request = request;
    }

    /** Bit 1 of defaultsMask leaves pageInfo null, bit 2 leaves request null (it is always null here). */
    public PageSaveState(PageInfo pageInfo, int defaultsMask) {
        // Only bit 1 is tested. With it set, pageInfo is dropped, so mask 1 gives (null, null).
        // The request is null whatever the mask.
        this((defaultsMask & 1) != 0 ? null : pageInfo, (SaveRequest) null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageSaveState)) {
            return false;
        }
        PageSaveState that = (PageSaveState) other;
        return Objects.equals(this.pageInfo, that.pageInfo) && Objects.equals(this.request, that.request);
    }

    @Override
    public final int hashCode() {
        // Null fields hash as 0, which fits Objects.equals treating two nulls as equal.
        return Objects.hashCode(this.pageInfo) * 31 + Objects.hashCode(this.request);
    }

    @Override
    public final String toString() {
        return "PageSaveState(pageInfo=" + this.pageInfo + ", request=" + this.request + ")";
    }
}
