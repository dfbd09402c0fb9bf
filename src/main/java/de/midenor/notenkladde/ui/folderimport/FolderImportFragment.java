/*
 * Builds the folder import screen: a list whose items offer choose, decide and preview actions,
 * plus two check boxes and a button, all backed by a CopyViewModel that loads the folder URI
 * passed in the "source" argument. onCreateView looks up each required view, keeps them in a
 * binding holder and connects the list adapter's callbacks to view model methods. The events
 * stream and three LiveData streams update the screen while its view lifecycle is active.
 * onDestroyView dismisses any open dialog and drops the binding, which is valid only between these
 * two calls.
 */
package de.midenor.notenkladde.ui.folderimport;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import de.midenor.notenkladde.R;

import java.lang.invoke.VarHandle;

import unnamed.BaseFragment;
import unnamed.CallbackDispatcher;
import unnamed.CallbackRouter;
import unnamed.CopyViewModel;
import unnamed.ErrorLogUtilsKt;
import unnamed.Equality;
import unnamed.FragmentResolver;
import unnamed.LazyHolder;
import unnamed.LazyInitializer;
import unnamed.LazyViewModel;
import unnamed.LoadUriJob;
import unnamed.MathsKt;
import unnamed.ObserverAdapter;
import unnamed.PdfExporter;
import unnamed.PopupComponents;
import unnamed.SharedHelpers;
import unnamed.SongItemDiff;
import unnamed.StoreProvider;
import unnamed.ThrowableUtil;
import unnamed.ViewFontUtils;
import unnamed.SongListAdapter;
import unnamed.FolderChangeListener;

import unnamed.LocaleFormatter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import kotlin.LazyThreadSafetyMode;
import androidx.appcompat.app.AlertDialog;
import unnamed.FolderImportClickHandler;
import unnamed.AnnotationGrouper;
import kotlin.jvm.internal.Reflection;

public final class FolderImportFragment extends BaseFragment {
    /**
     * Dialog held by the fragment; onDestroyView dismisses and clears it so it does not outlive
     * the view.
     */
    public AlertDialog dialog;
    public final LazyViewModel viewModel;
    /**
     * Holder for the inflated views; it is set in onCreateView and set to null in onDestroyView,
     * so it must not be used outside that span.
     */
    public PdfExporter binding;

    public FolderImportFragment() {
        // The owner is resolved through a lazy with LazyThreadSafetyMode.NONE, which does not
        // synchronize. The view model is built from the CopyViewModel class, the two store
        // providers and the resolver made over that owner, and getViewModel reads it through
        // getValue.
        LazyInitializer ownerProducer = new LazyInitializer(this, (byte) 8);
        LazyHolder lazyOwner = AnnotationGrouper.lazy(
            LazyThreadSafetyMode.NONE,
            new LazyInitializer(
                ownerProducer,
                (byte) 9
            )
        );
        this.viewModel = ThrowableUtil.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(CopyViewModel.class),
            new StoreProvider(
                lazyOwner,
                (byte) 14
            ),
            new StoreProvider(
                lazyOwner,
                (byte) 15
            ),
            new FragmentResolver(
                this,
                lazyOwner,
                (byte) 2
            )
        );
    }

    public final CopyViewModel getViewModel() {
        return (CopyViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container, because the fragment returns the root and
        // the container attaches it.
        View view = layoutInflater.inflate(
            R.layout.document_import_w,
            viewGroup,
            false
        );
        // Each required view is looked up below the root. If one is missing, its resource name is
        // reported through fail and null is returned before any binding is stored.
        int i = R.id.audioSpecificConfig;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewFontUtils.findDescendantById(
            view,
            i
        );
        if (materialCheckBox == null) {
            ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            return null;
        }
        i = R.id.drawableRight;
        LinearLayout linearLayout = (LinearLayout) ViewFontUtils.findDescendantById(
            view,
            i
        );
        if (linearLayout == null) {
            ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            return null;
        }
        i = R.id.enableCropping;
        TextView textView = (TextView) ViewFontUtils.findDescendantById(
            view,
            i
        );
        if (textView == null) {
            ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            return null;
        }
        i = R.id.focus;
        Button button = (Button) ViewFontUtils.findDescendantById(
            view,
            i
        );
        if (button == null) {
            ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            return null;
        }
        i = R.id.layout;
        RecyclerView recyclerView = (RecyclerView) ViewFontUtils.findDescendantById(
            view,
            i
        );
        if (recyclerView == null) {
            ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            return null;
        }
        i = R.id.m;
        TextView textView2 = (TextView) ViewFontUtils.findDescendantById(
            view,
            i
        );
        if (textView2 == null) {
            ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            return null;
        }
        i = R.id.webRtcDiarizer;
        MaterialCheckBox materialCheckBox2 = (MaterialCheckBox) ViewFontUtils.findDescendantById(
            view,
            i
        );
        if (materialCheckBox2 == null) {
            ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            return null;
        }

        PdfExporter pdfExporterBinding = new PdfExporter();
        // The root is stored as a LinearLayout, so this cast fails if the layout's root is another
        // type.
        pdfExporterBinding.documentSource = (LinearLayout) view;
        pdfExporterBinding.sources = materialCheckBox;
        pdfExporterBinding.annotations = linearLayout;
        pdfExporterBinding.viewport = textView;
        pdfExporterBinding.context = button;
        pdfExporterBinding.renderer = recyclerView;
        pdfExporterBinding.thumbnails = textView2;
        pdfExporterBinding.paint = materialCheckBox2;
        // Orders the field stores above before the holder is published to binding.
        VarHandle.storeStoreFence();
        this.binding = pdfExporterBinding;

        // Bound reference to CopyViewModel.choose; the leading 2 matches the two parameters in its
        // signature string, a String and a boolean.
        LocaleFormatter choose = new LocaleFormatter(
            2,
            getViewModel(),
            CopyViewModel.class,
            "choose",
            "choose-M9WdhJ8(Ljava/lang/String;Z)V",
            0,
            (byte) 3
        );

        LocaleFormatter decide = new LocaleFormatter(
            2,
            getViewModel(),
            CopyViewModel.class,
            "decide",
            "decide-M9WdhJ8(Ljava/lang/String;Lde/midenor/notenkladde/folderimport/DoubleChoice;)V",
            0,
            (byte) 4
        );

        // Same form for showPreview, which takes one String, hence 1.
        CallbackRouter showPreview = new CallbackRouter(
            1,
            getViewModel(),
            CopyViewModel.class,
            "showPreview",
            "showPreview-zt44ljU(Ljava/lang/String;)V",
            0,
            (byte) 17
        );

        // Groups the three view model references so the adapter can call them for item actions.
        PopupComponents onSelect = new PopupComponents();
        onSelect.onChoose = choose;
        onSelect.onDecide = decide;
        onSelect.onPreview = showPreview;
        VarHandle.storeStoreFence();
        SongListAdapter songListAdapter = new SongListAdapter(
            SongItemDiff.INSTANCE
        );
        songListAdapter.callbacks = onSelect;
        VarHandle.storeStoreFence();

        PdfExporter pdfExporterBinding1 = this.binding;
        RecyclerView recyclerView2 = (RecyclerView) pdfExporterBinding1.renderer;
        Context requireContext = requireContext();
        // A RecyclerView shows no rows without a layout manager; a vertical linear one is used
        // here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
            requireContext
        );
        recyclerView2.setLayoutManager(
            linearLayoutManager
        );
        PdfExporter pdfExporterBinding2 = this.binding;
        RecyclerView themedContext = (RecyclerView) pdfExporterBinding2.renderer;
        themedContext.setAdapter(songListAdapter);
        PdfExporter pdfExporterBinding3 = this.binding;

        // The paint check box, the sources check box and the context button each get a handler
        // bound to this fragment; only the byte passed in tells the handlers apart.
        FolderImportClickHandler paintClick = new FolderImportClickHandler((byte) 0);
        paintClick.fragment = this;
        VarHandle.storeStoreFence();
        ((MaterialCheckBox) pdfExporterBinding3.paint).setOnClickListener(
            paintClick
        );
        PdfExporter pdfExporterBinding4 = this.binding;

        FolderImportClickHandler songsClick = new FolderImportClickHandler((byte) 1);
        songsClick.fragment = this;
        VarHandle.storeStoreFence();
        ((MaterialCheckBox) pdfExporterBinding4.sources).setOnClickListener(
            songsClick
        );
        PdfExporter pdfExporterBinding5 = this.binding;

        FolderImportClickHandler clipClick = new FolderImportClickHandler((byte) 2);
        clipClick.fragment = this;
        VarHandle.storeStoreFence();
        ((Button) pdfExporterBinding5.context).setOnClickListener(
            clipClick
        );
        ThrowableUtil.observeEvents(this, getViewModel().events);
        LiveData stateView = getViewModel().stateView;
        // The observers use the view lifecycle owner, so LiveData stops delivering once the view
        // is destroyed and a recreated view registers new observers.
        LifecycleOwner tViewLifecycleOwner = getViewLifecycleOwner();
        // The state callback holds both the fragment and the adapter, so state updates can reach
        // the list built in this call.
        CallbackDispatcher stateAction = new CallbackDispatcher((byte) 11);
        stateAction.target = this;
        stateAction.extra = songListAdapter;
        VarHandle.storeStoreFence();
        ObserverAdapter stateObserver = new ObserverAdapter((byte) 2);
        stateObserver.callback = stateAction;
        VarHandle.storeStoreFence();
        stateView.observe(
            tViewLifecycleOwner,
            stateObserver
        );
        // pendingEventsView and messagesView follow the same pattern, each with its own
        // FolderChangeListener variant.
        LiveData pendingEventsView = getViewModel().pendingEventsView;
        tViewLifecycleOwner = getViewLifecycleOwner();
        FolderChangeListener pendingAction = new FolderChangeListener((byte) 0);
        pendingAction.fragment = this;
        VarHandle.storeStoreFence();
        ObserverAdapter pendingObserver = new ObserverAdapter((byte) 2);
        pendingObserver.callback = pendingAction;
        VarHandle.storeStoreFence();
        pendingEventsView.observe(
            tViewLifecycleOwner,
            pendingObserver
        );
        LiveData messagesView = getViewModel().messagesView;
        tViewLifecycleOwner = getViewLifecycleOwner();
        FolderChangeListener messagesAction = new FolderChangeListener((byte) 1);
        messagesAction.fragment = this;
        VarHandle.storeStoreFence();
        ObserverAdapter messagesObserver = new ObserverAdapter((byte) 2);
        messagesObserver.callback = messagesAction;
        VarHandle.storeStoreFence();
        messagesView.observe(
            tViewLifecycleOwner,
            messagesObserver
        );
        CopyViewModel viewModel = getViewModel();
        // requireArguments throws when the fragment has no arguments; the "source" string is
        // parsed as the folder URI.
        String source = requireArguments().getString("source");
        Uri uri = Uri.parse(source);
        // Start loading only when the source folder changed.
        if (!Equality.areEqual(
            viewModel.uri,
            uri
        )) {
            // The view model keeps the URI across view recreation. The first view sees a different
            // value, stores the URI and launches the load; a view recreated with the same argument
            // finds the URIs equal and launches nothing.
            viewModel.uri = uri;
            LoadUriJob loadJob = new LoadUriJob(viewModel, uri, null, (byte) 5);
            // Launched in the view model's scope, so the load is tied to the view model rather
            // than to this view.
            SharedHelpers.launchCoroutine(
                MathsKt.viewModelScope(viewModel),
                null,
                loadJob,
                3
            );
        }
        pdfExporterBinding3 = this.binding;
        return (LinearLayout) pdfExporterBinding3.documentSource;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Dialog dialog = this.dialog;
        if (dialog != null) {
            // The dismiss listener is cleared first, so the dismiss call below does not run it
            // while the view is being torn down.
            dialog.setOnDismissListener(
                null
            );
        }
        AlertDialog importDialog = this.dialog;
        if (importDialog != null) {
            importDialog.dismiss();
        }
        // Clearing the dialog and the binding stops the fragment from holding on to the destroyed
        // views.
        this.dialog = null;
        this.binding = null;
    }
}
