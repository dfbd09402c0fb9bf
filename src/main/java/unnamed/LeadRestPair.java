/*
 * Value type pairing a lead string with a rest string, with value equality, a hash built from both
 * and a readable toString.
 */
package unnamed;

public final class LeadRestPair implements HandbookLine {
    public String lead;
    public String rest;

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LeadRestPair) {
                LeadRestPair item = (LeadRestPair) o;
                // Both fields must be non-null before equals or hashCode runs, since their own
                // methods are called on them.
                if (!this.lead.equals(item.lead) || !this.rest.equals(item.rest)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, e.g. lead hash 1 and rest hash 2 give 33.
        return this.rest.hashCode() + (this.lead.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Item(lead=").append(this.lead).append(", rest=").append(this.rest).append(")");
        return sb.toString();
    }
}
