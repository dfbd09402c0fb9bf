/*
 * Base for drag callbacks: subclasses must decide capture, clamp horizontal moves and handle
 * release, movement and state changes, while the other hooks default to nothing or to no drag
 * range. Static helpers sit alongside, tagging a view tree, wrapping and rethrowing failures,
 * spotting PDF scores, normalizing tags, building sorted credit entries and weighting typefaces;
 * they keep no state of their own.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.View;

import java.lang.invoke.VarHandle;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import de.midenor.notenkladde.R;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.internal.Segment;

/**
 * Drag callback with default no-op hooks, plus a set of shared static helpers.
 */
public abstract class ViewDragCallback {

    public void onEdgeDrag(int edgeFlags, int pointerId) {
    }

    public abstract boolean canCapture(View child, int pointerId);

    public void onIdle() {
    }

    public abstract void onFling(View releasedChild, float xvel, float yvel);

    public abstract void onPositionChanged(View changedView, int left, int top);

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public abstract void onStateChanged(int state);

    public abstract int clampHorizontal(View child, int left);

    /**
     * Returning the view's current top keeps it from moving vertically unless a subclass overrides
     * this.
     */
    public int clampVertical(View view, int top) {
        return view.getTop();
    }

    /**
     * Zero range on both axes is the default; subclasses report a positive range for the axes they
     * allow.
     */
    public int getHorizontalDragRange(View child) {
        return 0;
    }

    public int getVerticalDragRange() {
        return 0;
    }

    /** Walks the view and its descendants, giving each view a {@link ViewTag} if it has none. */
    public static final void initTags(View entry) {
        entry.getClass();
        ViewTreeContinuation walk = new ViewTreeContinuation(entry, null);
        SequenceIterator views = new SequenceIterator();
        // Links the tree-walk continuation to the iterator so that hasNext and next drive the walk
        // step by step.
        views.nextStep = IntrinsicsKt.createCoroutineUnintercepted(walk, views, views);
        while (views.hasNext()) {
            View view = (View) views.next();
            ViewTag tag = (ViewTag) view.getTag(R.id.notenkladde_entry);
            // A view without a tag gets a fresh one holding an empty list, so later lookups on
            // that view find a tag.
            if (tag == null) {
                tag = new ViewTag();
                tag.entries = new ArrayList();
                VarHandle.storeStoreFence();
                view.setTag(R.id.notenkladde_entry, tag);
            }
            ArrayList entries = tag.entries;
            int last = CollectionsKt.getLastIndex(entries);
            if (-1 < last) {
                entries.get(last).getClass();
                Errors.unreachable();
                break;
            }
        }
    }

    public static final FailureResult failure(Throwable exception) {
        exception.getClass();
        var failureResult = new FailureResult();
        failureResult.cause = exception;
        VarHandle.storeStoreFence();
        return failureResult;
    }

    public static final Segment unwrapSegment(Object segment) {
        // Any value other than the shared closed marker is cast to a segment; the marker itself is
        // reported as an illegal state.
        if (segment != SharedHelpers.closedStatus) {
            return (Segment) segment;
        }
        Errors.illegalState("Does not contain segment");
        return null;
    }

    /** Whether the opened card or any linked card is a PDF score file. */
    public static final boolean hasPdf(FileCard group) {
        // The opened card is checked first, then each linked card in order.
        ArrayList concat = CollectionUtils.concat(SharedHelpers.singletonListOf(group.opens), group.linked);
        if (concat.isEmpty()) {
            return false;
        }
        Iterator it = concat.iterator();
        while (it.hasNext()) {
            // Reset on each pass so an entry whose type is not a ScoreFile counts as having no
            // format.
            ScoreFormat format = null;
            KeyProvider fileType = ((FragmentWrapper) it.next()).type;
            ScoreFile scoreFile = fileType instanceof ScoreFile ? (ScoreFile) fileType : null;
            if (scoreFile != null) {
                format = scoreFile.format;
            }
            // The first PDF found ends the scan with true; if none is found, the result is false.
            if (format == ScoreFormat.PDF) {
                return true;
            }
        }
        return false;
    }

    public static String requireNonBlankTag(String tag) {
        tag.getClass();
        // Length is checked on the normalized, trimmed text, and that normalized form is returned.
        var normalizeText = ViewDragCallback.normalizeText(tag);
        if (normalizeText.length() > 0) {
            return normalizeText;
        }
        Errors.illegalArgument("Tag must not be blank");
        return null;
    }

    /**
     * Pairs each placed card with the records that match it by key or by page
     * name, takes license, title and credit from the first record that has
     * each, and returns the entries sorted.
     */
    public static final List buildEntries(ArrayList placements, List records, Comparator book) {
        records.getClass();
        // Entries are ordered by a key comparator built on book, wrapped by a span comparator,
        // with book itself breaking ties.
        var byKey = new SortKeyComparator((byte) 0);
        byKey.comparator = book;
        VarHandle.storeStoreFence();
        var spanComparator = new SpanComparator((byte) 6);
        spanComparator.target = byKey;
        VarHandle.storeStoreFence();
        var chained = new ComparatorChain((byte) 8);
        chained.primaryComparator = spanComparator;
        chained.tieBreaker = book;
        VarHandle.storeStoreFence();
        // capacityFor derives the starting size from placements, with 10 passed as its default.
        var list = new ArrayList(ListUtils.capacityFor(placements, 10));
        for (Object obj : placements) {
            ExportResult exportResult = (ExportResult) obj;
            // Each placement pairs a card with an optional title; a null title falls back to the
            // first matching record that has one.
            FileCard fileCard = (FileCard) exportResult.first;
            var str = (String) exportResult.second;
            var arrayList = new ArrayList();
            Iterator recordIterator = records.iterator();
            while (recordIterator.hasNext()) {
                Object obj2 = recordIterator.next();
                EntryRecord record = (EntryRecord) obj2;
                // A record matches on the opened file's id, or on its page group equalling the
                // opened file's non-null reference.
                if (Equality.areEqual(record.id, fileCard.opens.id) || (fileCard.opens.reference != null && record.page != null && Equality.areEqual(record.page.group, fileCard.opens.reference))) {
                    arrayList.add(obj2);
                }
            }
            // Only the first record with a license counts; later ones are ignored even if they
            // differ.
            String str2 = null;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                EntryRecord entryRecord = (EntryRecord) it.next();
                if (entryRecord.license != null) {
                    str2 = entryRecord.license;
                    break;
                }
            }
            if (str == null) {
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    EntryRecord entryRecord2 = (EntryRecord) it2.next();
                    if (entryRecord2.workTitle != null) {
                        str = entryRecord2.workTitle;
                        break;
                    }
                }
            }
            // A missing license yields the shared empty list rather than null, so every entry has
            // a licenses list.
            List parseLicenses = str2 != null ? CreativeCommonsLicenses.parseLicenses(str2) : null;
            if (parseLicenses == null) {
                parseLicenses = EmptyLists.empty;
            }
            String str3 = null;
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                EntryRecord entryRecord3 = (EntryRecord) it3.next();
                if (entryRecord3.author != null) {
                    str3 = entryRecord3.author;
                    break;
                }
            }
            var personEntry = new PersonEntry();
            fileCard.getClass();
            personEntry.fragment = fileCard;
            personEntry.label = str;
            personEntry.license = str2;
            personEntry.licenses = parseLicenses;
            personEntry.credit = str3;
            VarHandle.storeStoreFence();
            list.add(personEntry);
        }
        return CollectionUtils.sortedWith(list, chained);
    }

    /**
     * Applies the configuration's font weight adjustment to a typeface;
     * null when there is no adjustment or no typeface.
     */
    public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
        int fontWeightAdjustment = configuration.fontWeightAdjustment;
        // Integer.MAX_VALUE is the platform's marker for an undefined adjustment; together with
        // zero it means there is nothing to apply.
        if (fontWeightAdjustment == Integer.MAX_VALUE || fontWeightAdjustment == 0 || typeface == null) {
            return null;
        }
        // Adds the adjustment to the current weight, kept within 1 to 1000, italic unchanged; for
        // example 400 plus 300 gives 700.
        return Typeface.create(typeface, Equality.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
    }

    public static String normalizeText(String value) {
        // NFKC folds compatibility forms, such as full-width letters, into standard ones before
        // pattern matches become single spaces and the ends are trimmed.
        String normalize = Normalizer.normalize(value, Normalizer.Form.NFKC);
        normalize.getClass();
        return TextUtilsKt.trim(TextNormalizer.PATTERN.replace(normalize, " ")).toString();
    }

    public static final DispatchHolder createHolder(Dispatchable dispatchable) {
        var dispatchHolder = new DispatchHolder();
        dispatchHolder.dispatchable = dispatchable;
        VarHandle.storeStoreFence();
        return dispatchHolder;
    }

    /** Throws the stored cause when {@code result} is a {@link FailureResult}. */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof FailureResult) {
                throw ((FailureResult) result).cause;
            }
        } catch (Throwable thrown) {
            // Rethrowing through rethrowUnchecked lets a checked cause escape without this method
            // declaring it.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast to T is erased, so the throwable goes out as is; the return type only lets callers
     * write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    public static final ScopeHolder createScope(Scope scope) {
        scope.getClass();
        var scopeHolder = new ScopeHolder((byte) 4);
        scopeHolder.scope = scope;
        VarHandle.storeStoreFence();
        return scopeHolder;
    }
}
