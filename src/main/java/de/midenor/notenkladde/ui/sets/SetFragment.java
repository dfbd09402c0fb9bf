/*
 * Shows one set and its entries in a list, with dragging, a menu and export. The constructor
 * builds everything that outlives a view: the lazy view models and list id, the DragController
 * with its callback, the ItemList adapter with its open, choose, remove, instrument and move
 * listeners, and the menu listener. onCreateView finds the required views and attaches the adapter
 * and drag helper to the list. It also adds the menu provider for the view's lifetime and observes
 * the view model's catalog for render, its installed messages and the export launcher.
 * onDestroyView detaches the adapter, and onStop makes the view model persist.
 */
package de.midenor.notenkladde.ui.sets;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.CallbackRouter;
import unnamed.DocumentExporter;
import unnamed.DragController;
import unnamed.ErrorLogUtilsKt;
import unnamed.FragmentResolver;
import unnamed.ItemList;
import unnamed.ItemThumbnailBinding;
import unnamed.Lazy;
import unnamed.LazyHolder;
import unnamed.LazyInitializer;
import unnamed.LazyViewModel;
import unnamed.OwnerProvider;
import unnamed.SetAdapterFactory;
import unnamed.SetChooseListener;
import unnamed.SetClickListener;
import unnamed.SetItemListener;
import unnamed.SetListId;
import unnamed.SetOptionsHolder;
import unnamed.SetScrollListener;
import unnamed.SetStateObserver;
import unnamed.SetsViewModel;
import unnamed.StoreProvider;
import unnamed.ThrowableUtil;

import de.midenor.notenkladde.ui.BusyIndicatorKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import unnamed.AnnotationGrouper;
import unnamed.SetBinding;
import unnamed.StateObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

/** Detailansicht eines einzelnen Satzes. */
public final class SetFragment extends BaseFragment {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public SetBinding binding;

    /**
     * SetsViewModel, created on the first getValue() from OwnerProvider with bytes 0 to 2.
     */
    public final LazyViewModel viewModelLazy = ThrowableUtil.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(SetsViewModel.class),
            new OwnerProvider(this, (byte) 0),
            new OwnerProvider(this, (byte) 1),
            new OwnerProvider(this, (byte) 2));

    /**
     * Built in the constructor from this fragment and a DocumentExporter lazy; onCreateView
     * registers the export callback on it with the view lifecycle owner.
     */
    public final ItemThumbnailBinding exportLauncher;

    /**
     * Read through listId(). SetAdapterFactory with byte 1 computes the value on first access, and
     * the Lazy keeps it.
     */
    public final Lazy listIdLazy;

    /**
     * Built from SetStateObserver with byte 0 and resolved only on its first getValue().
     */
    public final Lazy optionsLazy;

    public final DragController dragHelper;

    /**
     * One ItemList for the whole fragment lifetime. It keeps its items across view recreation and
     * is set on each new list in onCreateView.
     */
    public final ItemList adapter;

    /**
     * Added as menu provider in onCreateView, bound to the view lifecycle.
     */
    public final SetItemListener menuListener;

    /** Formats the set's dates (medium style, in the locale of the fragment's resources). */
    public final Lazy dateFormatter = new Lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
            // Evaluated once, on first use. getResources needs the fragment attached, and the
            // first locale of the configuration at that moment stays fixed, so a later locale
            // change does not reach this formatter.
            return java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.MEDIUM)
                    .withLocale(getResources().getConfiguration().getLocales().get(0));
        }
    });

    /**
     * The drag helper is RecyclerView's ItemTouchHelper (DragController): it starts with nothing
     * selected, no pointer and an idle action state of its own.
     */
    public SetFragment() {
        OwnerProvider ownerSource = new OwnerProvider(this, (byte) 3);
        // A Kotlin lazy without locking (LazyThreadSafetyMode.NONE), built from OwnerProvider with
        // byte 3 and resolved at most once.
        LazyHolder owner = AnnotationGrouper.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(ownerSource, (byte) 22));
        LazyViewModel exporterLazy = ThrowableUtil.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(DocumentExporter.class),
                new StoreProvider(owner, (byte) 26),
                new StoreProvider(owner, (byte) 27),
                new FragmentResolver(this, owner, (byte) 8));
        exportLauncher = new ItemThumbnailBinding(this, exporterLazy);
        SetAdapterFactory listIdInitializer = new SetAdapterFactory((byte) 1);
        listIdInitializer.fragment = this;
        listIdLazy = new Lazy(listIdInitializer);
        SetStateObserver optionsInitializer = new SetStateObserver((byte) 0);
        optionsInitializer.fragment = this;
        optionsLazy = new Lazy(optionsInitializer);
        // The drag callback holds this fragment and starts with value -1.
        SetScrollListener dragCallback = new SetScrollListener((byte) 0);
        dragCallback.state = this;
        dragCallback.value = -1;
        // The helper only gets its callback here; it is attached to a list in onCreateView.
        DragController helper = new DragController();
        helper.callback = dragCallback;
        dragHelper = helper;
        SetClickListener openListener = new SetClickListener((byte) 0);
        openListener.fragment = this;
        SetChooseListener chooseListener = new SetChooseListener((byte) 2);
        chooseListener.captured = this;
        SetClickListener removeListener = new SetClickListener((byte) 1);
        removeListener.fragment = this;
        // instrumentListener names chooseInstrument(SetWork) by name and JVM signature.
        CallbackRouter instrumentListener = new CallbackRouter(1, this, SetFragment.class, "chooseInstrument",
                "chooseInstrument(Lde/midenor/notenkladde/sets/SetWork;)V", 0, (byte) 28);
        SetClickListener moveListener = new SetClickListener((byte) 2);
        moveListener.fragment = this;
        // The adapter gets all five row listeners before any view exists and starts with an empty,
        // mutable list of items.
        ItemList itemList = new ItemList();
        itemList.openListener = openListener;
        itemList.chooseListener = chooseListener;
        itemList.removeListener = removeListener;
        itemList.instrumentListener = instrumentListener;
        itemList.moveListener = moveListener;
        itemList.items = new ArrayList<>();
        adapter = itemList;
        SetItemListener itemListener = new SetItemListener();
        itemListener.fragment = this;
        menuListener = itemListener;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle state) {
        View view = layoutInflater.inflate(2131492931, viewGroup, false);
        // id holds the view about to be searched, so a failed lookup reports the first missing
        // view.
        int id = 2131296450;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131296450);
        if (titleText != null) {
            id = 2131296464;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131296464);
            if (subtitleText != null) {
                id = 2131296510;
                Chip primaryChip = (Chip) ViewBindings.findChildViewById(view, 2131296510);
                if (primaryChip != null) {
                    id = 2131296649;
                    Chip secondaryChip = (Chip) ViewBindings.findChildViewById(view, 2131296649);
                    if (secondaryChip != null) {
                        id = 2131296773;
                        TextView infoText = (TextView) ViewBindings.findChildViewById(view, 2131296773);
                        if (infoText != null) {
                            id = 2131296960;
                            TextView emptyText = (TextView) ViewBindings.findChildViewById(view, 2131296960);
                            if (emptyText != null) {
                                id = 2131297021;
                                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, 2131297021);
                                if (list != null) {
                                    // All seven views were found; the inflated root is a
                                    // LinearLayout.
                                    LinearLayout layout = (LinearLayout) view;
                                    SetBinding rdVar = new SetBinding();
                                    rdVar.root = layout;
                                    rdVar.titleText = titleText;
                                    rdVar.subtitleText = subtitleText;
                                    rdVar.primaryChip = primaryChip;
                                    rdVar.secondaryChip = secondaryChip;
                                    rdVar.infoText = infoText;
                                    rdVar.emptyText = emptyText;
                                    rdVar.list = list;
                                    // Six of the views are also stored under second names:
                                    // titleText as metaText, subtitleText as performancesText,
                                    // infoText as rehearsalsText, the chips as editChip and
                                    // licensesChip, and the list as recycler.
                                    rdVar.metaText = titleText;
                                    rdVar.performancesText = subtitleText;
                                    rdVar.rehearsalsText = infoText;
                                    rdVar.editChip = primaryChip;
                                    rdVar.licensesChip = secondaryChip;
                                    rdVar.recycler = list;
                                    this.binding = rdVar;
                                    // The constructor's adapter is reused, so items it already
                                    // holds show on the new list at once.
                                    list.setAdapter(adapter);
                                    RecyclerView recyclerView = (RecyclerView) this.binding.list;
                                    // Drag-Helfer an die Liste binden und von einer vorherigen Liste lösen:
                                    // ItemTouchHelper takes everything it put on a previous list
                                    // off it (decoration, touch and attach listeners, running
                                    // animations) and reads the swipe thresholds and touch slop
                                    // from the new list.
                                    this.dragHelper.attachToRecyclerView(recyclerView);
                                    // With the view lifecycle owner, the menu provider is removed
                                    // again when the view is destroyed, so recreating the view
                                    // does not add it twice.
                                    requireActivity().addMenuProvider(menuListener, getViewLifecycleOwner());
                                    BusyIndicatorKt.reportBusy(this, viewModel().helper);
                                    // catalog states reach render through a StateObserver, and
                                    // installed values reach SetClickListener with byte 3. Both
                                    // observations end with the view.
                                    LiveData stateData = viewModel().catalog;
                                    LifecycleOwner stateOwner = getViewLifecycleOwner();
                                    CallbackRouter renderCallback = new CallbackRouter(1, this, SetFragment.class, "render",
                                            "render(Lde/midenor/notenkladde/ui/sets/SetsState;)V", 0, (byte) 26);
                                    StateObserver stateObserver = new StateObserver((byte) 3);
                                    stateObserver.callback = renderCallback;
                                    stateData.observe(stateOwner, stateObserver);
                                    LiveData messages = viewModel().installed;
                                    LifecycleOwner messageOwner = getViewLifecycleOwner();
                                    SetClickListener messageListener = new SetClickListener((byte) 3);
                                    messageListener.fragment = this;
                                    StateObserver messageObserver = new StateObserver((byte) 3);
                                    messageObserver.callback = messageListener;
                                    messages.observe(messageOwner, messageObserver);
                                    // The export launcher is observed with the view's lifecycle,
                                    // with SetStateObserver byte 1 as callback and
                                    // SetOptionsHolder byte 16 as options.
                                    LifecycleOwner exportOwner = getViewLifecycleOwner();
                                    SetStateObserver exportCallback = new SetStateObserver((byte) 1);
                                    exportCallback.fragment = this;
                                    SetOptionsHolder options = new SetOptionsHolder((byte) 16);
                                    exportLauncher.observe(exportOwner, exportCallback, options);
                                    return (LinearLayout) this.binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; the message carries the resource name of id.
        ErrorLogUtilsKt.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The adapter outlives the view, so it is detached from the old list before the binding is
        // dropped.
        super.onDestroyView();
        ((RecyclerView) this.binding.list).setAdapter(null);
        this.binding = null;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The view model persists every time the fragment stops, whether or not a view exists.
        viewModel().persist();
    }

    /**
     * The first call runs the initializer; later calls return the cached value.
     */
    public final String listId() {
        return ((SetListId) listIdLazy.getValue()).value;
    }

    public final SetsViewModel viewModel() {
        return (SetsViewModel) viewModelLazy.getValue();
    }
}
