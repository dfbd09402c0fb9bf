/*
 * Immutable set list: an id, a required non-blank name, a creation time, an optional playedWith
 * value, dates, tags, works and a map of unknown fields. The constructor rejects a blank name,
 * copy builds a new instance from an original and a mask, and equals, hashCode and toString cover
 * every field.
 */
package unnamed;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SetList {
   public final String setListId;
   public final String name;
   public final Instant createdAt;
   /**
    * May be null: hashCode adds 0 for it and equals compares it through Equality.areEqual.
    */
   public final String playedWith;
   public final List dates;
   public final Set tags;
   public final List works;
   public final Map unknownFields;

   public SetList(String setListId, String name, Instant createdAt, String playedWith, List dates, Set tags, List works, Map unknownFields) {
      this.setListId = setListId;
      this.name = name;
      this.createdAt = createdAt;
      this.playedWith = playedWith;
      this.dates = dates;
      this.tags = tags;
      this.works = works;
      this.unknownFields = unknownFields;
      // The check runs after the fields are set, so copy fails the same way when its result would
      // have a blank name.
      if (TextUtilsKt.isBlank(name)) {
         Requirements.fail("A set list needs a name");
         throw null;
      }
   }

   // Set bits in mask take the value from original instead of the argument; the id is always kept.
   public static SetList copy(SetList original, String name, Instant createdAt, String playedWith, List dates, Set tags, List works, Map unknownFields, int mask) {
      // Bit 1 is never tested because the id cannot change; mask 6 (2 and 4), for example, keeps
      // name and createdAt from the original and takes the other fields from the arguments.
      String setListId = original.setListId;
      if ((mask & 2) != 0) {
         name = original.name;
      }

      if ((mask & 4) != 0) {
         createdAt = original.createdAt;
      }

      if ((mask & 8) != 0) {
         playedWith = original.playedWith;
      }

      if ((mask & 16) != 0) {
         dates = original.dates;
      }

      if ((mask & 32) != 0) {
         tags = original.tags;
      }

      if ((mask & 64) != 0) {
         works = original.works;
      }

      if ((mask & 128) != 0) {
         unknownFields = original.unknownFields;
      }

      return new SetList(setListId, name, createdAt, playedWith, dates, tags, works, unknownFields);
   }

   @Override
   public final String toString() {
      // The id is shown through SetListId.describe rather than as its raw string.
      return "SetList(id=" + SetListId.describe(this.setListId) + ", name=" + this.name + ", createdAt=" + this.createdAt + ", playedWith=" + this.playedWith + ", dates=" + this.dates + ", tags=" + this.tags + ", works=" + this.works + ", unknownFields=" + this.unknownFields + ")";
   }

   @Override
   public final int hashCode() {
      // Folds the fields in declaration order with a multiplier of 31, matching the fields equals
      // compares.
      int result = this.setListId.hashCode() * 31;
      result = Hashing.mixString(this.name, result, 31);
      result = (this.createdAt.hashCode() + result) * 31;
      String playedWith = this.playedWith;
      result = Hashing.mixList((result + (playedWith == null ? 0 : playedWith.hashCode())) * 31, 31, this.dates);
      result = Hashing.mixList((this.tags.hashCode() + result) * 31, 31, this.works);
      return this.unknownFields.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SetList) {
            SetList that = (SetList)other;
            // The id and createdAt are compared with equals directly, and the other fields through
            // Equality.areEqual.
            if (this.setListId.equals(that.setListId) && Equality.areEqual(this.name, that.name) && this.createdAt.equals(that.createdAt) && Equality.areEqual(this.playedWith, that.playedWith) && Equality.areEqual(this.dates, that.dates) && Equality.areEqual(this.tags, that.tags) && Equality.areEqual(this.works, that.works) && Equality.areEqual(this.unknownFields, that.unknownFields)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
