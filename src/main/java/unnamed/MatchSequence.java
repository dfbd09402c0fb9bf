/*
 * Wraps a regex Matcher together with the input it scans, and hands out helper objects whose owner
 * points back here. getMatchList creates the MatchList on its first call and caches it in
 * matchList, so later calls return the same list.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.List;
import java.util.regex.Matcher;

public final class MatchSequence {
    public final Matcher matcher;
    public MatchList matchList;
    public final CharSequence input;

    public final HolderRef createMatchResult() {
        HolderRef holder = new HolderRef((byte) 13);
        holder.owner = this;
        // The fence orders the owner write before the holder is handed out, so a reader on another
        // thread sees owner already set.
        VarHandle.storeStoreFence();
        return holder;
    }

    public final List getMatchList() {
        MatchList result;
        MatchList matchList = this.matchList;
        if (matchList == null) {
            result = new MatchList((byte) 0);
            result.owner = this;
            VarHandle.storeStoreFence();
            this.matchList = result;
        } else {
            result = matchList;
        }
        return result;
    }

    public MatchSequence(Matcher matcher, CharSequence charSequence) {
        // Throws NullPointerException for a null input.
        charSequence.getClass();
        this.matcher = matcher;
        this.input = charSequence;
    }
}
