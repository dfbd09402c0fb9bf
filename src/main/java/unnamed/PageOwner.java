/*
 * Value object pairing an entry string with a page number; equality, hashing and toString all use
 * both fields.
 */
package unnamed;

public final class PageOwner {
  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof PageOwner)) return false;
    if (!Equality.equalsNullable(entry, ((PageOwner) other).entry)) return false;
    return page == ((PageOwner) other).page;
  }

  @Override
  public final int hashCode() {
    // A null entry hashes as 0, as equals accepts a null entry.
    return Integer.hashCode(page) + (entry == null ? 0 : entry.hashCode()) * 31;
  }

  @Override
  public final String toString() {
    String entryStr = entry;
    entryStr = EntryId.describe(entryStr);
    return "PageOwner(entry=" + entryStr + ", page=" + page + ")";
  }

  public PageOwner(String entry, int page) {
    this.entry = entry;
    this.page = page;
  }

  public final String entry;
  public final int page;
}
