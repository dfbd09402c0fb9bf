/*
 * Orders items by one string field chosen by kind and passes the two strings to delegate, which
 * does the actual comparison. Kind 0 uses KeyedItem keys, 1 piece titles, 2 ink layer names, 3
 * component names, 4 and 5 fragment labels, and any other kind license names. The constructor does
 * not set delegate, so it must be assigned before sorting.
 */
package unnamed;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
   public final byte kind;
   public ExportClock delegate;

   public ItemComparator(byte kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      switch (this.kind) {
         case 0:
            return this.delegate.compare(((KeyedItem) first).key, ((KeyedItem) second).key);
         case 1: {
            // Groups compare by their first member's display name, or its formatted identifier when blank
            ExportClock delegate = this.delegate;
            // Only the first entry of each piece counts. A null or blank title falls back to the
            // formatted id, so a piece titled with spaces only sorts by EntryId.format of its id.
            EntryRecord firstRecord = (EntryRecord) CollectionUtils.first(((IncomingPiece) first).entries);
            firstRecord.getClass();
            String firstName = firstRecord.workTitle;
            String secondName = null;
            if (firstName == null || TextUtilsKt.isBlank(firstName)) {
               firstName = null;
            }

            if (firstName == null) {
               firstName = EntryId.format(firstRecord.id);
            }

            EntryRecord secondRecord = (EntryRecord) CollectionUtils.first(((IncomingPiece) second).entries);
            secondRecord.getClass();
            String secondDisplayName = secondRecord.workTitle;
            if (secondDisplayName != null && !TextUtilsKt.isBlank(secondDisplayName)) {
               secondName = secondDisplayName;
            }

            // The second piece's title uses the same fallback, written inline.
            return delegate.compare(firstName, secondName == null ? EntryId.format(secondRecord.id) : secondName);
         }
         case 2:
            return this.delegate.compare(((InkLayer) first).layerName, ((InkLayer) second).layerName);
         case 3:
            return this.delegate.compare(((LicensedComponent) first).component.name, ((LicensedComponent) second).component.name);
         case 4:
            return this.delegate.compare(((FragmentWrapper) first).label, ((FragmentWrapper) second).label);
         case 5:
            return this.delegate.compare(((FragmentWrapper) first).label, ((FragmentWrapper) second).label);
         default:
            return this.delegate.compare(((WorkLicense) first).name, ((WorkLicense) second).name);
      }
   }
}
