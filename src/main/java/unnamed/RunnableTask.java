/*
 * Packs thirteen unrelated deferred actions into one Dispatchable, picked by the kind byte:
 * callers fill target and value with the types the chosen case casts to, then call invoke. Most
 * cases run a UI or view-model side effect and return Unit; kinds 3, 4, 5, 8 and 9 return a
 * computed value instead. Any throwable, including checked ones such as FileNotFoundException,
 * leaves invoke unchanged through sneakyThrow although invoke declares none.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class RunnableTask implements Dispatchable {
    /**
     * Receiver of the action; its required type depends on kind, and a wrong type fails with
     * ClassCastException inside invoke.
     */
    public Object target;
    // selects which of the bundled actions run() performs
    public final byte kind;
    /**
     * Argument of the action, cast per kind like target.
     */
    public Object value;

    public RunnableTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                // Kinds 0 and 1 only forward value to a handler held by the target holder.
                case 0: {
                    ((SourceCardViewHolder) this.target).clickHandler.invoke(
                            (FragmentWrapper) this.value);

                    return Unit.INSTANCE;
                }

                case 1: {
                    ((ViewerHolder) this.target).dispatcher.dispatch((FragmentWrapper) this.value);

                    return Unit.INSTANCE;
                }

                // Collects the uri of every entry whose item is a UriItem with a non-null uri and
                // hands them to sendSourceEvents. Example: entries holding UriItem "a", some other
                // item and a UriItem with a null uri yield ["a"].
                case 2: {
                    BaseFragment fragment = (BaseFragment) this.target;
                    ResultValue result = (ResultValue) this.value;
                    List<ImportEntry> extractedItems = ((ImportFolder) result).entries;
                    ArrayList<String> uris = new ArrayList<>();
                    for (ImportEntry extractedItem : extractedItems) {
                        ResultValue value = extractedItem.item;
                        UriItem uriItem = value instanceof UriItem ? (UriItem) value : null;
                        String uri = uriItem != null ? uriItem.uri : null;

                        if (uri != null) {
                            uris.add(uri);
                        }
                    }
                    SharedHelpers.sendSourceEvents(fragment, uris);

                    return Unit.INSTANCE;
                }

                case 3: {
                    ContentResolver resolver = (ContentResolver) this.target;
                    Uri uri = (Uri) this.value;
                    InputStream inputStream = resolver.openInputStream(uri);
                    // A null stream from the resolver becomes a FileNotFoundException carrying the
                    // uri text, so callers get either a stream or an exception.
                    if (inputStream == null) {
                        throw new FileNotFoundException(uri.toString());
                    }

                    return inputStream;
                }

                case 4: {
                    TaggedHolder holder = (TaggedHolder) this.target;
                    String buttonName = (String) this.value;
                    // For this kind payload must hold a MaterialAutoCompleteTextView.
                    MaterialAutoCompleteTextView targetView = (MaterialAutoCompleteTextView) holder.payload;
                    String buttonText = TextUtilsKt.collapseSpaces(
                            targetView.getText().toString()).toString();

                    // true when the shown text differs from the given one
                    return !Equality.areEqual(buttonText, buttonName);
                }

                case 5: {
                    Descriptor descriptor = (Descriptor) this.target;
                    JsonParser jsonParser = (JsonParser) this.value;
                    // Maps each suggested name to the index of the element declaring it; the
                    // LinkedHashMap keeps declaration order.
                    Map<String, Integer> map = new LinkedHashMap<>();

                    ByteStreams.readInto(jsonParser, descriptor);
                    int elementsCount = descriptor.getElementsCount();
                    for (int index = 0; index < elementsCount; index++) {
                        Iterable<Annotation> annotations = descriptor.getElementAnnotations(index);
                        ArrayList<Annotation> items = new ArrayList<>();
                        for (Object object : annotations) {
                            Annotation element = (Annotation) object;

                            if (element instanceof SuggestedNames) {
                                items.add(element);
                            }
                        }
                        // Only the first SuggestedNames annotation on an element is consulted.
                        SuggestedNames annotation = (SuggestedNames) CollectionUtils.firstOrNull(
                                items);

                        if (annotation != null) {
                            String[] suggestedNames = annotation.names();
                            if (suggestedNames != null) {
                                for (String name : suggestedNames) {
                                    // The message calls the element an enum value when the
                                    // descriptor kind equals ChildLayoutStrategy.END and a
                                    // property otherwise.
                                    boolean isEnum = Equality.areEqual(descriptor.getKind(), ChildLayoutStrategy.END);
                                    String kind = (isEnum) ? ("enum value") : ("property");

                                    // A name already in the map aborts the whole build, even when
                                    // the earlier use came from the same element. Example: element
                                    // 0 suggests "id" and element 2 suggests "id", so the
                                    // exception names element 2 and then element 0.
                                    if (map.containsKey(name)) {
                                        int originalElementIndex = ((Number) CapacitiesKt.getOrFail(map,
                                                name)).intValue();
                                        String elementName = descriptor.getNameAt(originalElementIndex);

                                        throw new NameConflictException(
                                                "The suggested name '" + name + "' for " + kind + " " + descriptor.getNameAt(index) + " is already one of the names for " + kind + " " + elementName + " in " + descriptor);
                                    } else {
                                        map.put(name, index);
                                    }
                                }
                            }
                        }
                    }

                    // With no suggested names at all the shared EmptyItems.EMPTY is returned
                    // instead of the empty map.
                    return (map.isEmpty()) ? (EmptyItems.EMPTY) : map;
                }

                case 6: {
                    ExportController controller = (ExportController) this.target;
                    Box pattern = (Box) this.value;
                    // Every key that is either selected or excluded is committed in one call, and
                    // the panel is refreshed only after submit.
                    Set<EntryId> changedKeys = CollectionsKt.union((Set) controller.selection, (Set) controller.excluded);
                    controller.submit(((TaggedHolder) controller.store).commitChanges(changedKeys, null, new JsonValueMapper((byte) 0)));
                    AnnotationDialogs.refreshPanel(pattern, controller);

                    return Unit.INSTANCE;
                }

                case 7: {
                    ExportViewModel viewModel = (ExportViewModel) this.target;
                    ExportResult result = (ExportResult) this.value;
                    Listener justifyProvider = viewModel.loadedData;

                    if (justifyProvider != null) {
                        // result.first is unboxed to boolean, so a null first throws
                        // NullPointerException.
                        boolean newEnabled = (Boolean) result.first;
                        PageSize newPageSize = (PageSize) result.second;

                        // When enabled without an explicit size, the size falls back first to the
                        // provider's current pageSize, then to fallbackPlan.getWritten(), else
                        // null; disabling always clears it.
                        if (newEnabled) {
                            if (newPageSize == null) {
                                newPageSize = justifyProvider.pageSize;
                                if (newPageSize == null) {
                                    NotationPlan pageOverrides = justifyProvider.fallbackPlan;
                                    newPageSize = (pageOverrides == null) ? null : pageOverrides.getWritten();
                                }
                            }
                        } else {
                            newPageSize = null;
                        }

                        // Listeners are notified only when the flag or the size actually changes.
                        // Example: going from disabled to enabled with every fallback null sets
                        // pageSize to null and still notifies, because the flag changed.
                        boolean changed = (newEnabled != justifyProvider.enabled) || (!Equality.areEqual(
                                newPageSize, justifyProvider.pageSize));
                        if (changed) {
                            justifyProvider.enabled = newEnabled;
                            justifyProvider.pageSize = newPageSize;
                            justifyProvider.notifyChanged();
                        }
                    }

                    return Unit.INSTANCE;
                }

                case 8: {
                    TaggedHolder holder = (TaggedHolder) this.target;
                    String newText = (String) this.value;
                    TextInputEditText targetEditor = (TextInputEditText) holder.payload;
                    // String.valueOf turns a null editor text into "null", so a null text matches
                    // only the string "null".
                    boolean inputMatches = String.valueOf(targetEditor.getText()).equals(newText);

                    return !inputMatches;
                }

                case 9: {
                    TextPattern pattern = (TextPattern) this.target;
                    String input = (String) this.value;
                    Matcher matcher = pattern.nativePattern.matcher(input);
                    matcher.getClass();

                    // find(0) resets the matcher and searches from the start; the MatchSequence
                    // receives the matcher already positioned on the first match, and no match
                    // gives null.
                    return matcher.find(0)
                            ? new MatchSequence(matcher, input)
                            : null;
                }

                case 10: {
                    DateFragment fragment = (DateFragment) this.target;
                    LocalDate date = (LocalDate) this.value;
                    ExportQueue liveData = fragment.getViewModel().state;
                    DateUiState value = (DateUiState) liveData.d();

                    // With no current state, null is passed on rather than a copied state.
                    DateUiState newValue = null;
                    if (value != null) {
                        // The new date is shiftDate applied to the picked date and the state's
                        // current date.
                        LocalDate newDate = CollectionUtils.shiftDate(date, value.date);
                        newValue = DateUiState.copy(value, null, null, newDate, null, null, 55);
                    }

                    liveData.g(newValue);

                    return Unit.INSTANCE;
                }

                case 11: {
                    DateFragment fragment = (DateFragment) this.target;
                    ItemKey item = (ItemKey) this.value;
                    ExportQueue liveData = fragment.getViewModel().state;
                    DateUiState value = (DateUiState) liveData.d();

                    DateUiState newValue = null;
                    if (value != null) {
                        Iterable<ItemKey> entriesList = value.entries;
                        ArrayList<ItemKey> list = new ArrayList<>();

                        for (ItemKey entry : entriesList) {
                            // Every entry whose name equals item's name is dropped, not only the
                            // first, and a state with no entries yields an empty list.
                            if (!Equality.areEqual(entry.name, item.name)) {
                                list.add(entry);
                            }
                        }
                        newValue = DateUiState.copy(value, null, null, null, null, list, 31);
                    }

                    liveData.g(newValue);

                    return Unit.INSTANCE;
                }

                default: {
                    DateEntryAdapter adapter = (DateEntryAdapter) this.target;
                    SetEntry item = (SetEntry) this.value;
                    // Any kind above 11 or negative lands here and hands item to the adapter's
                    // onDelete callback.
                    adapter.onDelete.invoke(item);

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable goddamnThrowable) {
            // Throwing the return value only tells the compiler this branch ends; sneakyThrow
            // itself always throws.
            throw sneakyThrow(goddamnThrowable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, and the cast is erased at run time, so the
     * original throwable, checked or not, propagates without being wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) (throwable);
    }
}
