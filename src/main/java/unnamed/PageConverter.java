/*
 * Turns a page point into a ChordEntry in two passes over items. The first pass picks the staff
 * nearest the point vertically; the second places the point among that staff's elements, sorted by
 * centre x. Returns null when items hold no staff.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Places page points in the music of one engraved page, from the page's elements (Item): a point
 * goes to a staff (an element with staffRect) and between the two elements of that staff whose
 * centres enclose it horizontally (ChordPairSpec, with the fraction of the way from the left one
 * to the right one; beyond the first or last element the fraction runs below 0 or above 1). A
 * staff with fewer than two elements places the point by its offset from the staff's left edge
 * (ChordSingleSpec). The distance below the staff's top goes into the duration field. Offsets are
 * in stroke units: page units divided by pointScale.
 */
public final class PageConverter implements CoordinateMapper {
    public final List items;
    public final double pointScale;

    public PageConverter(List items, double pointScale) {
        this.items = items;
        this.pointScale = pointScale;
    }

    @Override
    public ChordEntry placeAt(double x, double y, String preferredStaff) {
        Item staff = null;
        double staffDistance = Double.MAX_VALUE;
        for (Object o : items) {
            Item item = (Item) o;
            PageRect rect = item.staffRect;
            if (rect == null) {
                continue;
            }
            // The vertical gap to the staff's box, 0 inside it. Example: for rect y 100 and height
            // 40, y 90 gives 10, y 150 gives 10 and y 120 gives 0. On a tie the earlier staff
            // stays unless the later one is preferred, and a null preferredStaff never wins a tie.
            double distance = y < rect.y ? rect.y - y : (y > rect.y + rect.height ? y - rect.y - rect.height : 0.0);
            // A nearer staff wins; at equal distance the preferred staff does.
            if (distance < staffDistance || (distance == staffDistance && item.id.equals(preferredStaff))) {
                staff = item;
                staffDistance = distance;
            }
        }
        if (staff == null) {
            return null;
        }
        ArrayList elements = new ArrayList();
        for (Object o : items) {
            Item item = (Item) o;
            if (item.staffRect == null && staff.id.equals(item.staffId)) {
                elements.add(item);
            }
        }
        // ArrayList.sort is stable, so elements that share a centre keep their order in items.
        elements.sort((a, b) -> Double.compare(centerX((Item) a), centerX((Item) b)));
        // Negative for a point above the staff's top edge, and not limited to the staff's height.
        double down = (y - staff.staffRect.y) / pointScale;
        if (elements.size() < 2) {
            return new ChordEntry(staff.id, new ChordSingleSpec((x - staff.staffRect.x) / pointScale), down);
        }
        // right ends between 1 and size - 1. Example: with centres 10, 30 and 50, x 35 gives right
        // 2 and fraction (35 - 30) / 20 = 0.25; x 5 gives right 1 and (5 - 10) / 20 = -0.25; x 60
        // gives right 2 and (60 - 30) / 20 = 1.5.
        int right = 1;
        while (right < elements.size() - 1 && centerX((Item) elements.get(right)) < x) {
            right++;
        }
        Item leftItem = (Item) elements.get(right - 1);
        Item rightItem = (Item) elements.get(right);
        double span = centerX(rightItem) - centerX(leftItem);
        // Two elements with the same centre make a zero span, and the fraction is then 0 instead
        // of a division by zero.
        double fraction = span == 0.0 ? 0.0 : (x - centerX(leftItem)) / span;
        return new ChordEntry(staff.id, new ChordPairSpec(leftItem.id, rightItem.id, fraction), down);
    }

    private static double centerX(Item item) {
        return item.rect.x + item.rect.width / 2;
    }
}
