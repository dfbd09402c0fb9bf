/*
 * Loaded state made of four lists: cards, instruments, names of people played with, and works. It
 * gives value equality, a hash and a readable string over those lists.
 */
package unnamed;

import java.util.List;

public final class LoadedData implements LoadState {
   public List cards;

   public List instruments;

   public List playedWithNames;

   public List works;

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof LoadedData)) {
            return false;
         }

         LoadedData data = (LoadedData)other;
         // Compares the lists one by one; all four must be non-null, since each is read directly.
         if (!this.cards.equals((Object)data.cards) || !this.playedWithNames.equals(data.playedWithNames) || !this.works.equals(data.works) || !this.instruments.equals(data.instruments)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Folds cards, playedWithNames and works through Hashing.mixList with a multiplier of 31,
      // then adds the instruments hash on top.
      return this.instruments.hashCode() + Hashing.mixList(Hashing.mixList(this.cards.hashCode() * 31, 31, this.playedWithNames), 31, this.works);
   }

   @Override
   public String toString() {
      List cards = this.cards;
      List playedWithNames = this.playedWithNames;
      List works = this.works;
      List instruments = this.instruments;
      StringBuilder sb = new StringBuilder("Loaded(cards=");
      sb.append(cards);
      sb.append(", playedWithNames=");
      sb.append(playedWithNames);
      sb.append(", works=");
      sb.append(works);
      sb.append(", instruments=");
      sb.append(instruments);
      sb.append(')');
      return sb.toString();
   }
}
