/*
 * Builds the lyrics screen by inflating a layout that holds an ink strokes view, a LyricsView and
 * a title, then wiring them to a lazily created TextEditor view model through one ZoomController.
 * The view model methods moved, pinAnew and chooseNextWay are passed on as CallbackRouter
 * references. The four page navigation buttons each get a ZoomClickListener over that same
 * controller. The view model's state LiveData feeds a ProgressBinder that holds the controller,
 * the fragment and the export FlowBinder. binding is set in onCreateView and cleared in
 * onDestroyView, and the view model is refreshed on every onStart.
 */
package de.midenor.notenkladde.ui.lyrics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.ink.authoring.InProgressStrokesView;

import com.google.android.material.button.MaterialButton;

import java.lang.invoke.VarHandle;

import de.midenor.notenkladde.R;

import unnamed.ProgressBinder;
import unnamed.ZoomController;
import unnamed.LazyViewModel;
import unnamed.CallbackRouter;
import unnamed.LazyInitializer;
import unnamed.AppUtils;
import unnamed.StoreProvider;
import unnamed.AnnotationLayer;
import unnamed.FlowBinder;
import unnamed.ByteStreams;
import unnamed.StateObserver;
import unnamed.TaggedFunction;
import unnamed.EmptyLists;
import unnamed.TextEditor;
import unnamed.FileResolver;
import unnamed.ExportController;
import unnamed.PageNavBinding;
import unnamed.BaseFragment;
import unnamed.TagPickerDialog;
import unnamed.ItemThumbnailBinding;
import unnamed.LazyHolder;
import unnamed.ParseErrors;
import unnamed.SelectionUpdate;
import unnamed.SetChooseListener;
import unnamed.ZoomClickListener;
import unnamed.FragmentResolver;
import unnamed.ViewFontUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyThreadSafetyMode;
import unnamed.ThrowableUtil;
import unnamed.AnnotationGrouper;

/**
 * Shows the rendered lyrics with an ink annotation layer on top.
 */
public final class LyricsFragment extends BaseFragment {

    /**
     * Holds the root FrameLayout, the LyricsView (first) and the title TextView (second) from
     * onCreateView until onDestroyView, and is null outside that span.
     */
    public ItemThumbnailBinding binding;
    /**
     * Lazy handle read only through getViewModel, so no view model is resolved before the first
     * getValue call.
     */
    public final LazyViewModel viewModel;

    /**
     * Chains two LazyInitializer producers into an owner lazy built with
     * LazyThreadSafetyMode.NONE, which does no locking on first access. That owner is passed to
     * both StoreProvider arguments and to the FragmentResolver, so all three read the same owner
     * holder.
     */
    public LyricsFragment() {
        LazyInitializer ownerProducer = new LazyInitializer(this, (byte) 12);
        LazyHolder owner = AnnotationGrouper.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(ownerProducer, (byte) 13));
        viewModel = ThrowableUtil.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TextEditor.class), new StoreProvider(owner, (byte) 18), new StoreProvider(owner, (byte) 19), new FragmentResolver(this, owner, (byte) 4));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, so the container only supplies layout params and the
        // returned root is attached later by the fragment machinery.
        View inflate = inflater.inflate(R.layout.lyrics_fragment, container, false);
        // missingId is moved to each id just before that id is looked up, so on failure it names
        // the first view not found. For example, with edit present but lyrics absent, the error
        // names R.id.lyrics.
        int missingId = R.id.edit;
        InProgressStrokesView strokes = (InProgressStrokesView) ViewFontUtils.findDescendantById(inflate, R.id.edit);
        // Stays null unless the arguments carry a max_pages key, and that null is what
        // setPageLimit then receives.
        Integer maxPages = null;
        if (strokes != null) {
            missingId = R.id.lyrics;
            LyricsView view = (LyricsView) ViewFontUtils.findDescendantById(inflate, R.id.lyrics);
            if (view != null) {
                missingId = R.id.title;
                TextView title = (TextView) ViewFontUtils.findDescendantById(inflate, R.id.title);
                if (title != null) {
                    // The cast relies on the layout's root being a FrameLayout; binding.root is
                    // cast back to FrameLayout further down.
                    FrameLayout root = (FrameLayout) inflate;
                    binding = new ItemThumbnailBinding((byte) 15);
                    binding.root = root;
                    binding.first = view;
                    binding.second = title;
                    // The fence orders the binding's field writes before the object is handed on;
                    // the same pattern follows each listener whose fields are set after
                    // construction.
                    VarHandle.storeStoreFence();
                    Bundle args = getArguments();
                    if (args != null) {
                        // The bundle is kept only when the key is present, so getInt is never
                        // asked for an absent key and its default of 0 cannot pass for a limit.
                        Bundle bundle = args.containsKey("max_pages") ^ true ? null : args;
                        if (bundle != null) {
                            maxPages = bundle.getInt("max_pages");
                        }
                    }

                    TextEditor movedTarget = this.getViewModel();
                    // Refers to TextEditor.moved(LyricsPlace) by name and descriptor and is stored
                    // on the controller as onMoved; pinAnew(Map) below is wrapped the same way.
                    CallbackRouter onMoved = new CallbackRouter(1, movedTarget, TextEditor.class, "moved", "moved(Lde/midenor/notenkladde/ui/lyrics/LyricsPlace;)V", 0, (byte) 20);
                    TextEditor pinTarget = this.getViewModel();
                    CallbackRouter onPinAnew = new CallbackRouter(1, pinTarget, TextEditor.class, "pinAnew", "pinAnew(Ljava/util/Map;)V", 0, (byte) 21);
                    TaggedFunction host = new TaggedFunction((byte) 12);
                    host.target = this;
                    VarHandle.storeStoreFence();
                    // This controller is shared by the pagination callback, the pinch callback,
                    // the four button listeners, the stroke listener and the state observer, so
                    // all its fields are filled before any of those is registered.
                    ZoomController controller = new ZoomController();
                    controller.binding = binding;
                    controller.host = host;
                    controller.onPinAnew = onPinAnew;
                    controller.onMoved = onMoved;
                    PageNavBinding pageNav = new PageNavBinding(view, root);
                    controller.pageNav = pageNav;
                    AnnotationLayer annotations = new AnnotationLayer(strokes);
                    view.setAnnotations(annotations);
                    controller.annotations = annotations;
                    controller.selection = new SelectionUpdate(0, 1.0F);
                    controller.text = "";
                    controller.items = EmptyLists.EMPTY;
                    view.setPageLimit(maxPages);
                    SetChooseListener paginated = new SetChooseListener((byte) 0);
                    paginated.captured = controller;
                    VarHandle.storeStoreFence();
                    view.setOnPaginated(paginated);
                    // Pinch gestures go to the controller's zoomBy(float) rather than to the view
                    // model.
                    view.setOnPinch(new CallbackRouter(1, controller, ZoomController.class, "zoomBy", "zoomBy(F)V", 0, (byte) 22));
                    // The four buttons sit in fields named checkedStates, binding, adapter and
                    // selected. Each gets a ZoomClickListener over the same controller, told apart
                    // only by its byte argument 0 to 3.
                    TagPickerDialog buttons = pageNav.buttons;
                    MaterialButton button = (MaterialButton) buttons.checkedStates;
                    ZoomClickListener previousListener = new ZoomClickListener((byte) 0);
                    previousListener.controller = controller;
                    VarHandle.storeStoreFence();
                    button.setOnClickListener(previousListener);
                    button = (MaterialButton) buttons.binding;
                    ZoomClickListener nextListener = new ZoomClickListener((byte) 1);
                    nextListener.controller = controller;
                    VarHandle.storeStoreFence();
                    button.setOnClickListener(nextListener);
                    button = (MaterialButton) buttons.adapter;
                    ZoomClickListener zoomOutListener = new ZoomClickListener((byte) 2);
                    zoomOutListener.controller = controller;
                    VarHandle.storeStoreFence();
                    button.setOnClickListener(zoomOutListener);
                    button = (MaterialButton) buttons.selected;
                    ZoomClickListener zoomInListener = new ZoomClickListener((byte) 3);
                    zoomInListener.controller = controller;
                    VarHandle.storeStoreFence();
                    button.setOnClickListener(zoomInListener);
                    VarHandle.storeStoreFence();
                    // Read back from the binding; it is the same LyricsView as view above.
                    LyricsView lyrics = (LyricsView) binding.first;
                    TextEditor chooser = this.getViewModel();
                    // Taps on a ChordDiagramSpan call TextEditor.chooseNextWay with that span.
                    lyrics.setOnDiagramTapped(new CallbackRouter(1, chooser, TextEditor.class, "chooseNextWay", "chooseNextWay(Lde/midenor/notenkladde/lyrics/ChordDiagramSpan;)V", 0, (byte) 19));
                    pageNav.pending = AppUtils.isNotWorksFragment(this);
                    FileResolver strokeListener = new FileResolver((byte) 29);
                    strokeListener.target = this;
                    strokeListener.controller = controller;
                    VarHandle.storeStoreFence();
                    annotations.strokeListener = strokeListener;
                    // bindFlow ties the view model's ExportController to this fragment and the
                    // root view, and its FlowBinder is kept for the ProgressBinder below.
                    ExportController export = this.getViewModel().export;
                    FrameLayout bindingRoot = (FrameLayout) binding.root;
                    FlowBinder flowBinder = ByteStreams.bindFlow(this, export, bindingRoot);
                    AnnotationGrouper.collectMessages(this, this.getViewModel().events);
                    // Observed with the view lifecycle owner, so LiveData drops the observer when
                    // the view is destroyed and a recreated view registers a fresh one. It is
                    // registered last, so any state delivered finds the controller fully wired.
                    LiveData state = this.getViewModel().state;
                    LifecycleOwner owner = this.getViewLifecycleOwner();
                    ProgressBinder progress = new ProgressBinder((byte) 3);
                    progress.controller = controller;
                    progress.fragment = this;
                    progress.binder = flowBinder;
                    VarHandle.storeStoreFence();
                    StateObserver observer = new StateObserver((byte) 5);
                    observer.callback = progress;
                    VarHandle.storeStoreFence();
                    state.observe(owner, observer);
                    FrameLayout result = (FrameLayout) binding.root;
                    return result;
                }
            }
        }

        // Reached when any lookup returns null. getResourceName turns missingId into its full
        // resource name for the message, and null is returned if reportError comes back.
        ParseErrors.reportError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));

        return null;
    }

    @Override
    public final void onDestroyView() {
        // Calls super, which sets the flag the base fragment checks to confirm the override ran.
        super.onDestroyView();
        // Clears the title and drops binding so no view is held once the view is gone;
        // onCreateView builds a new binding next time.
        AppUtils.setFragmentTitle(this, null);
        binding = null;
    }

    @Override
    public final void onStart() {
        // Runs on every start, including a return from the background, not only after creation.
        super.onStart();
        this.getViewModel().refresh();
    }

    /**
     * Every caller in onCreateView goes through this lazy, so each listener captures the instance
     * resolved on first use.
     */
    public final TextEditor getViewModel() {
        return (TextEditor) viewModel.getValue();
    }
}
