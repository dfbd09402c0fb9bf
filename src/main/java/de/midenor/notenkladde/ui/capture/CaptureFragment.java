/*
 * Runs a page-capture screen: it launches the camera or a document picker, shows the photo with a
 * four-corner page outline the user can edit, and asks for a file name through a dialog. The
 * constructor sets up three lazily created view models and four activity-result launchers.
 * onCreateView then looks up every view, wires the listeners and starts observing the view models.
 * The capture state stream drives render, which ends in refreshPreview. binding and form exist
 * only between a successful onCreateView and onDestroyView, and the details-form state moves
 * between savedFormState and the "details_form" bundle key so it survives both view rebuilds and
 * saved instance state.
 */
package de.midenor.notenkladde.ui.capture;

import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.lang.invoke.VarHandle;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AnnotationGrouper;
import unnamed.BaseFragment;
import unnamed.BindingHolder;
import unnamed.CallbackDispatcher;
import unnamed.CallbackRouter;
import unnamed.CaptureCallback;
import unnamed.CaptureClickListener;
import unnamed.CaptureState;
import unnamed.CaptureViewModel;
import unnamed.CenterPoint;
import unnamed.CheckListener;
import unnamed.CommonUtils2;
import unnamed.Capturing;
import unnamed.PageInfo;
import unnamed.PageSaveState;
import unnamed.Problem;
import unnamed.SavingDetails;
import de.midenor.notenkladde.R;
import unnamed.CorrectedPhoto;
import unnamed.DateFormatter;
import unnamed.EmptyMarker;
import unnamed.Equality;
import unnamed.ErrorLogUtilsKt;
import unnamed.Event;
import unnamed.ExportResult;
import unnamed.FrameStatsProcessor;
import unnamed.InputDialog;
import unnamed.JsonValueMapper;
import unnamed.LazyHolder;
import unnamed.LazyViewModel;
import unnamed.LicenseEditorForm;
import unnamed.ListUtils;
import unnamed.ObserverAdapter;
import unnamed.OwnerFunction;
import unnamed.OwnerProvider;
import unnamed.PageQuad;
import unnamed.PendingState;
import unnamed.PlacementController;
import unnamed.PreviewState;
import unnamed.ProcessingState;
import unnamed.RenderReference;
import unnamed.ResetAction;
import unnamed.ResultCallback;
import unnamed.RootViewUtils;
import unnamed.ScanViewModel;
import unnamed.StateFactory;
import unnamed.StoreProvider;
import unnamed.ThrowHelper;
import unnamed.ThrowableUtil;
import unnamed.ToolbarBinding;
import unnamed.ViewFontUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import unnamed.CollectionUtils;
import unnamed.Point;
import unnamed.IntIterator;
import kotlin.LazyThreadSafetyMode;
import unnamed.MarkingPage;
import unnamed.HasNext;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.jvm.internal.Reflection;

/**
 * A fragment whose view is rebuilt on every onCreateView. The view-model delegates and launchers
 * live as long as the fragment, while binding and form are replaced on each rebuild and cleared in
 * onDestroyView.
 */
public final class CaptureFragment extends BaseFragment {

    /**
     * Holds every looked-up view. It is set at the end of a successful onCreateView and nulled in
     * onDestroyView. The methods below call getClass() on it, which throws NullPointerException if
     * they run while no view exists.
     */
    public BindingHolder binding;
    /**
     * Editor bound to the details part of the layout. It is null whenever the view is gone, and
     * that null is how onSaveInstanceState and onDestroyView decide whether to read the form or
     * fall back to savedFormState.
     */
    public LicenseEditorForm form;
    /**
     * Last state of the details form, captured when the view was destroyed. onCreateView uses it
     * only when the incoming savedInstanceState has no "details_form" bundle. onSaveInstanceState
     * writes it out while no form exists.
     */
    public Bundle savedFormState;
    /**
     * Lazy handles for the three view models. The getters near the end of the class read them and
     * cast the value to the matching type.
     */
    public final LazyViewModel captureViewModelDelegate;
    public final LazyViewModel scanViewModelDelegate;
    public final LazyViewModel importViewModelDelegate;
    /**
     * Camera launcher on the TakePicture contract. Its input is the Uri the picture is written to,
     * and its Boolean result goes to the ResultCallback tagged 0. openDocument is the caller in
     * this class.
     */
    public final ActivityResultLauncher photoLauncher;
    /**
     * Document-tree launcher on the OpenDocumentTree contract. Its result, a chosen tree Uri or
     * null when the picker is cancelled, goes to the callback tagged 1.
     */
    public final ActivityResultLauncher documentLauncher;
    /**
     * Launcher on OpenMultipleDocuments. Its input is an array of MIME types, and its result is a
     * list of Uris, empty when the picker is cancelled; that list goes to the callback tagged 2.
     */
    public final ActivityResultLauncher pickLauncher;
    /**
     * A second OpenDocumentTree launcher. It differs from documentLauncher only in its callback,
     * which carries tag 3.
     */
    public final ActivityResultLauncher fileLauncher;

    /**
     * All four launchers are registered here, while the fragment is still being constructed. The
     * Activity Result API requires registerForActivityResult to run before the fragment reaches
     * the CREATED state, and registering later throws IllegalStateException.
     */
    public CaptureFragment() {
        super();
        OwnerProvider captureOwner = new OwnerProvider(this, (byte) 3);
        // NONE means the lazy store holders below do no locking. Their first access must therefore
        // come from one thread, which holds for the lifecycle callbacks here that call the getters
        // on the main thread.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // The owner lookup for the capture view model runs once, on first use. The store provider,
        // the extras provider and the factory built next all read this same holder, so they agree
        // on one owner.
        LazyHolder captureStore = AnnotationGrouper.lazy(mode, new OwnerFunction(captureOwner, (byte) 0));
        StoreProvider captureStoreProvider = new StoreProvider(captureStore, (byte) 0);
        StoreProvider captureExtrasProvider = new StoreProvider(captureStore, (byte) 1);
        StateFactory captureFactory = new StateFactory(this, captureStore, (byte) 1);
        this.captureViewModelDelegate = ThrowableUtil.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CaptureViewModel.class), captureStoreProvider, captureExtrasProvider, captureFactory);
        // The scan view model repeats that scheme with its own holder and its own provider tags.
        // Nothing is shared between this holder and the capture one.
        OwnerProvider scanOwner = new OwnerProvider(this, (byte) 4);
        LazyHolder scanStore = AnnotationGrouper.lazy(mode, new OwnerFunction(scanOwner, (byte) 1));
        StoreProvider scanStoreProvider = new StoreProvider(scanStore, (byte) 2);
        StoreProvider scanExtrasProvider = new StoreProvider(scanStore, (byte) 3);
        StateFactory scanFactory = new StateFactory(this, scanStore, (byte) 0);
        this.scanViewModelDelegate = ThrowableUtil.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScanViewModel.class), scanStoreProvider, scanExtrasProvider, scanFactory);
        // The import view model gets its store, extras and factory from three separate
        // OwnerProvider instances. Unlike the two view models above, it has no shared lazy holder.
        OwnerProvider importStoreProvider = new OwnerProvider(this, (byte) 0);
        OwnerProvider importExtrasProvider = new OwnerProvider(this, (byte) 1);
        OwnerProvider importFactory = new OwnerProvider(this, (byte) 2);
        this.importViewModelDelegate = ThrowableUtil.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FrameStatsProcessor.class), importStoreProvider, importExtrasProvider, importFactory);
        // Despite the local's name, this is the TakePicture contract. It expects a destination Uri
        // as input, which is why openDocument passes one.
        ActivityResultContracts.TakePicture singleMediaPicker = new ActivityResultContracts.TakePicture();
        // The four ResultCallback instances differ only in their tag byte; each also gets a back
        // reference to this fragment.
        ResultCallback photoCallback = new ResultCallback((byte) 0);
        photoCallback.fragment = this;
        // The store-store fence orders the write to fragment before the callback is handed to the
        // registry. Because of it, no reader can see the callback while its fragment field is
        // still unset. The same pattern follows every listener setup in this class.
        VarHandle.storeStoreFence();
        this.photoLauncher = registerForActivityResult(singleMediaPicker, photoCallback);
        // Despite the local's name, this is the document-tree contract and not a media picker.
        ActivityResultContracts.OpenDocumentTree pickMultipleVisualMedia = new ActivityResultContracts.OpenDocumentTree();
        ResultCallback documentCallback = new ResultCallback((byte) 1);
        documentCallback.fragment = this;
        VarHandle.storeStoreFence();
        this.documentLauncher = registerForActivityResult(pickMultipleVisualMedia, documentCallback);
        ActivityResultContracts.OpenMultipleDocuments pickContract = new ActivityResultContracts.OpenMultipleDocuments();
        ResultCallback pickCallback = new ResultCallback((byte) 2);
        pickCallback.fragment = this;
        VarHandle.storeStoreFence();
        this.pickLauncher = registerForActivityResult(pickContract, pickCallback);
        ActivityResultContracts.OpenDocumentTree pickMultipleVisualMedia2 = new ActivityResultContracts.OpenDocumentTree();
        ResultCallback fileCallback = new ResultCallback((byte) 3);
        fileCallback.fragment = this;
        VarHandle.storeStoreFence();
        this.fileLauncher = registerForActivityResult(pickMultipleVisualMedia2, fileCallback);
    }

    /**
     * Looks up the required views one at a time. The first lookup that comes back null ends the
     * chain with i holding that view's id; the method then logs the id's resource name and returns
     * null instead of a view. Only when every view is found does it build the binding, restore the
     * form, attach the listeners and observers, and return the root.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException at once if inflater is null, before anything is inflated.
        inflater.getClass();

        // attachToRoot is false, so the inflated tree is returned as it is and the fragment
        // manager adds it to container later. For that reason this method must return the root
        // itself.
        View view = inflater.inflate(2131492922, container, false);
        // i always holds the id looked up most recently. Both the else branches and the checks
        // without an else leave it at the id of the view that was absent. The error message at the
        // end reports that id. Example: if the chip group lookup returns null, i still holds the
        // id set just before that lookup.
        int i = 2131296274;
        Button button6274 = (Button) ViewFontUtils.findDescendantById(view, 2131296274);
        if (button6274 != null) {
            i = 2131296361;
            Button button6361 = (Button) ViewFontUtils.findDescendantById(view, 2131296361);
            if (button6361 != null) {
                i = 2131296387;
                Button button6387 = (Button) ViewFontUtils.findDescendantById(view, 2131296387);
                if (button6387 != null) {
                    i = 2131296397;
                    ChipGroup chipGroup = (ChipGroup) ViewFontUtils.findDescendantById(view, 2131296397);
                    if (chipGroup != null) {
                        i = 2131296406;
                        Button button6406 = (Button) ViewFontUtils.findDescendantById(view, 2131296406);
                        if (button6406 != null) {
                            i = 2131296407;
                            Button button6407 = (Button) ViewFontUtils.findDescendantById(view, 2131296407);
                            if (button6407 != null) {
                                i = 2131296453;
                                LinearLayout layout6453 = (LinearLayout) ViewFontUtils.findDescendantById(view, 2131296453);
                                if (layout6453 != null) {
                                    i = 2131296465;
                                    View detailsView = ViewFontUtils.findDescendantById(view, 2131296465);
                                    if (detailsView != null) {
                                        // The details sub-view gets its own binding as soon as it
                                        // is found. That binding later backs the
                                        // LicenseEditorForm.
                                        ToolbarBinding formBinding = ToolbarBinding.bind(detailsView);
                                        i = 2131296466;
                                        LinearLayout layout6466 = (LinearLayout) ViewFontUtils.findDescendantById(view, 2131296466);
                                        if (layout6466 != null) {
                                            i = 2131296467;
                                            TextView textView6467 = (TextView) ViewFontUtils.findDescendantById(view, 2131296467);
                                            if (textView6467 != null) {
                                                i = 2131296553;
                                                // Some text views are only checked for presence and
                                                // are never stored in the holder. The layout must
                                                // still contain them, or view creation fails the
                                                // same way as for a stored view.
                                                if ((TextView) ViewFontUtils.findDescendantById(view, 2131296553) != null) {
                                                    i = 2131296555;
                                                    Button button6555 = (Button) ViewFontUtils.findDescendantById(view, 2131296555);
                                                    if (button6555 != null) {
                                                        i = 2131296556;
                                                        if ((TextView) ViewFontUtils.findDescendantById(view, 2131296556) != null) {
                                                            LinearLayout layout6558 = (LinearLayout) ViewFontUtils.findDescendantById(view, 2131296558);
                                                            if (layout6558 != null) {
                                                                MaterialCardView card = (MaterialCardView) ViewFontUtils.findDescendantById(view, 2131296591);
                                                                if (card != null) {
                                                                    Button button6592 = (Button) ViewFontUtils.findDescendantById(view, 2131296592);
                                                                    if (button6592 != null) {
                                                                        TextView textView6593 = (TextView) ViewFontUtils.findDescendantById(view, 2131296593);
                                                                        if (textView6593 != null) {
                                                                            i = 2131296594;
                                                                            if ((TextView) ViewFontUtils.findDescendantById(view, 2131296594) != null) {
                                                                                i = 2131296595;
                                                                                if ((TextView) ViewFontUtils.findDescendantById(view, 2131296595) != null) {
                                                                                    Button button6596 = (Button) ViewFontUtils.findDescendantById(view, 2131296596);
                                                                                    if (button6596 != null) {
                                                                                        Button button6665 = (Button) ViewFontUtils.findDescendantById(view, 2131296665);
                                                                                        if (button6665 != null) {
                                                                                            LinearLayout layout6666 = (LinearLayout) ViewFontUtils.findDescendantById(view, 2131296666);
                                                                                            if (layout6666 != null) {
                                                                                                i = 2131296667;
                                                                                                if ((TextView) ViewFontUtils.findDescendantById(view, 2131296667) != null) {
                                                                                                    Button button6766 = (Button) ViewFontUtils.findDescendantById(view, 2131296766);
                                                                                                    if (button6766 != null) {
                                                                                                        Button button6769 = (Button) ViewFontUtils.findDescendantById(view, 2131296769);
                                                                                                        if (button6769 != null) {
                                                                                                            PageMarkingView pageMarkingView = (PageMarkingView) ViewFontUtils.findDescendantById(view, 2131296806);
                                                                                                            if (pageMarkingView != null) {
                                                                                                                ImageView photoView = (ImageView) ViewFontUtils.findDescendantById(view, 2131296838);
                                                                                                                if (photoView != null) {
                                                                                                                    LinearLayout layout6839 = (LinearLayout) ViewFontUtils.findDescendantById(view, 2131296839);
                                                                                                                    if (layout6839 != null) {
                                                                                                                        TextView textView6842 = (TextView) ViewFontUtils.findDescendantById(view, 2131296842);
                                                                                                                        if (textView6842 != null) {
                                                                                                                            i = 2131296850;
                                                                                                                            if ((TextView) ViewFontUtils.findDescendantById(view, 2131296850) != null) {
                                                                                                                                NestedScrollView scrollView = (NestedScrollView) ViewFontUtils.findDescendantById(view, 2131296851);
                                                                                                                                if (scrollView != null) {
                                                                                                                                    Button button6853 = (Button) ViewFontUtils.findDescendantById(view, 2131296853);
                                                                                                                                    if (button6853 != null) {
                                                                                                                                        Button button6866 = (Button) ViewFontUtils.findDescendantById(view, 2131296866);
                                                                                                                                        if (button6866 != null) {
                                                                                                                                            Chip markingChip = (Chip) ViewFontUtils.findDescendantById(view, 2131296906);
                                                                                                                                            if (markingChip != null) {
                                                                                                                                                Button button7003 = (Button) ViewFontUtils.findDescendantById(view, 2131297003);
                                                                                                                                                if (button7003 != null) {
                                                                                                                                                    // The root of the inflated layout must be a
                                                                                                                                                    // ConstraintLayout. Any other root type makes this
                                                                                                                                                    // cast throw ClassCastException.
                                                                                                                                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                                                                                                                    BindingHolder holder = new BindingHolder();
                                                                                                                                                    holder.root = constraintLayout;
                                                                                                                                                    holder.button6274 = button6274;
                                                                                                                                                    holder.button6361 = button6361;
                                                                                                                                                    holder.button6387 = button6387;
                                                                                                                                                    holder.chipGroup = chipGroup;
                                                                                                                                                    holder.button6406 = button6406;
                                                                                                                                                    holder.button6407 = button6407;
                                                                                                                                                    holder.layout6453 = layout6453;
                                                                                                                                                    holder.layout6466 = layout6466;
                                                                                                                                                    holder.textView6467 = textView6467;
                                                                                                                                                    holder.button6555 = button6555;
                                                                                                                                                    holder.layout6558 = layout6558;
                                                                                                                                                    holder.card = card;
                                                                                                                                                    holder.button6592 = button6592;
                                                                                                                                                    holder.textView6593 = textView6593;
                                                                                                                                                    // The card shows how far an import of pages has come (showCount).
                                                                                                                                                    holder.rangeBar = card;
                                                                                                                                                    // rangeLabel and textView6593 are the same TextView,
                                                                                                                                                    // just as rangeBar and card are the same card. A
                                                                                                                                                    // write through either field therefore lands on one
                                                                                                                                                    // view.
                                                                                                                                                    holder.rangeLabel = textView6593;
                                                                                                                                                    // Applies the marked corners (CaptureClickListener's default action); enabled while corners are found.
                                                                                                                                                    holder.button = button6361;
                                                                                                                                                    holder.button6596 = button6596;
                                                                                                                                                    holder.button6665 = button6665;
                                                                                                                                                    holder.layout6666 = layout6666;
                                                                                                                                                    holder.button6766 = button6766;
                                                                                                                                                    holder.button6769 = button6769;
                                                                                                                                                    holder.pageMarkingView = pageMarkingView;
                                                                                                                                                    holder.photoView = photoView;
                                                                                                                                                    holder.layout6839 = layout6839;
                                                                                                                                                    holder.textView6842 = textView6842;
                                                                                                                                                    holder.scrollView = scrollView;
                                                                                                                                                    holder.button6853 = button6853;
                                                                                                                                                    holder.button6866 = button6866;
                                                                                                                                                    holder.markingChip = markingChip;
                                                                                                                                                    holder.button7003 = button7003;
                                                                                                                                                    // The fence completes all field writes to holder
                                                                                                                                                    // before the holder becomes visible through
                                                                                                                                                    // this.binding.
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    this.binding = holder;
                                                                                                                                                    LicenseEditorForm detailsForm = new LicenseEditorForm(formBinding);
                                                                                                                                                    // Prefers the bundle saved with the instance. If
                                                                                                                                                    // savedInstanceState is null or has no
                                                                                                                                                    // "details_form" entry, it falls back to
                                                                                                                                                    // savedFormState from the previous onDestroyView.
                                                                                                                                                    // Example: a view rebuilt with savedInstanceState
                                                                                                                                                    // null uses the cached bundle. In a newly
                                                                                                                                                    // constructed fragment savedFormState starts null,
                                                                                                                                                    // so only the saved bundle can supply state.
                                                                                                                                                    Bundle formState = (((savedInstanceState == null) || savedInstanceState.getBundle("details_form") == null) ? this.savedFormState : savedInstanceState.getBundle("details_form"));
                                                                                                                                                    // With neither source, the form keeps the values it
                                                                                                                                                    // was constructed with.
                                                                                                                                                    if (formState != null) {
                                                                                                                                                        detailsForm.restoreState(formState);
                                                                                                                                                    }
                                                                                                                                                    CaptureCallback consumer = new CaptureCallback((byte) 5);
                                                                                                                                                    consumer.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    // The form gets its callback (tag 5) before it is
                                                                                                                                                    // stored in this.form. As a result, the field never
                                                                                                                                                    // exposes a form without that callback.
                                                                                                                                                    detailsForm.hintColor = consumer;
                                                                                                                                                    this.form = detailsForm;
                                                                                                                                                    BindingHolder views = this.binding;
                                                                                                                                                    // getClass() only checks binding for null here.
                                                                                                                                                    // binding was assigned a few lines earlier, so this
                                                                                                                                                    // check passes.
                                                                                                                                                    views.getClass();

                                                                                                                                                    // Fourteen buttons each get their own
                                                                                                                                                    // CaptureClickListener bound to this fragment. Their
                                                                                                                                                    // tags run from 0 to 14 without 11, and each tag is
                                                                                                                                                    // used exactly once.
                                                                                                                                                    View view6406 = views.button6406;
                                                                                                                                                    CaptureClickListener cl1 = new CaptureClickListener((byte) 2);
                                                                                                                                                    cl1.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6406.setOnClickListener(cl1);

                                                                                                                                                    View view6407 = views.button6407;
                                                                                                                                                    CaptureClickListener cl2 = new CaptureClickListener((byte) 3);
                                                                                                                                                    cl2.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6407.setOnClickListener(cl2);

                                                                                                                                                    View view6766 = views.button6766;
                                                                                                                                                    CaptureClickListener cl3 = new CaptureClickListener((byte) 4);
                                                                                                                                                    cl3.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6766.setOnClickListener(cl3);

                                                                                                                                                    View view6596 = views.button6596;
                                                                                                                                                    CaptureClickListener cl4 = new CaptureClickListener((byte) 5);
                                                                                                                                                    cl4.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6596.setOnClickListener(cl4);

                                                                                                                                                    View view6555 = views.button6555;
                                                                                                                                                    CaptureClickListener cl5 = new CaptureClickListener((byte) 6);
                                                                                                                                                    cl5.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6555.setOnClickListener(cl5);

                                                                                                                                                    View view6769 = views.button6769;
                                                                                                                                                    CaptureClickListener cl6 = new CaptureClickListener((byte) 7);
                                                                                                                                                    cl6.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6769.setOnClickListener(cl6);

                                                                                                                                                    View view6853 = views.button6853;
                                                                                                                                                    CaptureClickListener cl7 = new CaptureClickListener((byte) 8);
                                                                                                                                                    cl7.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6853.setOnClickListener(cl7);

                                                                                                                                                    View view6274 = views.button6274;
                                                                                                                                                    CaptureClickListener cl8 = new CaptureClickListener((byte) 9);
                                                                                                                                                    cl8.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6274.setOnClickListener(cl8);

                                                                                                                                                    View view7003 = views.button7003;
                                                                                                                                                    CaptureClickListener cl9 = new CaptureClickListener((byte) 10);
                                                                                                                                                    cl9.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view7003.setOnClickListener(cl9);

                                                                                                                                                    // Toggling the marking chip reaches this listener.
                                                                                                                                                    // refreshPreview reads the chip's checked state to
                                                                                                                                                    // decide whether the page marking view replaces the
                                                                                                                                                    // plain photo.
                                                                                                                                                    Chip chipView = views.markingChip;
                                                                                                                                                    CheckListener checkListener = new CheckListener((byte) 0);
                                                                                                                                                    checkListener.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    chipView.setOnCheckedChangeListener(checkListener);

                                                                                                                                                    View view6665 = views.button6665;
                                                                                                                                                    CaptureClickListener cl10 = new CaptureClickListener((byte) 12);
                                                                                                                                                    cl10.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6665.setOnClickListener(cl10);

                                                                                                                                                    View view6387 = views.button6387;
                                                                                                                                                    CaptureClickListener cl11 = new CaptureClickListener((byte) 13);
                                                                                                                                                    cl11.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6387.setOnClickListener(cl11);

                                                                                                                                                    // button6361 is stored in the binding twice, as
                                                                                                                                                    // button6361 and as button. This is its only click
                                                                                                                                                    // listener, with tag 14.
                                                                                                                                                    View view6361 = views.button6361;
                                                                                                                                                    CaptureClickListener cl12 = new CaptureClickListener((byte) 14);
                                                                                                                                                    cl12.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6361.setOnClickListener(cl12);

                                                                                                                                                    // The page-change callback holds this binding holder
                                                                                                                                                    // as well as the fragment. A new dispatcher is made
                                                                                                                                                    // in every onCreateView, so it refers to the holder
                                                                                                                                                    // built in the same call as the marking view it is
                                                                                                                                                    // attached to.
                                                                                                                                                    PageMarkingView markingView = views.pageMarkingView;
                                                                                                                                                    CallbackDispatcher pageCallback = new CallbackDispatcher((byte) 7);
                                                                                                                                                    pageCallback.target = views;
                                                                                                                                                    pageCallback.extra = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    markingView.setOnPageChanged(pageCallback);

                                                                                                                                                    View view6866 = views.button6866;
                                                                                                                                                    CaptureClickListener cl13 = new CaptureClickListener((byte) 0);
                                                                                                                                                    cl13.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6866.setOnClickListener(cl13);
                                                                                                                                                    // Messages from the capture and the scan view models
                                                                                                                                                    // go through the same helper, bound to this
                                                                                                                                                    // fragment.
                                                                                                                                                    AnnotationGrouper.observeMessages(this, getCaptureViewModel().messages);
                                                                                                                                                    AnnotationGrouper.observeMessages(this, getScanViewModel().messages);
                                                                                                                                                    // The observers are tied to getViewLifecycleOwner
                                                                                                                                                    // and not to the fragment. LiveData delivers to them
                                                                                                                                                    // only while the view is started and removes them
                                                                                                                                                    // when the view is destroyed, so they do not run
                                                                                                                                                    // after onDestroyView has set binding to null.
                                                                                                                                                    LiveData stateData = getCaptureViewModel().stateFlowView;
                                                                                                                                                    LifecycleOwner stateOwner = getViewLifecycleOwner();
                                                                                                                                                    // Each new CaptureState is passed to render.
                                                                                                                                                    // LiveData also hands its latest value to a newly
                                                                                                                                                    // active observer, so a rebuilt view is drawn from
                                                                                                                                                    // the current state right away.
                                                                                                                                                    RenderReference renderReference = new RenderReference(this, CaptureFragment.class, "render", "render(Lde/midenor/notenkladde/capture/CaptureState;)Lkotlin/Unit;", (byte) 0);
                                                                                                                                                    ObserverAdapter observer = new ObserverAdapter((byte) 0);
                                                                                                                                                    observer.callback = renderReference;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    stateData.observe(stateOwner, observer);
                                                                                                                                                    // The latest value of this action stream is also
                                                                                                                                                    // read directly by refreshPreview, as the Event that
                                                                                                                                                    // holds the bitmap and the photo.
                                                                                                                                                    LiveData previewData = getCaptureViewModel().actionFlowView;
                                                                                                                                                    LifecycleOwner previewOwner = getViewLifecycleOwner();
                                                                                                                                                    CaptureCallback consumer2 = new CaptureCallback((byte) 0);
                                                                                                                                                    consumer2.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    ObserverAdapter observer2 = new ObserverAdapter((byte) 0);
                                                                                                                                                    observer2.callback = consumer2;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    previewData.observe(previewOwner, observer2);
                                                                                                                                                    // The scan view model's result feeds the callback
                                                                                                                                                    // tagged 1.
                                                                                                                                                    LiveData resultsData = getScanViewModel().result;
                                                                                                                                                    LifecycleOwner resultsOwner = getViewLifecycleOwner();
                                                                                                                                                    CaptureCallback consumer3 = new CaptureCallback((byte) 1);
                                                                                                                                                    consumer3.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    ObserverAdapter observer3 = new ObserverAdapter((byte) 0);
                                                                                                                                                    observer3.callback = consumer3;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    resultsData.observe(resultsOwner, observer3);
                                                                                                                                                    // Each re-read of this.binding repeats the null
                                                                                                                                                    // check. All of these reads see the holder assigned
                                                                                                                                                    // earlier in this call.
                                                                                                                                                    BindingHolder rootBinding = this.binding;
                                                                                                                                                    rootBinding.getClass();

                                                                                                                                                    ConstraintLayout constraintLayout2 = rootBinding.root;
                                                                                                                                                    constraintLayout2.getClass();
                                                                                                                                                    CaptureCallback consumer4 = new CaptureCallback((byte) 2);
                                                                                                                                                    consumer4.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    // Attached to the layout root after the observers
                                                                                                                                                    // are in place, with callback tag 2.
                                                                                                                                                    RootViewUtils.attach(this, constraintLayout2, consumer4);
                                                                                                                                                    LiveData countData = getImportViewModel().output;
                                                                                                                                                    LifecycleOwner countOwner = getViewLifecycleOwner();
                                                                                                                                                    // The router carries this fragment and the name and
                                                                                                                                                    // signature of showCount. LiveData passes each value
                                                                                                                                                    // of the import view model's output to it.
                                                                                                                                                    CallbackRouter callbackRouter = new CallbackRouter(1, this, CaptureFragment.class, "showCount", "showCount(Lde/midenor/notenkladde/ui/importing/ImportCount;)V", 0, (byte) 4);
                                                                                                                                                    ObserverAdapter observer4 = new ObserverAdapter((byte) 0);
                                                                                                                                                    observer4.callback = callbackRouter;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    countData.observe(countOwner, observer4);
                                                                                                                                                    BindingHolder buttonBinding = this.binding;
                                                                                                                                                    buttonBinding.getClass();

                                                                                                                                                    // button6592 is wired only after all observers are
                                                                                                                                                    // registered, unlike the other buttons, and uses tag
                                                                                                                                                    // 1.
                                                                                                                                                    View view6592 = buttonBinding.button6592;
                                                                                                                                                    CaptureClickListener cl14 = new CaptureClickListener((byte) 1);
                                                                                                                                                    cl14.fragment = this;
                                                                                                                                                    VarHandle.storeStoreFence();
                                                                                                                                                    view6592.setOnClickListener(cl14);
                                                                                                                                                    BindingHolder finalBinding = this.binding;
                                                                                                                                                    finalBinding.getClass();

                                                                                                                                                    // Returns the binding's root, which is the same
                                                                                                                                                    // object as the view inflated at the start.
                                                                                                                                                    ConstraintLayout constraintLayout3 = finalBinding.root;
                                                                                                                                                    constraintLayout3.getClass();
                                                                                                                                                    return constraintLayout3;
                                                                                                                                                }
                                                                                                                                                i = 2131297003;
                                                                                                                                            } else {
                                                                                                                                                i = 2131296906;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            i = 2131296866;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        i = 2131296853;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    i = 2131296851;
                                                                                                                                }
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            i = 2131296842;
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        i = 2131296839;
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    i = 2131296838;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i = 2131296806;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i = 2131296769;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = 2131296766;
                                                                                                    }
                                                                                                }
                                                                                            } else {
                                                                                                i = 2131296666;
                                                                                            }
                                                                                        } else {
                                                                                            i = 2131296665;
                                                                                        }
                                                                                    } else {
                                                                                        i = 2131296596;
                                                                                    }
                                                                                }
                                                                            }
                                                                        } else {
                                                                            i = 2131296593;
                                                                        }
                                                                    } else {
                                                                        i = 2131296592;
                                                                    }
                                                                } else {
                                                                    i = 2131296591;
                                                                }
                                                            } else {
                                                                i = 2131296558;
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
            }
        }
        // Reached only through a failed lookup. The resource name of the absent view's id is
        // logged and null is returned, so this.binding is not assigned by this call and the
        // fragment shows no content view.
        ErrorLogUtilsKt.error("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Tears down the view while the fragment object itself may live on.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LicenseEditorForm detailsForm = this.form;
        // Copies the form's state out before the form is dropped; otherwise the next onCreateView
        // or onSaveInstanceState would have nothing to restore. When no form exists,
        // savedFormState is overwritten with null, which discards any older cached bundle.
        this.savedFormState = (detailsForm != null) ? detailsForm.saveState() : null;
        this.form = null;
        // After this, any method that dereferences binding throws until onCreateView succeeds
        // again.
        this.binding = null;
    }

    /**
     * Each resume compares the resolver's current folder Uri with the one the view model last
     * stored, and acts only when they differ.
     */
    @Override
    public final void onResume() {
        super.onResume();
        CaptureViewModel vm1 = getCaptureViewModel();
        Uri uri = vm1.fileResolver.getFolderUri();
        // A null folder Uri, or the same one as before, changes nothing. imageUri is updated
        // before the source is built, so a Uri whose source comes back null is not retried on the
        // next resume; only a different Uri triggers another attempt.
        if ((uri != null) && !uri.equals(vm1.imageUri)) {
            vm1.imageUri = uri;
            if ((vm1.imageSource = vm1.createImageSource(uri)) != null) {
                // Only with a non-null source is the capture controller updated and the view-model
                // state saved, in that order.
                new JsonValueMapper((byte) 10).apply(vm1.captureState);
                vm1.saveState();
            }
        }
    }

    /**
     * Saves the form from whichever copy exists: the live form if the view is up, otherwise the
     * bundle cached in onDestroyView. With neither, no "details_form" key is written, and
     * onCreateView then falls back to savedFormState.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        LicenseEditorForm detailsForm = this.form;
        Bundle formState;
        if (detailsForm != null) {
            formState = detailsForm.saveState();
        } else {
            formState = this.savedFormState;
        }
        if (formState != null) {
            outState.putBundle("details_form", formState);
        }
    }

    /**
     * Acts only in PreviewState. If the preview already has a placement, meaning anything other
     * than EmptyMarker.INSTANCE, the flag chooses accept(null) for true or discard(null) for
     * false, and no dialog appears. Otherwise a file-name dialog is shown, carrying a suggested
     * name and the flag.
     */
    public final void promptFileName(boolean asOriginal) {
        // d() yields the stream's current value, which is null before any state has been emitted.
        // Null and any state other than PreviewState make this method do nothing.
        Object state = getCaptureViewModel().stateFlowView.d();
        PreviewState preview = (state instanceof PreviewState) ? (PreviewState) state : null;
        if (preview != null) {
            if (!Equality.areEqual(preview.placement, EmptyMarker.INSTANCE)) {
                CaptureViewModel viewModel = getCaptureViewModel();
                if (asOriginal) {
                    viewModel.accept(null);
                    return;
                } else {
                    viewModel.discard(null);
                    return;
                }
            }
            // Looking up the "piece_file_name" tag keeps a second call from stacking another
            // dialog while one is still attached.
            if (this.getChildFragmentManager().findFragmentByTag("piece_file_name") == null) {
                getCaptureViewModel();
                InputDialog inputDialog = new InputDialog();
                // The suggested name is the current instant, formatted in the device's default
                // time zone.
                ExportResult pair = new ExportResult("suggested", DateFormatter.format(Instant.now(), ZoneId.systemDefault()));
                // The dialog receives two entries keyed "suggested" and "original"; the second
                // carries asOriginal unchanged.
                ExportResult[] args = new ExportResult[]{pair, new ExportResult("original", asOriginal)};
                inputDialog.setArguments(CommonUtils2.bundleOf(args));
                inputDialog.show(this.getChildFragmentManager(), "piece_file_name");
            }
        }
    }

    /**
     * Casts the delegate's value. The constructor builds this delegate with ScanViewModel.class,
     * so the cast matches.
     */
    public final ScanViewModel getScanViewModel() {
        return (ScanViewModel) this.scanViewModelDelegate.getValue();
    }

    /**
     * The delegate behind this getter is built for FrameStatsProcessor, and that is the type
     * returned.
     */
    public final FrameStatsProcessor getImportViewModel() {
        return (FrameStatsProcessor) this.importViewModelDelegate.getValue();
    }

    public final CaptureViewModel getCaptureViewModel() {
        return (CaptureViewModel) this.captureViewModelDelegate.getValue();
    }

    /**
     * Starts the camera and tells it to write the picture to target; a null target is ignored. If
     * no app can handle the request, launch throws ActivityNotFoundException. The capture
     * controller is then reset and the view-model state saved instead of leaving the state as it
     * was.
     */
    public final void openDocument(Uri target) {
        if (target == null) {
            return;
        }
        try {
            this.photoLauncher.launch(target);
        } catch (ActivityNotFoundException unused) {
            CaptureViewModel viewModel = getCaptureViewModel();
            PlacementController controller = viewModel.captureState;
            // Checks the controller for null before the reset is dispatched.
            controller.getClass();
            controller.dispatch(ResetAction.INSTANCE);
            // Saving comes after the dispatch, so the saved state already includes the reset.
            viewModel.saveState();
        }
    }

    /**
     * Reads the outline from the marking view and returns its corners in a fixed order: sorted
     * around their centroid by CenterPoint, then rotated so the corner with the smallest x + y
     * comes first. Returns null when there is no outline or when the reordered quad fails isValid.
     * It needs a live view, since binding is dereferenced.
     */
    public final PageQuad detectPageCorners() {
        BindingHolder views = this.binding;
        views.getClass();

        PageQuad quad = views.pageMarkingView.getPage();
        if (quad != null) {
            // The code assumes exactly four corners: both sums are divided by 4.0, and the
            // rotation below indexes modulo 4.
            Iterable corners = quad.corners;
            double sumY = 0.0;
            double sumX = 0.0;
            for (Point corner : (Iterable<Point>) corners) {
                sumX += corner.x;
            }
            // Centre from the mean of the coordinates. Example: corners (0,0), (2,0), (2,1) and
            // (0,1) give sumX 4, so centerX is 1.0; sumY 2 gives centerY 0.5.
            double centerX = sumX / 4.0;
            for (Point corner : (Iterable<Point>) corners) {
                sumY += corner.y;
            }
            // Order the corners around their common centre.
            CenterPoint comparator = new CenterPoint();
            comparator.centerY = sumY / 4.0;
            comparator.centerX = centerX;
            VarHandle.storeStoreFence();
            // From here on, the method indexes into this sorted list and not into corners.
            List list = CollectionUtils.sortedWith(corners, comparator);
            // HasNext and IntIterator are two views of one iterator object, so hasNext reflects
            // each nextInt call made through the other.
            Iterator iterator = ListUtils.indices(list).iterator();
            HasNext progression = (HasNext) iterator;
            // An empty corner list has no indices and ends in failNoSuchElement instead of
            // returning null.
            if (progression.hasNext) {
                // Start from the corner with the smallest x + y.
                IntIterator indices = (IntIterator) iterator;
                int index = indices.nextInt();
                if (progression.hasNext) {
                    double best = ((Point) list.get(index)).x + ((Point) list.get(index)).y;
                    do {
                        int next = indices.nextInt();
                        double sum = ((Point) list.get(next)).x + ((Point) list.get(next)).y;
                        // Only a strictly smaller sum replaces the best, so on a tie the earlier
                        // index in sorted order wins. Example: sums 1, 2, 1, 0 in list order pick
                        // index 3.
                        if (Double.compare(best, sum) > 0) {
                            index = next;
                            best = sum;
                        }
                    } while (progression.hasNext);
                }
                // The rotation keeps the cyclic order from the sort and changes only the starting
                // corner. Example: sorted [(1,0), (1,1), (0,1), (0,0)] with index 3 gives [(0,0),
                // (1,0), (1,1), (0,1)].
                ArrayList<Point> rotated = new ArrayList<>(4);
                int i = 0;
                while (i < 4) {
                    int offset = i;
                    rotated.add((Point) list.get((index + offset) % 4));
                    i = offset + 1;
                }
                Point corner1 = rotated.get(0);
                Point corner2 = rotated.get(1);
                Point corner3 = rotated.get(2);
                Point corner4 = rotated.get(3);
                PageQuad ordered = new PageQuad(corner1, corner2, corner3, corner4);
                // A quad that fails isValid falls through to the null return, the same result as
                // having no outline.
                if (ordered.isValid()) {
                    return ordered;
                }
            } else {
                ThrowHelper.failNoSuchElement();
            }
        }
        return null;
    }

    /**
     * Shows the controls of the step the capture is in, one group a step (0 VISIBLE, 8 GONE), and
     * the reason a page was not saved; then the photo and the page marking follow the state.
     */
    public final void render(CaptureState state) {
        // binding is not null-checked here. render is reached through the view-lifecycle observer,
        // which does not run after the view is destroyed.
        BindingHolder views = this.binding;
        CaptureViewModel viewModel = getCaptureViewModel();
        // Whether a folder is set decides between the group shown before setup and the group for a
        // page being saved.
        boolean folder = viewModel.fileResolver.getFolderUri() != null;
        // The page info group reads from PageSaveState or SavingDetails. Every other state yields
        // null, which hides layout6839.
        PageInfo piece = (state instanceof PageSaveState) ? ((PageSaveState) state).pageInfo : (state instanceof SavingDetails) ? ((SavingDetails) state).piece : null;
        // Only PreviewState can carry a problem. In any other state problem is null, which hides
        // both the message and button6407.
        Problem problem = (state instanceof PreviewState) ? ((PreviewState) state).problem : null;
        // Example: with a folder set and a PageSaveState, layout6453 is hidden, layout6466 is
        // shown, and layout6839 is shown when pageInfo is non-null.
        views.layout6453.setVisibility(folder ? 8 : 0);
        views.layout6466.setVisibility((folder && state instanceof PageSaveState) ? 0 : 8);
        // button6769 depends on the controller's label and not on the state, so it can be visible
        // in any state.
        views.button6769.setVisibility((viewModel.captureState.label != null) ? 0 : 8);
        // These three text views are fetched by id on every render instead of from the binding,
        // which never stored them.
        views.root.findViewById(R.id.capture_text_6556).setVisibility((state instanceof Capturing) ? 0 : 8);
        views.root.findViewById(R.id.capture_text_6594).setVisibility((state instanceof PendingState) ? 0 : 8);
        views.root.findViewById(R.id.capture_text_6595).setVisibility((state instanceof ProcessingState) ? 0 : 8);
        views.layout6558.setVisibility((state instanceof PreviewState) ? 0 : 8);
        views.textView6842.setVisibility((problem != null) ? 0 : 8);
        if (problem != null) {
            // Example: MetadataUnreadable selects capture_text_metadata. Any problem other than
            // the two named ones falls back to capture_text_failed.
            views.textView6842.setText((problem == Problem.FolderUnavailable) ? R.string.capture_text_folder : (problem == Problem.MetadataUnreadable) ? R.string.capture_text_metadata : R.string.capture_text_failed);
        }
        // Only the folder problem also shows button6407; the other problems show text only.
        views.button6407.setVisibility((problem == Problem.FolderUnavailable) ? 0 : 8);
        views.layout6666.setVisibility((state instanceof MarkingPage) ? 0 : 8);
        views.layout6839.setVisibility((piece != null) ? 0 : 8);
        // Runs last, so the photo and the outline follow the state just rendered. refreshPreview
        // reads the state from the view model again instead of taking this argument.
        refreshPreview();
    }

    /**
     * Takes no argument: it reads the current state and action values from the view model,
     * together with the chip. That lets it run from render or on its own and give the same result
     * for the same values.
     */
    public final void refreshPreview() {
        CaptureState state = (CaptureState) getCaptureViewModel().stateFlowView.d();
        // With no state yet there is nothing to show, and binding is not touched. This early
        // return is the only path that completes while no view exists.
        if (state == null) {
            return;
        }
        // event may be null. In that case the photo view gets a null bitmap and the marking view a
        // null photo.
        Event event = (Event) getCaptureViewModel().actionFlowView.d();
        BindingHolder checkBinding = this.binding;
        checkBinding.getClass();

        boolean isChecked = checkBinding.markingChip.isChecked();
        // Example: a PreviewState with the chip unchecked keeps usePageMarker at 0, so photoView
        // shows; checking the chip switches the same preview to pageMarkingView. In MarkingPage
        // and PendingState the chip has no effect.
        int usePageMarker = 0;
        // The marking view replaces the plain photo when the chip is checked or when the state is
        // MarkingPage or PendingState. Because of this, exactly one of photoView and
        // pageMarkingView is visible during a captured state.
        if ((isChecked || (state instanceof MarkingPage || state instanceof PendingState))) {
            usePageMarker = 1;
        }
        BindingHolder photoBinding = this.binding;
        photoBinding.getClass();

        // For states outside isCapturedKind, both views are hidden whatever the chip says.
        photoBinding.photoView.setVisibility(((isCapturedKind(state) && (usePageMarker == 0))) ? 0 : 8);
        BindingHolder markingBinding = this.binding;
        markingBinding.getClass();

        markingBinding.pageMarkingView.setVisibility((isCapturedKind(state) && (usePageMarker != 0)) ? 0 : 8);
        BindingHolder bitmapBinding = this.binding;
        bitmapBinding.getClass();

        // Both views receive their image on every call, whether they are shown or not.
        bitmapBinding.photoView.setImageBitmap((event != null) ? event.bitmap : null);
        BindingHolder sourceBinding = this.binding;
        sourceBinding.getClass();

        sourceBinding.pageMarkingView.setPhoto((event != null) ? event.photo : null);
        // The outline shows the marked corners (the whole photo when none were found); they can be
        // dragged while the corners are being marked.
        CorrectedPhoto corrected = (state instanceof MarkingPage) ? ((MarkingPage) state).corrected : (state instanceof PreviewState) ? ((PreviewState) state).corrected : null;
        // The quad of a PendingState comes first; otherwise the corrections of MarkingPage or
        // PreviewState supply it. States outside isCapturedKind have neither, so they always pass
        // null to setPage.
        PageQuad quad = (state instanceof PendingState) ? ((PendingState) state).quad : (corrected != null) ? corrected.corrections.quad : null;
        // Example: ProcessingState is a captured state with no quad, so it gets the square (0,0),
        // (1,0), (1,1), (0,1). A state outside isCapturedKind gets null instead.
        sourceBinding.pageMarkingView.setPage((quad != null || !isCapturedKind(state)) ? quad : new PageQuad(new Point(0, 0), new Point(1, 0), new Point(1, 1), new Point(0, 1)));
        // Only MarkingPage lets the outline be changed; PendingState and PreviewState show it
        // read-only.
        sourceBinding.pageMarkingView.setEditable(state instanceof MarkingPage);
    }

    /**
     * True only for PreviewState, ProcessingState, MarkingPage and PendingState. Any other state,
     * and null, counts as not captured.
     */
    public static boolean isCapturedKind(CaptureState state) {
        // refreshPreview uses this test both for the visibility of the two views and to choose
        // between null and the fallback square.
        if ((!(state instanceof PreviewState)) && (!(state instanceof ProcessingState)) && (!(state instanceof MarkingPage)) && (!(state instanceof PendingState))) {
            return false;
        }
        return true;
    }
}
