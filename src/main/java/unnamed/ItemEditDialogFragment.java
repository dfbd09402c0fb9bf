/*
 * Dialog fragment that edits an item's title, type and weight, backed by the shared SetsViewModel.
 * onCreateDialog inflates the layout and checks each required child view. It fills the inputs from
 * the view model's current result, or from an empty DetailState, wires text watchers, the type
 * adapter and the button listeners, and registers a DetailStateObserver on the result. onStart
 * then dismisses the dialog if the result is null, or installs the positive button's listener.
 * showChips rebuilds a chip group from label/action pairs.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Reflection;

public final class ItemEditDialogFragment extends BaseDialogFragment {

	/**
	 * Lazy value built from a LocaleDateFormatProvider of kind 1 that is bound to this fragment in
	 * the constructor.
	 */
	public final Lazy chipHolder;

	/**
	 * Assigned in onCreateDialog and null before it; read back there to supply the dialog's
	 * content view.
	 */
	public SpanSet binding;

	/**
	 * Resolves the lazily created view model held by viewModel.
	 */
	public final SetsViewModel getViewModel() {
		return (SetsViewModel) this.viewModel.getValue();
	}

	/**
	 * Built from the SetsViewModel class and three FragmentValueProvider variants, 0, 1 and 2.
	 */
	public final LazyViewModel viewModel = ThrowableUtil.createAnimationState(this, Reflection.getOrCreateKotlinClass(SetsViewModel.class), new FragmentValueProvider(this, (byte) 0), new FragmentValueProvider(this, (byte) 1), new FragmentValueProvider(this, (byte) 2));

	public ItemEditDialogFragment() {
		LocaleDateFormatProvider lazyInit = new LocaleDateFormatProvider((byte) 1);
		lazyInit.owner = this;
		// The fence publishes owner before the provider is wrapped in Lazy and may run later.
		VarHandle.storeStoreFence();
		Lazy syncLazy = new Lazy(lazyInit);
		this.chipHolder = syncLazy;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// When there is nothing to edit, the dialog is dismissed instead of shown with empty data.
		Object dataVal = getViewModel().result.d();
		if (dataVal == null) {
			dismissInternal(false, false);
		} else {
			Dialog dialog = getDialog();
			dialog.getClass();
			// -1 is DialogInterface.BUTTON_POSITIVE; a listener set here replaces AlertDialog's
			// default click handling, so the button does not dismiss the dialog by itself.
			View d = ((AlertDialog) dialog).getButton(-1);
			SetListEditClickListener actionClickListener2 = new SetListEditClickListener((byte) 0);
			actionClickListener2.fragment = this;
			VarHandle.storeStoreFence();
			d.setOnClickListener(actionClickListener2);
		}
	}

	/**
	 * Joins the wrapper's label, a fixed string resource and the string resource for the wrapper's
	 * type through LabelFormat.buildLabel.
	 */
	public final String getTagLabel(FragmentWrapper wrapper) {
		String d = getString(2131951846);
		return LabelFormat.buildLabel(wrapper.label, d, getString(SharedHelpers.getTypeLabelRes(wrapper.type)));
	}

	@Override
	public final Dialog onCreateDialog(Bundle bundle) {
		DetailState detailState;
		// A fresh DetailState stands in when the view model has no result, so the form can still
		// be built.
		DetailState dataVal = (DetailState) getViewModel().result.d();
		if (dataVal == null) {
			detailState = new DetailState();
		} else {
			detailState = dataVal;
		}
		Context context = requireContext();
		DialogBuilder dialogBuilder = new DialogBuilder(context);
		DialogParams dialogParams = (DialogParams) dialogBuilder.params;
		View inflate = LayoutInflater.from(dialogParams.context).inflate(2131492920, null, false);
		// i tracks the id being looked up, so the error below names the first child view that is
		// missing.
		int i = 2131296335;
		View btnAddTag = (MaterialButton) ViewBindingUtil.findChildViewById(inflate, 2131296335);
		if (btnAddTag != null) {
			i = 2131296408;
			View btnAddTitle = (MaterialButton) ViewBindingUtil.findChildViewById(inflate, 2131296408);
			if (btnAddTitle != null) {
				i = 2131296450;
				ChipGroup chipGroups = (ChipGroup) ViewBindingUtil.findChildViewById(inflate, 2131296450);
				if (chipGroups != null) {
					i = 2131296525;
					TextInputEditText inputTitle = (TextInputEditText) ViewBindingUtil.findChildViewById(inflate, 2131296525);
					if (inputTitle != null) {
						i = 2131296527;
						MaterialAutoCompleteTextView inputType = (MaterialAutoCompleteTextView) ViewBindingUtil.findChildViewById(inflate, 2131296527);
						if (inputType != null) {
							i = 2131296531;
							TextInputEditText inputWeight = (TextInputEditText) ViewBindingUtil.findChildViewById(inflate, 2131296531);
							if (inputWeight != null) {
								i = 2131296632;
								TextInputLayout til1 = (TextInputLayout) ViewBindingUtil.findChildViewById(inflate, 2131296632);
								if (til1 != null) {
									i = 2131296634;
									// These two input layouts are checked only for presence and
									// are not kept.
									if (((TextInputLayout) ViewBindingUtil.findChildViewById(inflate, 2131296634)) != null) {
										i = 2131296639;
										if (((TextInputLayout) ViewBindingUtil.findChildViewById(inflate, 2131296639)) != null) {
											i = 2131297021;
											ChipGroup chipGroup3 = (ChipGroup) ViewBindingUtil.findChildViewById(inflate, 2131297021);
											if (chipGroup3 != null) {
												ScrollView scrollView = (ScrollView) inflate;
												// The binding keeps the scroll root, the first chip
												// group, the first input layout and the second chip
												// group; the other views are used only locally.
												SpanSet spanSet = new SpanSet(0);
												spanSet.scrollView = scrollView;
												spanSet.chipGroup = chipGroups;
												spanSet.inputLayout = til1;
												spanSet.tagChipGroup = chipGroup3;
												VarHandle.storeStoreFence();
												this.binding = spanSet;
												inputTitle.setText(detailState.title);
												inputType.setText(detailState.type);
												inputWeight.setText(detailState.weight);
												// The title watcher also holds the binding; the type
												// and weight watchers are FilterTextWatcher kinds 0
												// and 1 and hold only the fragment.
												BindingTextWatcher titleWatcher = new BindingTextWatcher((byte) 1);
												titleWatcher.binding = spanSet;
												titleWatcher.owner = this;
												VarHandle.storeStoreFence();
												inputTitle.addTextChangedListener(titleWatcher);
												FilterTextWatcher filterTextWatcher = new FilterTextWatcher((byte) 0);
												filterTextWatcher.owner = this;
												VarHandle.storeStoreFence();
												inputType.addTextChangedListener(filterTextWatcher);
												FilterTextWatcher filterTextWatcher2 = new FilterTextWatcher((byte) 1);
												filterTextWatcher2.owner = this;
												VarHandle.storeStoreFence();
												inputWeight.addTextChangedListener(filterTextWatcher2);
												// Type suggestions come from playedWithNames only
												// when the catalog value is LoadedData; null, any
												// other value or a null list gives an empty list.
												Object loadedVal = getViewModel().catalog.d();
												LoadedData loadedData;
												if (loadedVal instanceof LoadedData) {
													loadedData = (LoadedData) loadedVal;
												} else {
													loadedData = null;
												}
												List list = null;
												if (loadedData != null) {
													list = loadedData.playedWithNames;
												}
												if (list == null) {
													list = EmptyLists.INSTANCE;
												}
												Context adapterContext = scrollView.getContext();
												inputType.setAdapter(new ArrayAdapter(adapterContext, 2131492965, list));
												SetListEditClickListener actionClickListener2 = new SetListEditClickListener((byte) 1);
												actionClickListener2.fragment = this;
												VarHandle.storeStoreFence();
												btnAddTag.setOnClickListener(actionClickListener2);
												SetListEditClickListener actionClickListener22 = new SetListEditClickListener((byte) 2);
												actionClickListener22.fragment = this;
												VarHandle.storeStoreFence();
												btnAddTitle.setOnClickListener(actionClickListener22);
												int titleRes;
												// The dialog title resource depends on whether the
												// state already has an id.
												if (detailState.id == null) {
													titleRes = 2131952146;
												} else {
													titleRes = 2131952134;
												}
												dialogBuilder.setTitle(titleRes);
												// binding was assigned a few lines above, so the
												// uninitialized branch is not taken on this path.
												SpanSet spanSet2 = this.binding;
												if (spanSet2 == null) {
													Equality.throwUninitialized("binding");
													throw null;
												}
												dialogParams.view = (ScrollView) spanSet2.scrollView;
												// No listener is given here; onStart installs the
												// positive button's behaviour.
												dialogBuilder.setPositiveButton(2131952157, null);
												DialogButtonHandler negativeHandler = new DialogButtonHandler((byte) 3);
												negativeHandler.owner = this;
												VarHandle.storeStoreFence();
												dialogParams.negativeText = dialogParams.context.getText(2131952126);
												dialogParams.negativeListener = negativeHandler;
												ExportQueue editDetailsVal = getViewModel().result;
												DetailStateObserver stateObserver = new DetailStateObserver((byte) 0);
												stateObserver.owner = this;
												VarHandle.storeStoreFence();
												ObserverAdapter observerAdapter = new ObserverAdapter((byte) 10);
												observerAdapter.callback = stateObserver;
												VarHandle.storeStoreFence();
												// Registers the observer on the view model's result,
												// passing this fragment as the first argument.
												editDetailsVal.e(this, observerAdapter);
												AlertDialog alertDialog = dialogBuilder.create();
												LocaleDateFormatProvider dismissHandler = new LocaleDateFormatProvider((byte) 0);
												dismissHandler.owner = this;
												VarHandle.storeStoreFence();
												// Hooks the dismiss handler and a SetOptionsHolder
												// of kind 7 into the created dialog before returning
												// it.
												ThrowableUtil.setupDialog(alertDialog, this, dismissHandler, new SetOptionsHolder((byte) 7));
												return alertDialog;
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
		// Reached when any required child view is missing; the message names the resource of the
		// id last stored in i.
		ErrorLogUtilsKt.throwError("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
		return null;
	}

	/**
	 * Clears the group, then adds one chip per pair in list order. Each pair's first value is the
	 * chip text and close-icon description, and its Dispatchable goes to the close icon's click
	 * listener.
	 */
	public final void showChips(ChipGroup chipGroup, ArrayList arrayList) {
		chipGroup.removeAllViews();
		int size = arrayList.size();
		int index = 0;
		while (index < size) {
			Object item = arrayList.get(index);
			index++;
			ExportResult exportResult = (ExportResult) item;
			String str = (String) exportResult.first;
			Dispatchable dispatchable = (Dispatchable) exportResult.second;
			Context context = chipGroup.getContext();
			Chip chip = new Chip(context);
			chip.setText(str);
			chip.setCloseIconVisible(true);
			chip.setCloseIconContentDescription(getFormattedString(2131952156, new Object[]{str}));
			ActionClickListener actionClickListener = new ActionClickListener((byte) 10);
			actionClickListener.target = dispatchable;
			VarHandle.storeStoreFence();
			chip.setOnCloseIconClickListener(actionClickListener);
			chipGroup.addView(chip);
		}
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		dialogInterface.getClass();
		// Cancelling hands null to the view model's mutableResult.
		getViewModel().mutableResult.g(null);
	}
}
