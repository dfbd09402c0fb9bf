/*
 * Builds the score display screen: it inflates the layout and checks for three required views,
 * then connects the ScoreView to a page navigation controller, an annotation layer over an
 * InProgressStrokesView, and a layout listener that reports size changes to
 * ThumbnailViewModel.viewSized. The four navigation buttons and the annotation strokes send their
 * actions back to this fragment, view-model events are bound to the root view, and uiState updates
 * go to a callback that holds the views, the fragment and that event binding. Everything tied to
 * the view uses the view lifecycle owner, and onDestroyView drops the binding.
 */
package de.midenor.notenkladde.ui.display;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.ink.authoring.InProgressStrokesView;

import com.google.android.material.button.MaterialButton;

import unnamed.AnnotationGrouper;
import unnamed.AnnotationLayer;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.ErrorLogUtilsKt;
import unnamed.EventBinding;
import unnamed.EventChannel;
import unnamed.FragmentBindings;
import unnamed.FragmentClickListener;
import unnamed.FragmentResolver;
import unnamed.ItemThumbnailBinding;
import unnamed.LayoutChangeHandler;
import unnamed.LazyHolder;
import unnamed.LazyInitializer;
import unnamed.LazyViewModel;
import unnamed.LocaleFormatter;
import unnamed.ObserverCallback;
import unnamed.PageNavBinding;
import unnamed.PageNavController;
import unnamed.StateObserver;
import unnamed.StoreProvider;
import unnamed.TaggedHolder;
import unnamed.ThumbnailViewModel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import unnamed.ViewFontUtils;
import unnamed.ThrowableUtil;

public final class DisplayFragment extends BaseFragment {
    public ItemThumbnailBinding binding;
    /**
     * Created on first use; the owner lazy uses LazyThreadSafetyMode.NONE, which has no locking,
     * so it must only be read from one thread.
     */
    public final LazyViewModel viewModel;

    public DisplayFragment() {
        var ownerProducer = new LazyInitializer(this, (byte) 2);
        LazyHolder owner = AnnotationGrouper.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(ownerProducer, (byte) 3));
        viewModel = ThrowableUtil.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThumbnailViewModel.class),
                new StoreProvider(owner, (byte) 4),
                new StoreProvider(owner, (byte) 5),
                new FragmentResolver(this, owner, (byte) 0));
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        var thumbnail = inflater.inflate(2131492923, container, false);
        // id of the first required view that is missing, for the error message
        int missingId = 2131296602;
        InProgressStrokesView annotations = (InProgressStrokesView) ViewFontUtils.findDescendantById(thumbnail, 2131296602);
        if (annotations != null) {
            missingId = 2131296695;
            TextView pageLabel = (TextView) ViewFontUtils.findDescendantById(thumbnail, 2131296695);
            if (pageLabel != null) {
                missingId = 2131296871;
                ScoreView score = (ScoreView) ViewFontUtils.findDescendantById(thumbnail, 2131296871);
                if (score != null) {
                    // The layout's root must be a FrameLayout, because both the binding and the
                    // event binding use it as one.
                    FrameLayout returned = (FrameLayout) thumbnail;
                    var binding = new ItemThumbnailBinding((byte) 14);
                    binding.first = returned;
                    binding.second = pageLabel;
                    binding.third = score;
                    this.binding = binding;

                    ThumbnailViewModel t = getViewModel();
                    // Reference to ThumbnailViewModel.viewSized, which the layout listener calls
                    // when the score view's layout changes.
                    var onSized = new LocaleFormatter(2, t, ThumbnailViewModel.class, "viewSized", "viewSized(Lde/midenor/notenkladde/capture/PixelSize;I)V", 0, (byte) 0);
                    var views = new ItemThumbnailBinding((byte) 10);
                    views.first = binding;
                    var navigation = new PageNavController(score, returned);
                    views.second = navigation;
                    var annotationLayer = new AnnotationLayer(annotations);
                    // setAnnotations also points the layer's invalidate callback at the score
                    // view, so new strokes redraw it.
                    score.setAnnotations(annotationLayer);
                    views.third = annotationLayer;
                    var layoutListener = new LayoutChangeHandler();
                    layoutListener.onSized = onSized;
                    layoutListener.views = views;
                    score.addOnLayoutChangeListener(layoutListener);
                    navigation.host = AppUtils.hostOf(this);

                    PageNavBinding nav = navigation.navBar;
                    // Each of the four navigation buttons gets its own FragmentClickListener,
                    // tagged 0 to 3, holding this fragment.
                    View firstButton = (MaterialButton) nav.buttons.checkedStates;
                    var firstListener = new FragmentClickListener((byte) 0);
                    firstListener.fragment = this;
                    firstButton.setOnClickListener(firstListener);
                    View secondButton = (MaterialButton) nav.buttons.binding;
                    var secondListener = new FragmentClickListener((byte) 1);
                    secondListener.fragment = this;
                    secondButton.setOnClickListener(secondListener);
                    View thirdButton = (MaterialButton) nav.buttons.adapter;
                    var thirdListener = new FragmentClickListener((byte) 2);
                    thirdListener.fragment = this;
                    thirdButton.setOnClickListener(thirdListener);
                    View fourthButton = (MaterialButton) nav.buttons.selected;
                    var fourthListener = new FragmentClickListener((byte) 3);
                    fourthListener.fragment = this;
                    fourthButton.setOnClickListener(fourthListener);

                    var annotationListener = new TaggedHolder((byte) 28);
                    annotationListener.payload = this;
                    annotationLayer.strokeListener = annotationListener;

                    EventChannel events = getViewModel().events;
                    // The resulting binding is passed to the uiState callback below.
                    EventBinding c = FragmentBindings.bindEvents(this, events, (FrameLayout) this.binding.first);

                    AnnotationGrouper.attach(this, getViewModel().notices);
                    // The app bar offers the layers panel of the annotations shown.
                    requireActivity().addMenuProvider(new androidx.core.view.MenuProvider() {
                        @Override public void onCreateMenu(android.view.Menu menu, android.view.MenuInflater menuInflater) {
                            menu.add(0, de.midenor.notenkladde.R.id.layers_panel, 0, de.midenor.notenkladde.R.string.layers_title);
                        }
                        @Override public boolean onMenuItemSelected(android.view.MenuItem item) {
                            // Other items return false so other menu providers can still handle
                            // them.
                            if (item.getItemId() != de.midenor.notenkladde.R.id.layers_panel) return false;
                            de.midenor.notenkladde.ui.annotations.LayersPanelKt.showLayersPanel(DisplayFragment.this, getViewModel().publisher);
                            return true;
                        }
                    }, getViewLifecycleOwner());

                    LiveData state = getViewModel().uiState;
                    LifecycleOwner owner = getViewLifecycleOwner();
                    var callback = new ObserverCallback((byte) 1);
                    callback.first = views;
                    callback.second = this;
                    callback.third = c;
                    var observer = new StateObserver((byte) 2);
                    observer.callback = callback;
                    // Observing with the view lifecycle owner stops updates after onDestroyView,
                    // when binding is null.
                    state.observe(owner, observer);

                    returned = (FrameLayout) this.binding.first;
                    return returned;
                }
            }
        }
        // Reached only when a lookup failed; null is returned after the failure call.
        ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(thumbnail.getResources().getResourceName(missingId)));
        return null;
    }
    
    @Override public final void onDestroyView() {
        // Calls super, and also clears the title and drops the binding so the destroyed view is not
        // retained.
        super.onDestroyView();
        AppUtils.setFragmentTitle(this, null);
        this.binding = null;
    }

    /**
     * The view model is resolved on the first call, not when the fragment is constructed.
     */
    public final ThumbnailViewModel getViewModel() { return (ThumbnailViewModel) viewModel.getValue(); }
}
