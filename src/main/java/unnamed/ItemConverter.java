/*
 * Converts ink points between coordinate forms. Implementations supply the scale, single-point
 * creation and the conversions to and from shapes, and convertItems maps a whole list through
 * createItem.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface ItemConverter {
   double getScale();

   boolean canConvert(ArrayList points, PageRect box);

   InkPoint createItem(double x, double y);

   // Returns null as soon as one of the points cannot be converted.
   default ArrayList convertItems(ArrayList indexedPoints, PageRect box) {
      Iterator it = indexedPoints.iterator();
      ArrayList result = new ArrayList(ListUtils.sizeOrDefault(indexedPoints, 10));

      while (it.hasNext()) {
         var point = (InkPoint) it.next();
         var item = this.createItem(point.x, point.y);
         if (item == null) {
            return null;
         } else {
            // Each result takes its position from createItem and its pressure from the source
            // point.
            result.add(InkPoint.copy(item, point.pressure, null, 11));
         }
      }
      return result;
   }

   Shape toPoints(ArrayList rectangle, PageRect box);

   InkPoint toPoint(Shape shape);
}
