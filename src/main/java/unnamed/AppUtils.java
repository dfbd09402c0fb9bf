/*
 * Groups static helpers that an Android screen layer calls: building serial descriptors from a
 * builder callback, turning enums and key codes into string resources and navigation values,
 * opening viewer and compare destinations, formatting page ranges, hashing streams and setting
 * action-bar titles. The class is also abstract, with callbacks for subclasses to implement and a
 * default isEnabled. The navigation helpers first resolve a ViewerKind from each item's type and
 * return quietly when none exists. They then pack their arguments as ExportResult pairs into a
 * Bundle. Title handling keeps each pane's title in the parent TwoWorksFragment's map, so each
 * pane's call rebuilds the shared toolbar title.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.ViewGroup;

import de.midenor.notenkladde.R;
import de.midenor.notenkladde.ui.works.TwoWorksFragment;

import java.io.InputStream;
import java.lang.invoke.VarHandle;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.navigation.fragment.NavHostFragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

public abstract class AppUtils {
    /**
     * Works in two stages: builderAction fills a ClassSerialDescriptorBuilder, then the names,
     * descriptors, annotations and optional flags it collected are copied into a new
     * SerialDescriptorImpl, along with the name, the kind and the type parameters passed in.
     */
    public static final SerialDescriptorImpl buildSerialDescriptor(String name, MathsKt kind, Descriptor[] typeParameters, Mapper builderAction) {
        // A blank name goes to ThrowHelper.failArgument before any builder exists; null is
        // returned only if that call returns.
        if (TextUtilsKt.isBlank(name)) {
            ThrowHelper.failArgument("Blank serial names are prohibited");
            return null;
        }
        // A kind equal to SwipeDirection.startToEnd is refused at the bottom, with a message
        // pointing to buildClassSerialDescriptor; every other kind proceeds.
        if (!kind.equals(SwipeDirection.startToEnd)) {
            ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder();
            builder.serialName = name;
            builder.typeParameters = EmptyLists.EMPTY_LIST;
            // The builder's lists are also held in locals, so after builderAction appends to them
            // this method reads exactly what the action added.
            ArrayList arrayList = new ArrayList();
            builder.elementNames = arrayList;
            builder.elementNameSet = new HashSet();
            ArrayList arrayList1 = (builder.elementDescriptors = new ArrayList());
            ArrayList arrayList2 = (builder.elementAnnotations = new ArrayList());
            ArrayList arrayList3 = (builder.elementOptionals = new ArrayList());
            // The store-store fence keeps the builder's field writes ordered before the builder is
            // handed to builderAction; the same fence follows each object set up below before it
            // is published.
            VarHandle.storeStoreFence();
            builderAction.invoke(builder);
            // Counted after builderAction runs, because the action is what adds the elements; an
            // action that adds nothing gives elementsCount 0.
            int size = arrayList.size();
            List typeParameterDescriptors;
            // Zero type parameters give the shared empty list and one gives a singleton list.
            // Three or more go through SerialDescriptorList and are copied into an ArrayList in
            // array order.
            if (typeParameters.length == 0) {
                typeParameterDescriptors = EmptyLists.EMPTY_LIST;
            } else if (typeParameters.length != 1) {
                SerialDescriptorList typeParameterList = new SerialDescriptorList();
                typeParameterList.elements = typeParameters;
                typeParameterList.copyOnWrite = false;
                VarHandle.storeStoreFence();
                typeParameterDescriptors = new ArrayList(typeParameterList);
            } else {
                typeParameterDescriptors = SharedHelpers.singletonListOf(typeParameters[0]);
            }
            SerialDescriptorImpl descriptor = new SerialDescriptorImpl();
            descriptor.serialName = name;
            descriptor.kind = kind;
            descriptor.elementsCount = size;
            // Comes from the builder, which starts at EMPTY_LIST, not from the typeParameters
            // array; the array only feeds typeParameterDescriptors below.
            descriptor.typeParameters = builder.typeParameters;
            int capacity = CapacitiesKt.mapCapacity(ListUtils.collectionSizeOrDefault(arrayList, 12));
            HashSet nameSet = new HashSet(capacity);
            CollectionUtils.toCollection(arrayList, nameSet);
            String[] elementNames = (String[]) arrayList.toArray(new String[0]);
            descriptor.elementNames = elementNames;
            descriptor.elementDescriptors = ThrowableUtil.toArray(arrayList1);
            descriptor.elementAnnotations = (List[]) arrayList2.toArray(new List[0]);
            descriptor.elementOptionals = CollectionUtils.toBooleanArray(arrayList3);
            IterableAdapter nameArray = new IterableAdapter((byte) 0);
            // The lambda makes a fresh iterator over elementNames on every call, so the name
            // sequence can be walked more than once.
            nameArray.source = (Dispatchable) () -> java.util.Arrays.asList(elementNames).iterator();
            VarHandle.storeStoreFence();
            IndexingIterable indexedNames = new IndexingIterable((byte) 0);
            indexedNames.source = nameArray;
            VarHandle.storeStoreFence();
            ArrayList indexEntries = new ArrayList(ListUtils.collectionSizeOrDefault(indexedNames, 10));
            Iterator iterator = indexedNames.iterator();
            while (true) {
                // The loop relies on the iterable's iterator being a SequenceCursor; its delegate
                // decides when iteration ends, and next() yields an IndexedValue.
                SequenceCursor cursor = (SequenceCursor) iterator;
                if (!((Iterator) cursor.delegate).hasNext()) {
                    break;
                }
                IndexedValue indexed = (IndexedValue) cursor.next();
                indexEntries.add(new ExportResult(indexed.value, indexed.index));
            }
            // Maps each element name to its position, so names a, b, c give a to 0, b to 1 and c
            // to 2.
            descriptor.indices = CapacitiesKt.toMap(indexEntries);
            descriptor.typeParameterDescriptors = ThrowableUtil.toArray(typeParameterDescriptors);
            IterableAdapter hashSource = new IterableAdapter((byte) 15);
            hashSource.source = descriptor;
            VarHandle.storeStoreFence();
            // The hash code is not computed here; a LazyValue around an adapter over this
            // descriptor defers it to first use.
            descriptor.hashCodeLazy = new LazyValue(hashSource);
            VarHandle.storeStoreFence();
            return descriptor;
        }
        ThrowHelper.failArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
        return null;
    }

    public abstract void onRequestFailed(int errorCode);

    public abstract void onMessage(String message);

    /**
     * Treats every menu item as enabled unless a subclass overrides this.
     */
    public boolean isEnabled(android.view.MenuItem item) {
        return true;
    }

    public abstract void onTypefaceLoaded(Typeface typeface, boolean isEmoji);

    public static final int getNameResId(OpenProblem viewMode) {
        // Ordinals 0 to 3 pick the four string resources. Any other ordinal goes to
        // ThrowHelper.failEmpty, and 0 is returned only if that call returns.
        switch (viewMode.ordinal()) {
            case 0:
                return R.string.standard;
            case 1:
                return R.string.landscape;
            case 2:
                return R.string.crop;
            case 3:
                return R.string.full;
        }
        ThrowHelper.failEmpty();
        return 0;
    }

    public static final SurfaceBuilder wrapOverlay(ViewGroup viewGroup) {
        SurfaceBuilder wrapper = new SurfaceBuilder((byte) 5);
        wrapper.overlay = viewGroup.getOverlay();
        VarHandle.storeStoreFence();
        return wrapper;
    }

    public static final boolean isNotWorksFragment(BaseFragment baseFragment) {
        // A fragment with no parent also counts as not a works fragment, because instanceof is
        // false for null. Only the direct parent is checked.
        return !(baseFragment.getParentFragment() instanceof TwoWorksFragment);
    }

    public static final boolean isNotPdfPreview(PreviewImage preview, KeyProvider item) {
        // Returns false only when the preview has no source hash and the item equals a freshly
        // built PDF ScoreFile, so the result rests on ScoreFile.equals; a preview with a hash
        // always gives true.
        if (preview.sourceSha256 == null) {
            ScoreFormat format = ScoreFormat.PDF;
            ScoreFile pdfFile = new ScoreFile(format);
            if (item.equals(pdfFile)) {
                return false;
            }
        }
        return true;
    }

    public static final void navigateToViewer(BaseFragment baseFragment, FragmentWrapper mapper) {
        // An item whose type maps to no ViewerKind is skipped without navigating or reporting
        // anything.
        ViewerKind viewerKind = CommonUtils.toCategory(mapper.type);
        if (viewerKind == null) {
            return;
        }
        ExportResult destination;
        // Each of the three viewer kinds picks its own destination id, and all three pass the item
        // id under the key entry. Any other ordinal goes to ThrowHelper.failEmpty, and no
        // navigation follows.
        switch (viewerKind.ordinal()) {
            case 0:
                Integer firstId = 2131296739;
                destination = new ExportResult(firstId, "entry");
                break;
            case 1:
                Integer secondId = 2131296746;
                destination = new ExportResult(secondId, "entry");
                break;
            case 2:
                Integer thirdId = 2131296747;
                destination = new ExportResult(thirdId, "entry");
                break;
            default:
                ThrowHelper.failEmpty();
                return;
        }
        int destinationId = ((Number) destination.first).intValue();
        ExportResult[] result = new ExportResult[2];
        // The bundle holds two pairs: the destination's argument key with the item id, and title
        // with the item's label.
        result[0] = new ExportResult((String) destination.second, mapper.id);
        result[1] = new ExportResult("title", mapper.label);
        NavHostFragment.findNavController(baseFragment).navigate(
                destinationId, CommonUtils2.toBundle(result), null);
    }

    public static final void navigateToCompare(BaseFragment baseFragment, FragmentWrapper mapper1, FragmentWrapper mapper2) {
        // Both items must map to a ViewerKind; if either does not, nothing happens.
        ViewerKind firstKind = CommonUtils.toCategory(mapper1.type);
        if (firstKind == null) {
            return;
        }
        ViewerKind secondKind = CommonUtils.toCategory(mapper2.type);
        if (secondKind == null) {
            return;
        }
        // Labels are joined in order with the title_separator string, so labels A and B give A,
        // then the separator, then B.
        List titles = CollectionUtilsKt.listOf(new String[] {mapper1.label, mapper2.label});
        String separator = baseFragment.getString(R.string.title_separator);
        String title = CollectionUtils.joinToString(titles, separator, null, null, null, 62);
        // Viewer kinds are passed as enum names, so the compare screen has to turn them back into
        // ViewerKind by name.
        ExportResult[] arguments = new ExportResult[] {
                new ExportResult("first", mapper1.id),
                new ExportResult("first_viewer", firstKind.name()),
                new ExportResult("second", mapper2.id),
                new ExportResult("second_viewer", secondKind.name()),
                new ExportResult("title", title)
        };
        NavHostFragment.findNavController(baseFragment).navigate(R.id.action_to_compare, CommonUtils2.toBundle(arguments), null);
    }

    public static final String formatPageRange(Context context, PageState page) {
        // The range is zero-based and shown one-based. Pages 2 to 4 of a 10-page file give the
        // range string with 3, 5 and 10; pages 0 to 0 give the single string with 1 and 10.
        int first = page.getPageRange().first + 1;
        int last = page.getPageRange().last + 1;
        if (first == last) {
            String single = context.getString(R.string.page_info_single, new Object[] {first, page.pageCount});
            return single;
        }

        String range = context.getString(R.string.page_info_range, new Object[] {first, last, page.pageCount});
        return range;
    }

    /**
     * Left stands for next-to-previous keys (media previous, page up, up, left) and Right for the
     * rest (media next, page down, down, right). For example, PAGE_DOWN gives PageUpDown with
     * Right.
     */
    public static KeyNavigation keyCodeToNavigation(int keyCode) {
        KeyNavigation navigation = new KeyNavigation();
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                navigation.axis = NavigationAxis.Media;
                navigation.direction = NavigationDirection.Right;
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                navigation.axis = NavigationAxis.Media;
                navigation.direction = NavigationDirection.Left;
                break;
            case KeyEvent.KEYCODE_PAGE_UP:
                navigation.axis = NavigationAxis.PageUpDown;
                navigation.direction = NavigationDirection.Left;
                break;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                navigation.axis = NavigationAxis.PageUpDown;
                navigation.direction = NavigationDirection.Right;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                navigation.axis = NavigationAxis.UpDown;
                navigation.direction = NavigationDirection.Left;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                navigation.axis = NavigationAxis.UpDown;
                navigation.direction = NavigationDirection.Right;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                navigation.axis = NavigationAxis.LeftRight;
                navigation.direction = NavigationDirection.Left;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                navigation.axis = NavigationAxis.LeftRight;
                navigation.direction = NavigationDirection.Right;
                break;
            // Any other key code yields null, so callers must check the result before using it.
            default:
                return null;
        }
        VarHandle.storeStoreFence();
        return navigation;
    }

    /**
     * Runs block with receiver and with coroutine as its continuation, then settles the coroutine
     * from the result. COROUTINE_SUSPENDED is returned when block suspends or when completion
     * waits for children; a failure is thrown, and any other result is unboxed and returned.
     */
    public static final Object executeSafely(kotlinx.coroutines.JobSupport coroutine, kotlinx.coroutines.JobSupport receiver, kotlin.jvm.functions.Function2 block) throws Throwable {
        Object result;
        try {
            // Checks that block is a two-argument function before invoking it; a failed check is
            // caught below like any other throwable.
            kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            result = block.invoke(receiver, coroutine);
        } catch (Throwable e) {
            // A throw from block becomes a CompletedExceptionally result instead of escaping, so
            // it goes through the coroutine's completion like a normal value.
            result = new kotlinx.coroutines.CompletedExceptionally(e, false);
        }
        Object outcome = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != outcome) {
            Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
            if (state != kotlinx.coroutines.JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                if (state instanceof kotlinx.coroutines.CompletedExceptionally) {
                    // The cause is taken from the settled state, so a failure recorded by the job
                    // reaches the caller as a plain throw.
                    throw ((kotlinx.coroutines.CompletedExceptionally) state).cause;
                }
                outcome = kotlinx.coroutines.JobSupportKt.unboxState(state);
            }
        }
        return outcome;
    }

    /**
     * Reads the stream to its end and returns the SHA-256 digest as lowercase hex; the stream is
     * not closed here, so the caller still owns it.
     */
    public static final String sha256Hex(InputStream inputStream) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[65536];
            int read;
            // Loops until read returns -1, and only the bytes actually read are fed to the digest,
            // so a short final read adds no stale buffer bytes.
            while ((read = inputStream.read(buffer)) >= 0) {
                digest.update(buffer, 0, read);
            }
            byte[] hash = digest.digest();
            StringBuilder builder = new StringBuilder();
            ((Appendable) builder).append("");
            int count = 0;
            // Each byte becomes two lowercase hex digits through %02x; a negative byte such as -1
            // comes out as ff, because Formatter treats a Byte as unsigned for x.
            for (byte value : hash) {
                if (++count > 1) {
                    ((Appendable) builder).append("");
                }
                ((Appendable) builder).append(String.format("%02x", Arrays.copyOf(new Object[] {Byte.valueOf(value)}, 1)));
            }
            ((Appendable) builder).append("");
            return builder.toString();
        } catch (Throwable e) {
            // Any failure, including an IOException from the stream or a missing SHA-256 provider,
            // is rethrown unchanged without being declared.
            throw rethrow(e);
        }
    }

    /**
     * What a screen shows its title through: a function that takes the title (a String, or null
     * for none) and puts it up for the fragment like setFragmentTitle.
     */
    public static final Mapper hostOf(BaseFragment baseFragment) {
        // Returns Unit.INSTANCE so the lambda fits a Kotlin function type that returns Unit.
        return title -> {
            setFragmentTitle(baseFragment, (String) title);
            return kotlin.Unit.INSTANCE;
        };
    }

    /**
     * Inside the two-works screen, each pane's title is stored by its key, and the action bar
     * shows the stored titles in view order. A null title removes that pane's part. A null title
     * outside it, or no parts left, leave the toolbar to the destination's own title (its label).
     */
    public static final void setFragmentTitle(BaseFragment baseFragment, String title) {
        TwoWorksFragment worksFragment = null;
        // Only the immediate parent is checked, so a fragment nested deeper inside the two-works
        // screen takes the plain branch below.
        if (baseFragment.getParentFragment() instanceof TwoWorksFragment) {
            worksFragment = (TwoWorksFragment) baseFragment.getParentFragment();
        }

        if (worksFragment != null) {
            // The map lives on the parent, so every pane writes into it; each pane needs its own
            // titleKey, or it overwrites another pane's part.
            LinkedHashMap titles = worksFragment.layoutCache;
            Integer key = baseFragment.titleKey;
            if (title == null) {
                titles.remove(key);
            } else {
                titles.put(key, title);
            }

            // Parts follow viewIds order, not insertion order: with viewIds 7 then 3 and stored
            // titles 3 to B and 7 to A, the parts are A then B. View ids with no stored title are
            // skipped.
            Iterable viewIds = worksFragment.viewIds;
            ArrayList parts = new ArrayList();
            for (Number viewId : (Iterable<Number>) viewIds) {
                String part = (String) titles.get(viewId.intValue());
                if (part != null) {
                    parts.add(part);
                }
            }

            // The map is updated before this check, so a detached pane's title still counts when
            // another pane sets a title later.
            AppCompatActivity hostActivity = (AppCompatActivity) worksFragment.getActivity();
            AppCompatActivity activity = hostActivity != null ? hostActivity : null;
            if (activity == null) {
                return;
            }

            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar == null) {
                return;
            }

            // With no parts, setTitle is not called at all.
            String joined = parts.isEmpty() ? null : CollectionUtils.joinToString(parts, worksFragment.getString(R.string.title_separator), null, null, null, 62);
            if (joined != null) actionBar.setTitle(joined);
            return;
        }

        // Outside the two-works screen nothing is stored; the title goes straight to the
        // activity's action bar when both exist and the title is non-null.
        AppCompatActivity hostActivity = (AppCompatActivity) baseFragment.getActivity();
        AppCompatActivity activity = hostActivity != null ? hostActivity : null;
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null && title != null) {
                actionBar.setTitle(title);
            }
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates
        // as is; the RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
