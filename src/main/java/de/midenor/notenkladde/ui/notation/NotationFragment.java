/*
 * Builds the notation screen from an ink strokes view, a title and a NotationView, wiring the view
 * straight to a lazily created ExportViewModel. The view's room and pinch callbacks call the view
 * model's roomChanged(int, int) and zoomBy(float). Two buttons call previous() and next() through
 * ActionClickListener, and the other two get NavigationClickListener objects holding both the
 * NotationBinder and the same zoomBy reference. The uiState LiveData feeds a ProgressBinder
 * holding the binder, the fragment and the export FlowBinder. binding lives from onCreateView to
 * onDestroyView.
 */
package de.midenor.notenkladde.ui.notation;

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

import unnamed.ActionClickListener;
import unnamed.ProgressBinder;
import unnamed.LazyViewModel;
import unnamed.CallbackRouter;
import unnamed.LazyInitializer;
import unnamed.AppUtils;
import unnamed.StoreProvider;
import unnamed.AnnotationLayer;
import unnamed.FlowBinder;
import unnamed.InvalidateRef;
import unnamed.ByteStreams;
import unnamed.StateObserver;
import unnamed.NotationBinder;
import unnamed.ExportViewModel;
import unnamed.HolderRef;
import unnamed.ExportController;
import unnamed.TagPickerDialog;
import unnamed.ParseErrors;
import unnamed.LazyHolder;
import unnamed.LocaleFormatter;
import unnamed.NavigationClickListener;
import unnamed.FragmentResolver;
import unnamed.ViewFontUtils;
import unnamed.ItemThumbnailBinding;
import unnamed.PageNavBinding;
import unnamed.BaseFragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyThreadSafetyMode;
import unnamed.ThrowableUtil;
import unnamed.AnnotationGrouper;

public final class NotationFragment extends BaseFragment {

    /**
     * Holds the root, the title TextView (first) and the NotationView (second); this is the
     * reverse of the lyrics screen, so code reading first or second must know which screen built
     * it.
     */
    public ItemThumbnailBinding binding;
    public final LazyViewModel viewModel;

    /**
     * Same lazy owner chain as the lyrics screen, but resolving ExportViewModel;
     * LazyThreadSafetyMode.NONE does no locking on first access.
     */
    public NotationFragment() {
        LazyInitializer ownerProducer = new LazyInitializer(this, (byte) 17);
        LazyHolder owner = AnnotationGrouper.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(ownerProducer, (byte) 18));
        viewModel = ThrowableUtil.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ExportViewModel.class), new StoreProvider(owner, (byte) 20), new StoreProvider(owner, (byte) 21), new FragmentResolver(this, owner, (byte) 5));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflated = inflater.inflate(R.layout.notation_fragment, container, false);
        // missingId follows the lookups edit, title, view in that order, so the error names the
        // first one absent.
        int missingId = R.id.edit;
        InProgressStrokesView strokes = (InProgressStrokesView) ViewFontUtils.findDescendantById(inflated, R.id.edit);
        if (strokes != null) {
            missingId = R.id.title;
            TextView textView = (TextView) ViewFontUtils.findDescendantById(inflated, R.id.title);
            if (textView != null) {
                missingId = R.id.view;
                NotationView notationView = (NotationView) ViewFontUtils.findDescendantById(inflated, R.id.view);
                if (notationView != null) {
                    FrameLayout root = (FrameLayout) inflated;
                    binding = new ItemThumbnailBinding((byte) 16);
                    binding.root = root;
                    binding.first = textView;
                    binding.second = notationView;
                    VarHandle.storeStoreFence();
                    ExportViewModel roomTarget = this.getViewModel();
                    // Two-argument reference to ExportViewModel.roomChanged(int, int);
                    // NotationView.onSizeChanged invokes it with the padded content width and
                    // height.
                    LocaleFormatter onRoom = new LocaleFormatter(2, roomTarget, ExportViewModel.class, "roomChanged", "roomChanged(II)V", 0, (byte) 6);
                    ExportViewModel nextTarget = this.getViewModel();
                    // next() and previous() take no arguments and are wrapped here for the two
                    // ActionClickListener buttons.
                    InvalidateRef next = new InvalidateRef(0, nextTarget, ExportViewModel.class, "next", "next()V", 0, (byte) 9);
                    ExportViewModel previousTarget = this.getViewModel();
                    InvalidateRef previous = new InvalidateRef(0, previousTarget, ExportViewModel.class, "previous", "previous()V", 0, (byte) 10);
                    ExportViewModel zoomTarget = this.getViewModel();
                    // This single zoomBy(float) reference serves the pinch callback and both
                    // NavigationClickListener buttons, so pinches and presses reach the same view
                    // model method.
                    CallbackRouter zoomBy = new CallbackRouter(1, zoomTarget, ExportViewModel.class, "zoomBy", "zoomBy(F)V", 0, (byte) 23);
                    // The binder holds only the binding, page navigation and annotations; the
                    // view's room and pinch callbacks bypass it and go to the view model.
                    NotationBinder binder = new NotationBinder();
                    binder.binding = binding;
                    PageNavBinding pageNav = new PageNavBinding(notationView, root);
                    binder.pageNav = pageNav;
                    AnnotationLayer annotations = new AnnotationLayer(strokes);
                    notationView.setAnnotations(annotations);
                    binder.annotations = annotations;
                    // Set here, before the view can be laid out, so the first onSizeChanged
                    // already has a listener to report its room to.
                    notationView.setOnRoom(onRoom);
                    notationView.setOnPinch(zoomBy);
                    TagPickerDialog buttons = pageNav.buttons;
                    // checkedStates and binding get ActionClickListener over previous and next,
                    // while adapter and selected get the NavigationClickListener pair.
                    MaterialButton button = (MaterialButton) buttons.checkedStates;
                    ActionClickListener previousListener = new ActionClickListener((byte) 7);
                    previousListener.action = previous;
                    VarHandle.storeStoreFence();
                    button.setOnClickListener(previousListener);
                    button = (MaterialButton) buttons.binding;
                    ActionClickListener nextListener = new ActionClickListener((byte) 8);
                    nextListener.action = next;
                    VarHandle.storeStoreFence();
                    button.setOnClickListener(nextListener);
                    button = (MaterialButton) buttons.adapter;
                    NavigationClickListener zoomOutListener = new NavigationClickListener((byte) 0);
                    zoomOutListener.binder = binder;
                    zoomOutListener.zoom = zoomBy;
                    VarHandle.storeStoreFence();
                    button.setOnClickListener(zoomOutListener);
                    button = (MaterialButton) buttons.selected;
                    NavigationClickListener zoomInListener = new NavigationClickListener((byte) 1);
                    zoomInListener.binder = binder;
                    zoomInListener.zoom = zoomBy;
                    VarHandle.storeStoreFence();
                    button.setOnClickListener(zoomInListener);
                    VarHandle.storeStoreFence();
                    pageNav.pending = AppUtils.isNotWorksFragment(this);
                    // Points back at this fragment only; unlike the lyrics screen's stroke
                    // listener, it holds no controller.
                    HolderRef strokeListener = new HolderRef((byte) 19);
                    strokeListener.target = this;
                    VarHandle.storeStoreFence();
                    annotations.strokeListener = strokeListener;
                    // Links the view's own surface holder to this fragment; that holder is what
                    // NotationView passes to its annotation layer when drawing and handling
                    // touches.
                    notationView.surface.fragment = this;
                    ExportController export = this.getViewModel().exportController;
                    FrameLayout bindingRoot = (FrameLayout) binding.root;
                    FlowBinder flowBinder = ByteStreams.bindFlow(this, export, bindingRoot);
                    AnnotationGrouper.collectMessages(this, this.getViewModel().events);
                    // Observed with the view lifecycle owner and registered last, after every view
                    // callback and button listener is set.
                    LiveData state = this.getViewModel().uiState;
                    LifecycleOwner owner = this.getViewLifecycleOwner();
                    ProgressBinder progress = new ProgressBinder((byte) 4);
                    progress.controller = binder;
                    progress.fragment = this;
                    progress.binder = flowBinder;
                    VarHandle.storeStoreFence();
                    StateObserver observer = new StateObserver((byte) 7);
                    observer.callback = progress;
                    VarHandle.storeStoreFence();
                    state.observe(owner, observer);
                    FrameLayout result = (FrameLayout) binding.root;
                    return result;
                }
            }
        }

        // Reached when any lookup fails. The message gives the full resource name of missingId,
        // and null is returned if reportError returns.
        ParseErrors.reportError("Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the title and the binding; this screen overrides no onStart, so nothing here
        // refreshes the view model on each start.
        AppUtils.setFragmentTitle(this, null);
        binding = null;
    }

    /**
     * Resolves the lazy on its first call, and every reference built in onCreateView captures the
     * instance returned here.
     */
    public final ExportViewModel getViewModel() {
        return (ExportViewModel) viewModel.getValue();
    }
}
