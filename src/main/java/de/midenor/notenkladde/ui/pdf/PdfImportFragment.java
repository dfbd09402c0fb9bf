/*
 * Shows the pages found in a chosen PDF and lets the user pick which ones to import. The
 * constructor only sets up two lazily created view models. onCreateView finds every required view
 * and fills a PdfImportBinding. It then wires the close, select-all and import buttons and the
 * selection toggle to listeners that hold this fragment, and observes PdfImportViewModel.state
 * with the view's lifecycle so that each new state reaches render. render redraws the whole screen
 * from one state: a preparing panel, the file name with the page grid and selection text, or an
 * error text; on ImportFailedState it shows a message and pops the screen. onPause reports to
 * FrameStatsProcessor, and onDestroyView detaches the adapter and drops the binding.
 */
package de.midenor.notenkladde.ui.pdf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AspectRatioMap;
import unnamed.BaseFragment;
import unnamed.PdfImportClickListener;
import unnamed.CallbackRouter;
import unnamed.CollectionUtilsKt;
import unnamed.EmptyLists;
import unnamed.Equality;
import unnamed.ErrorLogUtilsKt;
import unnamed.FragmentResolver;
import unnamed.FrameStatsProcessor;
import unnamed.ImageLoader;
import unnamed.ImportFailedState;
import unnamed.ImportProgressState;
import unnamed.LazyHolder;
import unnamed.LazyInitializer;
import unnamed.LazyViewModel;
import unnamed.PdfErrorKind;
import unnamed.PdfImportBinding;
import unnamed.PdfImportSource;
import unnamed.PdfImportState;
import unnamed.PdfImportViewModel;
import unnamed.PdfLoadErrorState;
import unnamed.PreparingState;
import unnamed.SelectionListener;
import unnamed.ShowFlagEvent;
import unnamed.StateObserver;
import unnamed.StoreProvider;
import unnamed.ThrowHelper;
import unnamed.ThrowableUtil;

import de.midenor.notenkladde.ui.BusyIndicatorKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import unnamed.AnnotationGrouper;
import unnamed.PageThumbnailAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.snackbar.Snackbar;

/** Auswahl der erkannten Seiten einer PDF. */
public final class PdfImportFragment extends BaseFragment {
    /**
     * Set in onCreateView and set to null in onDestroyView. render and onDestroyView dereference
     * it without a check, so they must only run while a view exists.
     */
    public PdfImportBinding binding;
    /**
     * Creates PdfImportViewModel on the first getValue(). Its owner comes from a Kotlin lazy with
     * LazyThreadSafetyMode.NONE, built from PdfImportSource with byte 3, so it has no locking and
     * must be accessed from one thread.
     */
    public final LazyViewModel viewModelLazy;
    /**
     * FrameStatsProcessor, created the same way from PdfImportSource with bytes 0 to 2. It is read
     * only in onPause.
     */
    public final LazyViewModel frameStatsViewModel;

    /**
     * Only builds the lazy delegates; no view model is created during construction.
     */
    public PdfImportFragment() {
        PdfImportSource ownerSource = new PdfImportSource(this, (byte) 3);
        LazyHolder owner = AnnotationGrouper.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(ownerSource, (byte) 19));
        viewModelLazy = ThrowableUtil.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(PdfImportViewModel.class),
                new StoreProvider(owner, (byte) 22),
                new StoreProvider(owner, (byte) 23),
                new FragmentResolver(this, owner, (byte) 6));
        frameStatsViewModel = ThrowableUtil.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(FrameStatsProcessor.class),
                new PdfImportSource(this, (byte) 0),
                new PdfImportSource(this, (byte) 1),
                new PdfImportSource(this, (byte) 2));
    }

    /** Text-Ressource zur jeweiligen Fehlerart. */
    public static int errorMessage(PdfErrorKind pdfErrorKind) {
        // Maps by ordinal, so the order of the PdfErrorKind constants decides which string
        // resource each kind gets. Ordinals 0 to 4 each return their own resource, and a null kind
        // throws NullPointerException on ordinal().
        switch (pdfErrorKind.ordinal()) {
            case 0 -> {
                return 2131952082;
            }
            case 1 -> {
                return 2131952084;
            }
            case 2 -> {
                return 2131952080;
            }
            case 3 -> {
                return 2131952081;
            }
            case 4 -> {
                return 2131952083;
            }
        }
        // Reached only for an ordinal outside 0 to 4, which is handed to
        // ThrowHelper.noWhenBranchMatched before 0 is returned.
        ThrowHelper.noWhenBranchMatched();
        return 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle state) {
        // Inflated with attachToRoot false: the parent supplies the layout parameters, while the
        // fragment framework adds the returned view itself.
        View view = layoutInflater.inflate(2131492930, viewGroup, false);
        // id always holds the view about to be looked up, so when a lookup returns null the
        // message at the end names the first missing view. Each later view is searched only after
        // all earlier ones were found.
        int id = 2131296331;
        LinearLayout pagesHeader = (LinearLayout) ViewBindings.findChildViewById(view, 2131296331);
        if (pagesHeader != null) {
            id = 2131296385;
            Button closeButton = (Button) ViewBindings.findChildViewById(view, 2131296385);
            if (closeButton != null) {
                id = 2131296444;
                Button importButton = (Button) ViewBindings.findChildViewById(view, 2131296444);
                if (importButton != null) {
                    id = 2131296695;
                    TextView errorText = (TextView) ViewBindings.findChildViewById(view, 2131296695);
                    if (errorText != null) {
                        id = 2131296807;
                        RecyclerView pageList = (RecyclerView) ViewBindings.findChildViewById(view, 2131296807);
                        if (pageList != null) {
                            id = 2131296818;
                            TextView fileNameText = (TextView) ViewBindings.findChildViewById(view, 2131296818);
                            if (fileNameText != null) {
                                id = 2131296835;
                                LinearLayout preparingLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296835);
                                if (preparingLayout != null) {
                                    id = 2131296836;
                                    TextView preparingText = (TextView) ViewBindings.findChildViewById(view, 2131296836);
                                    if (preparingText != null) {
                                        id = 2131296842;
                                        TextView pageErrorText = (TextView) ViewBindings.findChildViewById(view, 2131296842);
                                        if (pageErrorText != null) {
                                            id = 2131296865;
                                            Button selectAllButton = (Button) ViewBindings.findChildViewById(view, 2131296865);
                                            if (selectAllButton != null) {
                                                id = 2131296906;
                                                MaterialButton selectToggle = (MaterialButton) ViewBindings.findChildViewById(view, 2131296906);
                                                if (selectToggle != null) {
                                                    id = 2131296941;
                                                    TextView selectionText = (TextView) ViewBindings.findChildViewById(view, 2131296941);
                                                    if (selectionText != null) {
                                                        // All twelve children were found. The inflated root
                                                        // is cast to ConstraintLayout and becomes
                                                        // binding.root, which onCreateView returns.
                                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                        PdfImportBinding b = new PdfImportBinding();
                                                        b.root = rootLayout;
                                                        b.pagesHeader = pagesHeader;
                                                        b.closeButton = closeButton;
                                                        b.importButton = importButton;
                                                        b.errorText = errorText;
                                                        b.pageList = pageList;
                                                        b.fileNameText = fileNameText;
                                                        b.preparingLayout = preparingLayout;
                                                        b.preparingText = preparingText;
                                                        b.pageErrorText = pageErrorText;
                                                        b.selectAllButton = selectAllButton;
                                                        b.selectToggle = selectToggle;
                                                        b.selectionText = selectionText;
                                                        binding = b;
                                                        // The thumbnail adapter gets an ImageLoader holding
                                                        // this fragment and starts with EmptyLists.INSTANCE
                                                        // as sizes; render later swaps in the state's pages.
                                                        ImageLoader pageListener = new ImageLoader();
                                                        pageListener.fragment = this;
                                                        PageThumbnailAdapter thumbnailAdapter = new PageThumbnailAdapter();
                                                        thumbnailAdapter.imageLoader = pageListener;
                                                        thumbnailAdapter.sizes = EmptyLists.INSTANCE;
                                                        PdfImportBinding current = binding;
                                                        current.pageList.setAdapter(thumbnailAdapter);
                                                        View close = current.closeButton;
                                                        // Each PdfImportClickListener holds this fragment
                                                        // plus a byte: 0 for the close button, 1 for
                                                        // select-all and 2 for import.
                                                        PdfImportClickListener closeListener = new PdfImportClickListener((byte) 0);
                                                        closeListener.fragment = this;
                                                        close.setOnClickListener(closeListener);
                                                        View selectAll = current.selectAllButton;
                                                        PdfImportClickListener selectAllListener = new PdfImportClickListener((byte) 1);
                                                        selectAllListener.fragment = this;
                                                        selectAll.setOnClickListener(selectAllListener);
                                                        View doImport = current.importButton;
                                                        PdfImportClickListener importListener = new PdfImportClickListener((byte) 2);
                                                        importListener.fragment = this;
                                                        doImport.setOnClickListener(importListener);
                                                        MaterialButton toggle = current.selectToggle;
                                                        // render also reads selectToggle.isChecked() to set
                                                        // useUniformRatios, so a change of the toggle
                                                        // affects how the adapter is rebound on the next
                                                        // state.
                                                        SelectionListener selectionListener = new SelectionListener();
                                                        selectionListener.fragment = this;
                                                        toggle.addOnCheckedChangeListener(selectionListener);
                                                        // Hands the view model's importJobs to
                                                        // BusyIndicatorKt.reportBusy for this fragment.
                                                        BusyIndicatorKt.reportBusy(this, viewModel().importJobs);
                                                        LiveData stateData = viewModel().state;
                                                        // Observed with the view's lifecycle owner, not the
                                                        // fragment's, so LiveData stops delivering once the
                                                        // view is destroyed and render never meets a null
                                                        // binding. A recreated view registers again and gets
                                                        // the current value.
                                                        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                                                        // renderCallback names render(PdfImportState) by
                                                        // name and JVM signature, and the StateObserver with
                                                        // byte 9 receives it as its callback.
                                                        CallbackRouter renderCallback = new CallbackRouter(1, this, PdfImportFragment.class,
                                                                "render",
                                                                "render(Lde/midenor/notenkladde/ui/pdf/PdfImportState;)V",
                                                                0, (byte) 25);
                                                        StateObserver observer = new StateObserver((byte) 9);
                                                        observer.callback = renderCallback;
                                                        stateData.observe(viewLifecycleOwner, observer);
                                                        return binding.root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns id, the first missing view,
        // into its resource name for the message.
        ErrorLogUtilsKt.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onPause() {
        // Only while the fragment is added, a ShowFlagEvent goes to the FrameStatsProcessor before
        // super.onPause. Its completed flag is true only when the current state equals
        // ImportFailedState.
        if (isAdded()) {
            FrameStatsProcessor processor = (FrameStatsProcessor) frameStatsViewModel.getValue();
            boolean completed = Equality.areEqual(viewModel().state.getValue(), ImportFailedState.INSTANCE);
            ShowFlagEvent event = new ShowFlagEvent();
            event.completed = completed;
            processor.emitSnapshot(event);
        }
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        PdfImportBinding views = this.binding;
        // The adapter is detached from the list before the binding is dropped. onCreateView builds
        // a new adapter for each view, so a recreated view never reuses this one.
        views.pageList.setAdapter(null);
        this.binding = null;
    }

    /**
     * Every call goes through the lazy: the first creates or fetches the view model, and later
     * calls return that same instance.
     */
    public final PdfImportViewModel viewModel() {
        return (PdfImportViewModel) viewModelLazy.getValue();
    }

    /**
     * Applies one state to every section of the screen. Each section is visible only for its own
     * state type and GONE otherwise, so switching states never leaves an earlier section showing.
     */
    public final void render(PdfImportState state) {
        PdfImportBinding views = binding;
        TextView e = views.errorText;
        PreparingState preparingState = state instanceof PreparingState ? (PreparingState) state : null;
        // 0 is View.VISIBLE and 8 is View.GONE, here and below: a PreparingState shows the
        // preparing panel, and any other state removes it from the layout.
        views.preparingLayout.setVisibility(preparingState != null ? 0 : 8);
        // With a page number, the text is formatted with the page and the page count; without one,
        // a generic text is shown.
        views.preparingText.setText((preparingState != null ? preparingState.page : null) != null ? getString(2131952079, preparingState.page, preparingState.pageCount) : getString(2131952078));
        ImportProgressState progressState = state instanceof ImportProgressState ? (ImportProgressState) state : null;
        // fileNameText, pageList and pagesHeader are shown only for an ImportProgressState.
        // fileNameText is hidden again below when the state has no file name, so that line must
        // stay after this loop.
        Iterator it = CollectionUtilsKt.listOf(new View[]{views.fileNameText, views.pageList, views.pagesHeader}).iterator();
        while (it.hasNext()) ((View) it.next()).setVisibility(progressState != null ? 0 : 8);
        if (progressState != null) {
            String str = progressState.fileName;
            PdfImportBinding current = binding;
            TextView pageErrorText = current.pageErrorText;
            MaterialButton selectToggle = current.selectToggle;
            Button importButton = current.importButton;
            TextView fileNameText = current.fileNameText;
            PdfErrorKind error = progressState.error;
            fileNameText.setText(str);
            fileNameText.setVisibility(str != null ? 0 : 8);
            AspectRatioMap aspectRatioMapSelection = progressState.selection;
            Map selected = aspectRatioMapSelection.selected;
            // With no page selected, the import button and the selection toggle are hidden and
            // selectionText shows a fixed string instead of the count.
            boolean empty = selected.isEmpty();
            int total = aspectRatioMapSelection.total;
            importButton.setVisibility(!empty ? 0 : 8);
            selectToggle.setVisibility(!selected.isEmpty() ? 0 : 8);
            // The plural form is chosen by total and formatted with the selected count and the
            // total. For example, 3 of 10 pages selected calls getQuantityString(id, 10, 3, 10).
            current.selectionText.setText(!selected.isEmpty() ? getResources().getQuantityString(2131820563, total, Integer.valueOf(selected.size()), Integer.valueOf(total)) : getString(2131952076));
            RecyclerView.Adapter adapter = current.pageList.getAdapter();
            // The cast holds because onCreateView set a PageThumbnailAdapter on this list.
            PageThumbnailAdapter pageAdapter = (PageThumbnailAdapter) adapter;
            List pdfPageThumbnailsItems = progressState.pages;
            // true when the toggle is checked or nothing is selected. For example, an unchecked
            // toggle with 2 pages selected gives false.
            boolean hasSelection = selectToggle.isChecked() || selected.isEmpty();
            // Compared with equals, so a new but equal selection or page list from a fresh state
            // causes no redraw. Only a real change of selection, pages or flag calls
            // notifyDataSetChanged, which rebinds every row.
            if (!aspectRatioMapSelection.equals(pageAdapter.layoutInfo) || !pdfPageThumbnailsItems.equals(pageAdapter.sizes) || hasSelection != pageAdapter.useUniformRatios) {
                pageAdapter.layoutInfo = aspectRatioMapSelection;
                pageAdapter.sizes = pdfPageThumbnailsItems;
                pageAdapter.useUniformRatios = hasSelection;
                pageAdapter.notifyDataSetChanged();
            }
            Iterator buttons = CollectionUtilsKt.listOf(new Button[]{importButton, current.selectAllButton}).iterator();
            while (buttons.hasNext()) ((Button) buttons.next()).setEnabled(!progressState.busy);
            // The page error text is visible only when the progress state carries an error; its
            // text comes from errorMessage and is left unchanged while hidden.
            pageErrorText.setVisibility(error != null ? 0 : 8);
            if (error != null) {
                pageErrorText.setText(errorMessage(error));
            }
        }
        // A PdfLoadErrorState shows errorText with its error's message. For any other state,
        // errorText is hidden but keeps its last text.
        boolean failed = state instanceof PdfLoadErrorState;
        e.setVisibility(failed ? 0 : 8);
        PdfLoadErrorState pdfLoadErrorState = failed ? (PdfLoadErrorState) state : null;
        if (pdfLoadErrorState != null) {
            e.setText(errorMessage(pdfLoadErrorState.error));
        }
        // A short Snackbar (duration -1 is LENGTH_SHORT) is anchored on the activity's content
        // view, which stays after this fragment's view is gone. Then this screen is popped off the
        // navigation back stack.
        if (state.equals(ImportFailedState.INSTANCE)) {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), 2131952086, -1).show();
            NavHostFragment.findNavController(this).popBackStack();
        }
    }
}
