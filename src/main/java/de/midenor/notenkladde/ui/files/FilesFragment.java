/*
 * Shows a folder's file cards in sections, as a one-column list or as a grid, and turns the
 * ImageViewModel's state into the list, a message line, a tag-filter chip and one action button.
 * The constructor sets up three lazily created view models (ImageViewModel, ScanViewModel,
 * DocumentExporter), a FileRowAdapter whose callbacks point back at this fragment's methods, and
 * an activity-result launcher. onCreateView binds the views, chooses list or grid mode, and
 * subscribes to state, choosing, filter, updates and import-event LiveData. Those observers call
 * back into the fragment, and applyState filters the sections and rebuilds the rows for both
 * adapters. The binding field is only set between onCreateView and onDestroyView, so every method
 * that reads it needs a live view.
 */
package de.midenor.notenkladde.ui.files;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.LazyViewModel;
import unnamed.FileCard;
import unnamed.CallbackRouter;
import unnamed.LazyInitializer;
import unnamed.AppUtils;
import unnamed.StoreProvider;
import unnamed.AttachListener;
import unnamed.FailedResult;
import unnamed.AlertParams;
import unnamed.ScanViewModel;
import unnamed.SharedHelpers;
import unnamed.DocumentExporter;
import unnamed.LoadedState;
import unnamed.DropTargets;
import unnamed.LoadingState;
import unnamed.NoFolderState;
import unnamed.TagFilter;
import unnamed.SimpleLazy;
import unnamed.FileListAdapter;
import unnamed.FilesState;
import unnamed.SearchQuery;
import unnamed.SeparatorPatterns;
import unnamed.ViewMode;
import unnamed.FileFilter;
import unnamed.CommonUtils2;
import unnamed.EmptyLists;
import unnamed.ActionBarWrapper;
import unnamed.MessageDialogBuilder;
import unnamed.HolderRef;
import unnamed.ExportResult;
import unnamed.AboutButtonsViews;
import unnamed.FileRowAdapter;
import unnamed.ItemDiffCallback;
import unnamed.CollectionUtilsKt;
import unnamed.FilesClickListener;
import unnamed.FilesCallback;
import unnamed.Box;
import unnamed.SectionKind;
import unnamed.FilesProducer;
import unnamed.DeleteConfirmListener;
import unnamed.FragmentWrapper;
import unnamed.ClearFilterBackCallback;
import unnamed.SetList;
import unnamed.GridCardItem;
import unnamed.ResultContract;
import unnamed.ImageViewModel;
import unnamed.Header;
import unnamed.SectionItem;
import unnamed.Event;
import unnamed.GridSpanLayoutListener;
import unnamed.ViewState;
import unnamed.BaseFragment;
import unnamed.ViewSupport;
import unnamed.ExportFactory;
import unnamed.FileCardItem;
import unnamed.FilesFileSource;
import unnamed.ItemThumbnailBinding;
import unnamed.CardSection;
import unnamed.LazyHolder;
import unnamed.ErrorLogUtilsKt;
import unnamed.OwnerProducer;
import unnamed.RecyclerAdapterBase;
import unnamed.FragmentMenuHandler;
import unnamed.LocaleFormatter;
import unnamed.ArrayCopies;
import unnamed.ViewFontUtils;
import unnamed.ObserverAdapter;
import unnamed.EntryId;
import unnamed.ThrowHelper;
import unnamed.AnnotationGrouper;
import unnamed.ThrowableUtil;

import unnamed.MutableCollectionUtils;
import unnamed.CollectionUtils;
import unnamed.WorkDetailsDialog;
import unnamed.Problem;
import androidx.lifecycle.LifecycleOwner;
import unnamed.WorkEntry;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.LoadResult;
import unnamed.SetsSettings;
import unnamed.Document;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

public final class FilesFragment extends BaseFragment {
    /**
     * Holds the views found in onCreateView. It is set back to null in onDestroyView, so the
     * getClass() checks on it throw a NullPointerException whenever a method runs without a view.
     */
    public AboutButtonsViews binding;
    /**
     * Cleared in onDestroyView so no menu item of an old view is kept. submitSearch collapses it
     * only when it is non-null.
     */
    public MenuItem searchMenuItem;
    /**
     * True from onDestroyView until the next onCreateView has registered its state observer.
     */
    public boolean viewDestroyed;

    /**
     * Resolved on first use through getViewModel(). The store owner behind it is shared by the
     * providers built in the constructor.
     */
    public final LazyViewModel viewModel;

    public final LazyViewModel importViewModel;
    /**
     * Adapter used in list mode. It is a final field, so it outlives each view, and onDestroyView
     * detaches it from the RecyclerView.
     */
    public final FileRowAdapter fileAdapter;
    /**
     * Lazily yields the FileListAdapter used in grid mode. getAdapter() returns the same cached
     * instance on each call.
     */
    public final SimpleLazy adapterHolder;
    /**
     * Yields the settings whose viewMode() picks list or grid mode when the view is created.
     */
    public final SimpleLazy layoutModeHolder;
    /**
     * Registered as the activity's menu provider in onCreateView, tied to the view lifecycle.
     */
    public final FragmentMenuHandler selectionListener;
    /**
     * Back-press callback added in onCreateView. applyState enables it only while a tag filter is
     * active.
     */
    public final ClearFilterBackCallback filterChipState;
    public final ItemThumbnailBinding browseController;
    public final HolderRef touchHelper;
    /**
     * Activity-result launcher. Registered in the constructor because AndroidX requires
     * registration before the fragment is created.
     */
    public final ActivityResultLauncher itemDecoration;
    /**
     * Finished in onDestroyView when non-null.
     */
    public ActionBarWrapper actionMode;

    public FilesFragment() {
        OwnerProducer viewModelOwner = new OwnerProducer(this, (byte) 1);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        // The LazyThreadSafetyMode.NONE holder does no locking, so the store owner must be first
        // read from one thread only. Both StoreProvider instances and the FilesFileSource share
        // it, so the view model's store and its creation inputs come from the same owner.
        LazyHolder viewModelStoreOwner = AnnotationGrouper.lazy(lazyMode, new LazyInitializer(viewModelOwner, (byte) 6));
        viewModel = ThrowableUtil.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ImageViewModel.class),
                new StoreProvider(viewModelStoreOwner, (byte) 10), new StoreProvider(viewModelStoreOwner, (byte) 11),
                new FilesFileSource(this, viewModelStoreOwner, (byte) 2));
        OwnerProducer importOwner = new OwnerProducer(this, (byte) 2);
        LazyHolder importStoreOwner = AnnotationGrouper.lazy(lazyMode, new LazyInitializer(importOwner, (byte) 7));
        importViewModel = ThrowableUtil.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScanViewModel.class),
                new StoreProvider(importStoreOwner, (byte) 12), new StoreProvider(importStoreOwner, (byte) 13),
                new FilesFileSource(this, importStoreOwner, (byte) 0));
        Object defaultDiff = FileRowAdapter.DIFF;
        // Each CallbackRouter stands for a method bound to this fragment. It carries the arity
        // (one argument), the receiver, the method name and its JVM signature, so the adapter can
        // call open, edit and the others with the tapped item.
        CallbackRouter onOpen = new CallbackRouter(1, this, FilesFragment.class, "open",
                "open(Lde/midenor/notenkladde/files/FileListItem;)V", 0, (byte) 6);
        CallbackRouter onEdit = new CallbackRouter(1, this, FilesFragment.class, "edit",
                "edit(Lde/midenor/notenkladde/files/FileListItem;)V", 0, (byte) 7);
        CallbackRouter onShowTagged = new CallbackRouter(1, this, FilesFragment.class, "showTagged",
                "showTagged-T2vWII0(Ljava/lang/String;)V", 0, (byte) 8);
        // Arity 2: openTogether receives two list items.
        LocaleFormatter onOpenTogether = new LocaleFormatter(2, this, FilesFragment.class, "openTogether",
                "openTogether(Lde/midenor/notenkladde/files/FileListItem;Lde/midenor/notenkladde/files/FileListItem;)V",
                0, (byte) 1);
        CallbackRouter onConfirmDelete = new CallbackRouter(1, this, FilesFragment.class, "confirmDelete",
                "confirmDelete(Lde/midenor/notenkladde/files/FileListItem;)V", 0, (byte) 9);
        ItemDiffCallback diffCallback = FileRowAdapter.DIFF;
        FileRowAdapter rowAdapter = new FileRowAdapter(diffCallback);
        rowAdapter.onOpen = onOpen;
        rowAdapter.onEdit = onEdit;
        rowAdapter.onShowTagged = onShowTagged;
        rowAdapter.onOpenTogether = onOpenTogether;
        rowAdapter.onConfirmDelete = onConfirmDelete;
        // Starts empty. A LinkedHashSet keeps keys in insertion order and holds each key once.
        rowAdapter.trackedKeys = new LinkedHashSet<>();
        // The fence orders the writes to the adapter's fields before the adapter is stored in the
        // final field. The same pattern follows each object built below.
        VarHandle.storeStoreFence();
        fileAdapter = rowAdapter;
        FilesProducer adapterProducer = new FilesProducer((byte) 2);
        adapterProducer.fragment = this;
        VarHandle.storeStoreFence();
        // The grid adapter is not built here; SimpleLazy runs the producer on the first getValue()
        // and then caches the result.
        adapterHolder = new SimpleLazy(adapterProducer);
        FilesProducer layoutModeProducer = new FilesProducer((byte) 3);
        layoutModeProducer.fragment = this;
        VarHandle.storeStoreFence();
        layoutModeHolder = new SimpleLazy(layoutModeProducer);
        FragmentMenuHandler menuHandler = new FragmentMenuHandler((byte) 0);
        menuHandler.fragment = this;
        VarHandle.storeStoreFence();
        selectionListener = menuHandler;
        filterChipState = new ClearFilterBackCallback(this, (byte) 0);
        OwnerProducer exporterOwner = new OwnerProducer(this, (byte) 0);
        LazyHolder exporterStoreOwner = AnnotationGrouper.lazy(lazyMode, new LazyInitializer(exporterOwner, (byte) 5));
        // Third lazy view model, built the same way as the two above with its own store owner. It
        // is passed only to the ItemThumbnailBinding below.
        LazyViewModel exporterViewModel = ThrowableUtil.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(DocumentExporter.class), new StoreProvider(exporterStoreOwner, (byte) 8),
                new StoreProvider(exporterStoreOwner, (byte) 9), new FilesFileSource(this, exporterStoreOwner, (byte) 1));
        // Holds the exporter view model lazily. Its bind() is called from onCreateView once per
        // view with the view lifecycle owner.
        browseController = new ItemThumbnailBinding(this, exporterViewModel);
        HolderRef holderRef = new HolderRef((byte) 5);
        holderRef.fragment = this;
        VarHandle.storeStoreFence();
        touchHelper = holderRef;
        ResultContract contract = new ResultContract((byte) 1);
        AttachListener resultCallback = new AttachListener((byte) 1);
        resultCallback.fragment = this;
        VarHandle.storeStoreFence();
        // Registering in the constructor meets the rule that registerForActivityResult must run
        // before the fragment reaches the created state; a later call would throw.
        itemDecoration = registerForActivityResult(contract, resultCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(2131492924, viewGroup, false);
        // i always holds the id being looked up, so if a lookup returns null the error names the
        // first missing view.
        int i = 2131296308;
        // Each required view is looked up in turn. Any null skips all later steps and ends at the
        // error below.
        Button button = (Button) ViewFontUtils.findDescendantById(inflate, 2131296308);
        if (button != null) {
            i = 2131296658;
            RecyclerView recyclerView = (RecyclerView) ViewFontUtils.findDescendantById(inflate, 2131296658);
            if (recyclerView != null) {
                i = 2131296695;
                TextView textView = (TextView) ViewFontUtils.findDescendantById(inflate, 2131296695);
                if (textView != null) {
                    i = 2131296696;
                    LinearLayout linearLayout = (LinearLayout) ViewFontUtils.findDescendantById(inflate, 2131296696);
                    if (linearLayout != null) {
                        i = 2131296949;
                        Chip chip = (Chip) ViewFontUtils.findDescendantById(inflate, 2131296949);
                        if (chip != null) {
                            FrameLayout frameLayout = (FrameLayout) inflate;
                            AboutButtonsViews views = new AboutButtonsViews();
                            views.root = frameLayout;
                            views.actionButton = button;
                            views.list = recyclerView;
                            views.messageText = textView;
                            views.messageContainer = linearLayout;
                            views.filterChip = chip;
                            VarHandle.storeStoreFence();
                            // binding must be set before setLayoutMode, which reads it.
                            this.binding = views;
                            setLayoutMode(((SetsSettings) this.layoutModeHolder.getValue()).viewMode());
                            // Passing the view lifecycle owner removes the menu provider
                            // automatically when this view is destroyed, so each new view adds
                            // exactly one.
                            requireActivity().addMenuProvider(this.selectionListener, getViewLifecycleOwner());
                            AboutButtonsViews chipViews = this.binding;
                            chipViews.getClass();
                            // Tapping the chip's close icon is handled by this listener, which
                            // points back at the fragment.
                            FilesClickListener closeChipListener = new FilesClickListener((byte) 0);
                            closeChipListener.fragment = this;
                            VarHandle.storeStoreFence();
                            ((Chip) chipViews.filterChip).setOnCloseIconClickListener(closeChipListener);
                            AboutButtonsViews descriptionViews = this.binding;
                            descriptionViews.getClass();
                            ((Chip) descriptionViews.filterChip).setCloseIconContentDescription(getString(2131951840));
                            // The back callback is tied to the view lifecycle, so it is removed
                            // with the view and added again for the next one.
                            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.filterChipState);
                            // Messages from both the main view model and the import view model are
                            // collected for this fragment.
                            AnnotationGrouper.collectMessages(this, getViewModel().messages);
                            AnnotationGrouper.collectMessages(this, ((ScanViewModel) this.importViewModel.getValue()).messages);
                            // State changes go to render through a CallbackRouter. LiveData only
                            // delivers to observers whose owner is at least started, so nothing is
                            // rendered before this method returns.
                            MutableLiveData stateData = getViewModel().state;
                            LifecycleOwner stateOwner = getViewLifecycleOwner();
                            ObserverAdapter stateObserver = new ObserverAdapter((byte) 1);
                            stateObserver.callback = new CallbackRouter(1, this, FilesFragment.class, "render", "render(Lde/midenor/notenkladde/ui/files/FilesState;)V", 0, (byte) 14);
                            VarHandle.storeStoreFence();
                            stateData.observe(stateOwner, stateObserver);
                            // Reset only after the state observer is registered, so the flag stays
                            // true while the view is being rebuilt.
                            this.viewDestroyed = false;
                            MutableLiveData choosingData = getViewModel().choosing;
                            LifecycleOwner choosingOwner = getViewLifecycleOwner();
                            ObserverAdapter choosingObserver = new ObserverAdapter((byte) 1);
                            // Changes to the choosing value are handed to showChoosing.
                            // toggleSelection reads the same LiveData to decide between opening
                            // and selecting.
                            choosingObserver.callback = new CallbackRouter(1, this, FilesFragment.class, "showChoosing", "showChoosing(Lde/midenor/notenkladde/files/PieceSelection;)V", 0, (byte) 15);
                            VarHandle.storeStoreFence();
                            choosingData.observe(choosingOwner, choosingObserver);
                            LifecycleOwner browseOwner = getViewLifecycleOwner();
                            FilesProducer firstBrowseCallback = new FilesProducer((byte) 0);
                            firstBrowseCallback.fragment = this;
                            VarHandle.storeStoreFence();
                            FilesProducer secondBrowseCallback = new FilesProducer((byte) 1);
                            secondBrowseCallback.fragment = this;
                            VarHandle.storeStoreFence();
                            // The two producers hold this fragment so the exporter binding can
                            // call back into it while the view lifecycle owner is alive.
                            this.browseController.bind(browseOwner, firstBrowseCallback, secondBrowseCallback);
                            MutableLiveData filterData = getViewModel().filter;
                            LifecycleOwner filterOwner = getViewLifecycleOwner();
                            FilesCallback filterCallback = new FilesCallback((byte) 1);
                            filterCallback.fragment = this;
                            VarHandle.storeStoreFence();
                            ObserverAdapter filterObserver = new ObserverAdapter((byte) 1);
                            filterObserver.callback = filterCallback;
                            VarHandle.storeStoreFence();
                            // Filter changes reach FilesCallback variant 1. The same
                            // ObserverAdapter wrapping is repeated for updates and import events
                            // below.
                            filterData.observe(filterOwner, filterObserver);
                            MutableLiveData updatesData = getViewModel().updates;
                            LifecycleOwner updatesOwner = getViewLifecycleOwner();
                            FilesCallback updatesCallback = new FilesCallback((byte) 2);
                            updatesCallback.fragment = this;
                            VarHandle.storeStoreFence();
                            ObserverAdapter updatesObserver = new ObserverAdapter((byte) 1);
                            updatesObserver.callback = updatesCallback;
                            VarHandle.storeStoreFence();
                            updatesData.observe(updatesOwner, updatesObserver);
                            // Import events come from the ScanViewModel, not from the main view
                            // model.
                            MutableLiveData importData = ((ScanViewModel) this.importViewModel.getValue()).importEvents;
                            LifecycleOwner importOwner = getViewLifecycleOwner();
                            FilesCallback importCallback = new FilesCallback((byte) 3);
                            importCallback.fragment = this;
                            VarHandle.storeStoreFence();
                            ObserverAdapter importObserver = new ObserverAdapter((byte) 1);
                            importObserver.callback = importCallback;
                            VarHandle.storeStoreFence();
                            importData.observe(importOwner, importObserver);
                            AboutButtonsViews dropViews = this.binding;
                            dropViews.getClass();
                            FrameLayout dropTarget = (FrameLayout) dropViews.root;
                            dropTarget.getClass();
                            ScanViewModel scanViewModel = (ScanViewModel) this.importViewModel.getValue();
                            // Drops onto the root view are forwarded to ScanViewModel.dropped,
                            // bound the same way as the callbacks above.
                            DropTargets.attach(this, dropTarget, new CallbackRouter(1, scanViewModel, ScanViewModel.class, "dropped", "dropped(Lde/midenor/notenkladde/files/DroppedImport;)V", 0, (byte) 16));
                            AboutButtonsViews rootViews = this.binding;
                            rootViews.getClass();
                            FrameLayout root = (FrameLayout) rootViews.root;
                            root.getClass();
                            return root;
                        }
                    }
                }
            }
        }
        // The message uses the resource name of id i, the first view that was not found. The
        // return null below is only reached if this call returns instead of throwing.
        ErrorLogUtilsKt.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Set first so callbacks arriving during teardown can see the view is going away.
        this.viewDestroyed = true;
        ActionBarWrapper actionBarWrapper = this.actionMode;
        if (actionBarWrapper != null) {
            // An open action mode is closed together with the view.
            actionBarWrapper.finish();
        }
        super.onDestroyView();
        this.searchMenuItem = null;
        AboutButtonsViews views = this.binding;
        views.getClass();
        ((RecyclerView) views.list).setAdapter(null);
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen shows changes made elsewhere.
        getViewModel().refresh();
    }

    /**
     * The message is the title line plus, when the entry appears in any set list, a plural
     * sentence with that count. For example, if the entry's ids turn up in 2 of 3 set lists, count
     * is 2 and the sentence uses quantity 2. With 0 only the title line is shown.
     */
    public final void showDeleteDialog(FragmentWrapper item) {
        ImageViewModel imageViewModel = getViewModel();
        String id = item.id;
        id.getClass();
        LoadResult loaded = imageViewModel.getCurrentDocument();
        int count;
        if (loaded != null) {
            Document catalog = loaded.document;
            if (catalog != null) {
                // Ids treated as the same entry for this count, looked up in the current document.
                Set relatedIds = ExportFactory.findMatchingSet(catalog, id);
                List sets = catalog.setLists;
                if (sets == null || !sets.isEmpty()) {
                    Iterator it = sets.iterator();
                    count = 0;
                    while (it.hasNext()) {
                        List entries = ((SetList) it.next()).works;
                        // Set lists with no works cannot match and are skipped before iteration.
                        if (entries != null && entries.isEmpty()) {
                            continue;
                        }
                        Iterator entryIterator = entries.iterator();
                        while (entryIterator.hasNext()) {
                            if (relatedIds.contains(EntryId.of(((WorkEntry) entryIterator.next()).work))) {
                                // Each set that holds one of the entries counts once
                                if (++count < 0) {
                                    // count only goes below zero after passing Integer.MAX_VALUE,
                                    // and that is reported as an overflow.
                                    CollectionUtilsKt.throwCountOverflow();
                                    throw null;
                                }
                                break;
                            }
                        }
                    }
                } else {
                    count = 0;
                }
            } else {
                count = 0;
            }
        } else {
            count = 0;
        }
        String title = getString(2131951844, item.title);
        Integer num = count;
        // A count of zero becomes null, so no quantity sentence is built.
        if (count <= 0) {
            num = null;
        }
        String quantityString;
        if (num != null) {
            Object[] args = new Object[1];
            int intValue = num.intValue();
            Resources resources = getResources();
            args[0] = intValue;
            quantityString = resources.getQuantityString(2131820549, intValue, args);
        } else {
            quantityString = null;
        }
        // nonNullList drops the null quantity string, so a zero count gives just the title with no
        // trailing space. Otherwise the two parts are joined by one space.
        String message = CollectionUtils.joinToString(ArrayCopies.nonNullList(new String[]{title, quantityString}), " ", null, null, null, 62);
        MessageDialogBuilder builder = new MessageDialogBuilder(requireContext());
        ((AlertParams) builder.params).message = message;
        DeleteConfirmListener confirmListener = new DeleteConfirmListener((byte) 0);
        confirmListener.fragment = this;
        confirmListener.item = item;
        VarHandle.storeStoreFence();
        // Confirming passes the item to DeleteConfirmListener. The negative button has no
        // listener, so it only dismisses the dialog.
        builder.setPositiveButton(2131951841, confirmListener);
        builder.setNegativeButton(2131951811, null);
        builder.show();
    }

    public final void showEditDialog(FragmentWrapper item) {
        // The tag lookup stops a second tap from stacking a second details dialog on top of the
        // first.
        if (getChildFragmentManager().findFragmentByTag("edit_details") == null) {
            ExportResult[] arguments = new ExportResult[2];
            String id = item.id;
            String title = item.title;
            id.getClass();
            WorkDetailsDialog dialog = new WorkDetailsDialog();
            // The dialog receives the entry id and title as arguments under the keys "entry" and
            // "title". It is shown in the child fragment manager, so it is restored together with
            // this fragment.
            arguments[0] = new ExportResult("entry", id);
            arguments[1] = new ExportResult("title", title);
            dialog.setArguments(CommonUtils2.bundleOf(arguments));
            dialog.show(getChildFragmentManager(), "edit_details");
        }
    }

    public final FileListAdapter getAdapter() {
        // The first call runs the grid adapter's producer. Later calls return the cached adapter.
        return (FileListAdapter) this.adapterHolder.getValue();
    }

    public final ImageViewModel getViewModel() {
        return (ImageViewModel) this.viewModel.getValue();
    }

    /**
     * When choosing is null the tap opens the item in the viewer. Otherwise it toggles the item's
     * id in the selection. For example, with ids [a, b], tapping b gives [a] and tapping c gives
     * [a, b, c].
     */
    public final void toggleSelection(FragmentWrapper item) {
        if (getViewModel().choosing.getValue() == null) {
            AppUtils.navigateToViewer(this, item);
            return;
        }
        ImageViewModel imageViewModel = getViewModel();
        String id = item.id;
        id.getClass();
        MutableLiveData selectionData = imageViewModel.selection;
        Event event = (Event) selectionData.getValue();
        Event updated;
        // With no current selection event, the selection stays null rather than starting a new
        // list.
        if (event != null) {
            List ids = event.ids;
            boolean contains = ids.contains(EntryId.of(id));
            EntryId entryId = EntryId.of(id);
            List changed = contains ? CollectionUtils.minus(ids, entryId) : CollectionUtils.plus(ids, entryId);
            updated = new Event();
            updated.ids = changed;
            VarHandle.storeStoreFence();
        } else {
            updated = null;
        }
        // setValue must run on the main thread, which holds for calls coming from adapter clicks.
        selectionData.setValue(updated);
    }

    public final void applyState(FilesState state) {
        AboutButtonsViews views = this.binding;
        views.getClass();
        Chip chip = (Chip) views.filterChip;
        Button button = (Button) views.actionButton;
        // Any state other than LoadedState is treated as having no sections, so the filtering and
        // row building below see an empty list.
        boolean isLoaded = state instanceof LoadedState;
        LoadedState loadedState;
        if (isLoaded) {
            loadedState = (LoadedState) state;
        } else {
            loadedState = null;
        }
        List sections;
        if (loadedState != null) {
            sections = loadedState.sections;
        } else {
            sections = null;
        }
        if (sections == null) {
            sections = EmptyLists.INSTANCE;
        }
        FileFilter filter = (FileFilter) getViewModel().filter.getValue();
        List list;
        // A null filter, or a SearchQuery with empty text, shows all sections unchanged. Any other
        // filter keeps only matching cards.
        if (filter != null && (!(filter instanceof SearchQuery) || ((SearchQuery) filter).text.length() != 0)) {
            ArrayList filtered = new ArrayList<>();
            list = filtered;
            for (CardSection cardSection : (List<CardSection>) sections) {
                Iterable cards = cardSection.cards;
                ArrayList matching = new ArrayList<>();
                for (Object card : cards) {
                    if (filter.matches((FileCard) card)) {
                        matching.add(card);
                    }
                }
                // Sections left with no matching card are dropped, so no header is shown without
                // cards.
                if (matching.isEmpty()) {
                    matching = null;
                }
                CardSection keptSection;
                if (matching != null) {
                    SectionKind sectionKind = cardSection.kind;
                    sectionKind.getClass();
                    keptSection = new CardSection(sectionKind, matching);
                } else {
                    keptSection = null;
                }
                if (keptSection != null) {
                    filtered.add(keptSection);
                }
            }
        } else {
            list = sections;
        }
        ((RecyclerView) views.list).setVisibility(!list.isEmpty() ? 0 : 8);
        TagFilter tagFilter;
        if (filter instanceof TagFilter) {
            tagFilter = (TagFilter) filter;
        } else {
            tagFilter = null;
        }
        // The chip is shown only for a TagFilter; search queries never show it.
        chip.setVisibility(tagFilter != null ? 0 : 8);
        if (tagFilter != null) {
            chip.setText(getString(2131951872, tagFilter.tag));
        }
        boolean hasTagFilter = tagFilter != null;
        ClearFilterBackCallback backCallback = this.filterChipState;
        // setEnabled also tells the back dispatcher about the change, so back handling follows the
        // new value at once.
        backCallback.setEnabled(hasTagFilter);
        // List-mode rows are each section's header followed by its cards. Two sections with 3 and
        // 1 cards give 6 rows.
        ArrayList rows = new ArrayList<>();
        for (CardSection cardSection : (List<CardSection>) list) {
            SectionKind sectionKind = cardSection.kind;
            sectionKind.getClass();
            SectionItem sectionItem = new SectionItem();
            sectionItem.section = sectionKind;
            VarHandle.storeStoreFence();
            List headerRows = SharedHelpers.singletonListOf(sectionItem);
            Iterable cards = cardSection.cards;
            // The 10 is only an initial capacity, used when the size of cards is not known.
            int size = CollectionUtils.sizeOrDefault(cards, 10);
            ArrayList cardRows = new ArrayList<>(size);
            for (FileCard card : (Iterable<FileCard>) cards) {
                card.getClass();
                FileCardItem cardItem = new FileCardItem();
                cardItem.document = card;
                VarHandle.storeStoreFence();
                cardRows.add(cardItem);
            }
            MutableCollectionUtils.addAll(rows, CollectionUtils.concat(headerRows, cardRows));
        }
        // Both adapters receive fresh rows on every state, so whichever one setLayoutMode attaches
        // is already up to date when the mode changes.
        this.fileAdapter.submitList(rows);
        RecyclerAdapterBase gridAdapter = getAdapter();
        Box box = SeparatorPatterns.DEFAULT;
        // Grid rows mirror the list rows but use Header items for section titles.
        ArrayList gridRows = new ArrayList<>();
        for (CardSection cardSection : (List<CardSection>) list) {
            SectionKind sectionKind = cardSection.kind;
            sectionKind.getClass();
            Header header = new Header();
            header.kind = sectionKind;
            VarHandle.storeStoreFence();
            List headerRows = SharedHelpers.singletonListOf(header);
            Iterable cards = cardSection.cards;
            int size = CollectionUtils.sizeOrDefault(cards, 10);
            ArrayList cardRows = new ArrayList<>(size);
            for (FileCard card : (Iterable<FileCard>) cards) {
                card.getClass();
                FileCardItem gridCardItem = new FileCardItem();
                gridCardItem.document = card;
                VarHandle.storeStoreFence();
                cardRows.add(gridCardItem);
            }
            MutableCollectionUtils.addAll(gridRows, CollectionUtils.concat(headerRows, cardRows));
        }
        gridAdapter.submitList(gridRows);
        NoFolderState noFolder = NoFolderState.INSTANCE;
        Integer message;
        // The message is chosen by state. No folder and a loaded folder with no sections each get
        // their own message. If sections exist but the filter removed every card, the message
        // depends on whether the filter is a SearchQuery. Loading shows no message.
        if (state.equals(noFolder)) {
            message = 2131951854;
        } else if (isLoaded) {
            if (sections.isEmpty()) {
                message = 2131951849;
            } else if (list.isEmpty()) {
                message = filter instanceof SearchQuery ? 2131951855 : 2131951856;
            } else {
                message = null;
            }
        } else if (state instanceof FailedResult) {
            // The Problem ordinals 0, 1 and 2 each map to their own message. Any other ordinal
            // ends the method early, leaving the message and button as they were.
            int ordinal = ((FailedResult) state).problem.ordinal();
            if (ordinal == 0) {
                message = 2131951859;
            } else if (ordinal == 1) {
                message = 2131951860;
            } else if (ordinal == 2) {
                message = 2131951861;
            } else {
                ThrowHelper.noWhenBranchMatched();
                return;
            }
        } else {
            // A state outside the four handled kinds also ends early without updating the message
            // or button.
            if (!state.equals(LoadingState.INSTANCE)) {
                ThrowHelper.noWhenBranchMatched();
                return;
            }
            message = null;
        }
        ((LinearLayout) views.messageContainer).setVisibility(message != null ? 0 : 8);
        if (message != null) {
            ((TextView) views.messageText).setText(message.intValue());
        }
        boolean chooseFolder;
        // The button offers choosing a folder when no folder is set or the folder is unavailable,
        // and offers a retry when reading failed. It is hidden in every other case.
        if (!state.equals(noFolder)) {
            FailedResult failed;
            if (state instanceof FailedResult) {
                failed = (FailedResult) state;
            } else {
                failed = null;
            }
            chooseFolder = (failed != null ? failed.problem : null) == Problem.FolderUnavailable;
        } else {
            chooseFolder = true;
        }
        FailedResult failed;
        if (state instanceof FailedResult) {
            failed = (FailedResult) state;
        } else {
            failed = null;
        }
        boolean retry = (failed != null ? failed.problem : null) == Problem.ReadFailed;
        button.setVisibility(!chooseFolder && !retry ? 8 : 0);
        // Choose-folder is checked first. The return skips the retry setup, which cannot also
        // apply because the two come from different Problem values.
        if (chooseFolder) {
            button.setText(2131951693);
            FilesClickListener chooseListener = new FilesClickListener((byte) 1);
            chooseListener.fragment = this;
            VarHandle.storeStoreFence();
            button.setOnClickListener(chooseListener);
            return;
        }
        if (retry) {
            button.setText(2131951862);
            FilesClickListener retryListener = new FilesClickListener((byte) 2);
            retryListener.fragment = this;
            VarHandle.storeStoreFence();
            button.setOnClickListener(retryListener);
        }
    }

    /**
     * Ordinal 0 is list mode using fileAdapter, and ordinal 1 is grid mode using the lazy grid
     * adapter. Any other ordinal leaves the RecyclerView as it was.
     */
    public final void setLayoutMode(ViewMode viewMode) {
        AboutButtonsViews views = this.binding;
        views.getClass();
        RecyclerView recyclerView = (RecyclerView) views.list;
        int ordinal = viewMode.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                FileListAdapter adapter = getAdapter();
                Context context = requireContext();
                int screenWidthDp = recyclerView.getResources().getConfiguration().screenWidthDp;
                Box box = SeparatorPatterns.DEFAULT;
                // One grid column per 180dp of width, at least one
                int spanCount = Math.max(1, screenWidthDp / 180);
                adapter.getClass();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
                // Scrollbar size is then estimated from item positions rather than from spans.
                gridLayoutManager.setUsingSpansToEstimateScrollbarDimensions(false);
                // The adapter is given the same span count as the layout manager, so it can
                // compute each row's span.
                adapter.setSpanCount(gridLayoutManager, spanCount);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(getAdapter());
                WeakHashMap viewRegistry = ViewSupport.REGISTRY;
                // If the RecyclerView already has a settled layout, its real width is used. For
                // example, 1080px at density 3.0 is 360dp, which gives 2 columns. The adapter is
                // only updated if the count differs and this grid manager is still attached.
                if (recyclerView.isLaidOut() && !recyclerView.isLayoutRequested()) {
                    int laidOutSpanCount = Math.max(1, ((int) (recyclerView.getWidth() / recyclerView.getResources().getDisplayMetrics().density)) / 180);
                    if (laidOutSpanCount != gridLayoutManager.getSpanCount() && recyclerView.getLayoutManager() == gridLayoutManager) {
                        getAdapter().setSpanCount(gridLayoutManager, laidOutSpanCount);
                    }
                    return;
                }
                // Before layout, the width is not yet known, so a layout-change listener corrects
                // the span count once the view is measured.
                GridSpanLayoutListener layoutListener = new GridSpanLayoutListener();
                layoutListener.fragment = this;
                layoutListener.recyclerView = recyclerView;
                layoutListener.layoutManager = gridLayoutManager;
                VarHandle.storeStoreFence();
                recyclerView.addOnLayoutChangeListener(layoutListener);
                return;
            }
            ThrowHelper.noWhenBranchMatched();
            return;
        }
        // List mode always gets a new LinearLayoutManager, which replaces any grid manager set
        // earlier.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(this.fileAdapter);
    }

    /**
     * Collapses the search action view if one is set, then applies the text as a TagFilter. It
     * scrolls back to the top so the filtered results start in view.
     */
    public final void submitSearch(String str) {
        MenuItem menuItem = this.searchMenuItem;
        if (menuItem != null) {
            menuItem.collapseActionView();
        }
        ImageViewModel imageViewModel = getViewModel();
        TagFilter tagFilter = new TagFilter();
        tagFilter.tag = str;
        VarHandle.storeStoreFence();
        imageViewModel.setFilter(tagFilter);
        AboutButtonsViews views = this.binding;
        views.getClass();
        ((RecyclerView) views.list).scrollToPosition(0);
    }
}
