/*
 * Shows tag names as chips in a chip group. When collapsed, it hides the trailing chips that do
 * not fit the measured width and puts one extra chip after them that counts the hidden ones.
 * setTags rebuilds the chips, appends the shared extra chip last and applies the expanded state.
 * Each collapsed measure pass works out the visible count from the chips' natural widths and hands
 * it to showTagCount before the group lays out. When expanded, every chip stays visible and the
 * extra chip carries the collapse label.
 */
package de.midenor.notenkladde.ui.files;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import de.midenor.notenkladde.R;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActionClickListener;
import unnamed.TagClickListener;
import unnamed.Equality;
import unnamed.Contributor;
import unnamed.CollectionUtils;
import unnamed.CollectionUtilsKt;
import unnamed.ListUtils;
import unnamed.MathsKt;
import unnamed.PageListFunction;
import unnamed.ExportFactory;
import unnamed.Mapper;
import unnamed.IndexIterator;
import unnamed.HasNext;

/**
 * A row of tag chips that limits visible chips to fit a measured width.
 * Hidden chips are counted on a trailing chip.
 */
public final class TagRow extends ChipGroup {
    public static final int NONE;
    /**
     * Single extra chip reused across setTags calls; it is always added as the last child and
     * getTagChips leaves it out by identity, so it is never counted as a tag.
     */
    public final Chip moreChip;
    /**
     * When true, onMeasure skips the width fitting, so the visibility set by setExpanded is kept.
     */
    public boolean expanded;
    public Mapper moreListener = new PageListFunction((byte) 29);

    static {
        NONE = 0;
    }

    public TagRow(Context context) {
        this(context, null);
    }

    public TagRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false, so the chip is not a child yet; setTags adds it after
        // the tag chips.
        Chip more = (Chip) LayoutInflater.from(context).inflate(R.layout.row_tag_more, this, false);
        ActionClickListener moreClick = new ActionClickListener((byte) 12);
        moreClick.target = this;
        VarHandle.storeStoreFence();
        more.setOnClickListener(moreClick);
        moreChip = more;
    }

    public final boolean getExpanded() { return expanded; }

    /**
     * Expanding shows every chip and turns the extra chip into a collapse toggle. Collapsing
     * changes no visibility here: the requestLayout at the end makes onMeasure work out again
     * which chips fit.
     */
    public final void setExpanded(boolean value) {
        expanded = value;
        if (value) {
            Iterator<View> tagIter = getTagChips().iterator();
            while (tagIter.hasNext()) {
                tagIter.next().setVisibility(View.VISIBLE);
            }
            moreChip.setVisibility(View.VISIBLE);
            String collapseLabel = getContext().getString(R.string.dialog_collapse);
            String collapseDesc = getContext().getString(R.string.content_label_collapse_tags);
            // Text and description are set only when they differ, so an unchanged label causes no
            // setText call.
            if (!Equality.areEqual(moreChip.getText().toString(), collapseLabel)) {
                moreChip.setText(collapseLabel);
            }
            if (!Equality.areEqual(moreChip.getContentDescription(), collapseDesc)) {
                moreChip.setContentDescription(collapseDesc);
            }
        }
        requestLayout();
    }

    /**
     * Shows the first {@code count} tag chips and a count chip for the rest.
     */
    public final void showTagCount(int count) {
        List<View> tagViews = getTagChips();
        int index = 0;
        for (View view : tagViews) {
            if (index < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            // Chips before position count stay visible and the rest become GONE, so with three
            // tags and count 2 the third is hidden; a count at or above the size shows all of
            // them.
            view.setVisibility(index < count ? View.VISIBLE : View.GONE);
            index++;
        }
        // Number of hidden tags; it is zero or negative when count covers every chip, and then the
        // extra chip is hidden.
        int total = tagViews.size() - count;
        moreChip.setVisibility(total <= 0 ? View.GONE : View.VISIBLE);
        if (total > 0) {
            String moreLabel = getContext().getString(R.string.content_explorer_more_tags, Integer.valueOf(total));
            String moreDesc = getResources().getQuantityString(2131820551, total, Integer.valueOf(total));
            // The comparison matters because this runs inside onMeasure, where an unneeded text
            // change on the chip would be made while it is being measured.
            if (!Equality.areEqual(moreChip.getText().toString(), moreLabel)) {
                moreChip.setText(moreLabel);
            }
            if (!Equality.areEqual(moreChip.getContentDescription(), moreDesc)) {
                moreChip.setContentDescription(moreDesc);
            }
        }
    }

    public final void setTags(
        List<Contributor> tags,
        boolean expanded,
        Mapper onTagSelected,
        Mapper onMoreClicked
    ) {
        setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
        // This also removes the extra chip, which is added back after the new tags.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Contributor tagItem : tags) {
            String tag = tagItem.name;
            Chip chip = (Chip) inflater.inflate(R.layout.row_tag, this, false);
            chip.setText(tag);
            chip.setContentDescription(getContext().getString(R.string.content_label_tag, tag));
            // Each chip gets its own listener holding the selection callback and that chip's tag
            // name.
            TagClickListener tagClick = new TagClickListener((byte) 11);
            tagClick.callback = onTagSelected;
            tagClick.tag = tag;
            VarHandle.storeStoreFence();
            chip.setOnClickListener(tagClick);
            addView(chip);
        }
        addView(moreChip);
        moreListener = onMoreClicked;
        // Applies the requested state and requests a layout, so the visible count is worked out in
        // the next measure pass.
        setExpanded(expanded);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!expanded) {
            List<View> tagViews = getTagChips();
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // With no width limit, every tag chip is shown.
            if (widthMode == MeasureSpec.UNSPECIFIED) {
                showTagCount(tagViews.size());
            } else {
                int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart() - getPaddingEnd();
                List<Integer> widths = new ArrayList<>(ListUtils.collectionSizeOrDefault(tagViews, 10));
                Iterator<View> iterator = tagViews.iterator();
                while (iterator.hasNext()) {
                    View view = iterator.next();
                    widths.add(measureWidthWithMargins(view));
                }
                int horizontalSpacing = getChipSpacingHorizontal();
                // Total width is the chip widths plus one spacing gap between each pair, so three
                // chips of 100 with spacing 8 need 316.
                int sumOfWidths = CollectionUtils.sum(widths) + (Math.max(widths.size() - 1, 0) * horizontalSpacing);
                int visibleCount;
                if (sumOfWidths <= maxWidth) {
                    visibleCount = widths.size();
                } else {
                    // Try fewer chips, from the most down to one, until they fit together with the count chip.
                    Integer bestCount = null;
                    int firstCandidate = widths.size() - 1;
                    // Candidates run from size minus one down to one. With a single tag the range
                    // is empty, no candidate is tried and bestCount stays null.
                    int lastCandidate = MathsKt.progressionLastElement(firstCandidate, 1, -1);
                    HasNext candidates = new HasNext();
                    candidates.step = -1;
                    candidates.finalElement = lastCandidate;
                    candidates.hasNext = firstCandidate >= lastCandidate;
                    candidates.nextValue = !candidates.hasNext ? lastCandidate : firstCandidate;
                    VarHandle.storeStoreFence();
                    while (candidates.hasNext) {
                        int candidate = ((Number) candidates.next()).intValue();
                        List<Integer> prefix = CollectionUtils.take(widths, candidate);
                        int hiddenCount = widths.size() - candidate;
                        TextView more = moreChip;
                        // The extra chip is measured with its current text, then corrected by the
                        // rounded-up difference in text width between the label for hiddenCount
                        // and the current label. This estimates its width without relabelling it
                        // first.
                        int moreWidth = measureWidthWithMargins(more);
                        Paint paint = more.getPaint();
                        float extraWidth = paint.measureText(getContext().getString(R.string.content_explorer_more_tags, hiddenCount));
                        float currentWidth = paint.measureText(more.getText().toString());
                        List<Integer> widthsWithMore = CollectionUtils.plus(prefix, moreWidth + (int) (float) Math.ceil(extraWidth - currentWidth));
                        // Example: maxWidth 300, three chips of 100, spacing 8 and an estimated
                        // extra chip of 60. Candidate 2 needs 100 + 100 + 60 + 2 × 8 = 276, which
                        // fits, so two tags stay visible and one is counted.
                        if (CollectionUtils.sum(widthsWithMore) + (Math.max(widthsWithMore.size() - 1, 0) * horizontalSpacing) <= maxWidth) {
                            bestCount = candidate;
                            break;
                        }
                    }
                    // If even one tag plus the extra chip does not fit, no tag is shown and the
                    // extra chip counts all of them.
                    visibleCount = (Integer)
                        (bestCount != null ? bestCount : 0);
                }
                // Visibility is set before super.onMeasure, so the chip group measures and lays
                // out only the chips that remain visible.
                showTagCount(visibleCount);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Measures view with UNSPECIFIED specs in both directions so it takes its natural size, then
     * adds its start and end margins when its layout params carry margins; other params add
     * nothing. The view's earlier measured size is overwritten.
     */
    public static int measureWidthWithMargins(View view) {
        view.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        );
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        MarginLayoutParams marginLayoutParams = layoutParams instanceof MarginLayoutParams ? (MarginLayoutParams)
            layoutParams : null;
        return view.getMeasuredWidth()
            + (marginLayoutParams != null ? marginLayoutParams.getMarginStart() : 0)
            + (marginLayoutParams != null ? marginLayoutParams.getMarginEnd() : 0);
    }

    /**
     * Returns the children in child order without the extra chip, so the result is the same
     * whether or not the extra chip is attached.
     */
    private final List<View> getTagChips() {
        Iterable<Integer> childIndices = ExportFactory.until(0, getChildCount());
        List<View> children = new ArrayList<>(ListUtils.collectionSizeOrDefault(childIndices, 10));
        Iterator<Integer> childIter = childIndices.iterator();
        while (childIter.hasNext()) {
            int index = ((IndexIterator) childIter).nextInt();
            children.add(getChildAt(index));
        }
        List<View> realTagChips = new ArrayList<>();
        Iterator<View> tagIter = children.iterator();
        while (tagIter.hasNext()) {
            View child = tagIter.next();
            if (child != moreChip) {
                realTagChips.add(child);
            }
        }
        return realTagChips;
    }
}
