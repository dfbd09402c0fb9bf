/*
 * Previews a pending import from CopyViewModel and, for each clashing field, lets the user choose
 * between the here value and the imported one. onCreateDialog walks every preview, adding text
 * lines through addHeading and one RadioGroup per clash whose buttons record the choice through
 * CopyModeListener. Both buttons pass the same pending import to DialogAction, and cancelling
 * clears its category in the view model. With no pending import, the dialog dismisses itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

public final class SetDetailsDialog extends BaseDialogFragment {
	public final Lazy viewModel;

	public SetDetailsDialog() {
		StringBuilderHelper ownerProvider = new StringBuilderHelper((byte) 8);
		ownerProvider.owner = this;
		// Publishes the owner field before ownerProvider is shared with the lazy chain built
		// below.
		VarHandle.storeStoreFence();

		// LazyThreadSafetyMode.NONE gives no locking, so the store owner must be resolved from one
		// thread only; both providers share this one lazy.
		LazyHolder storeOwner = LazyFactory.create(LazyThreadSafetyMode.NONE, new LazyInitializer(ownerProvider, (byte) 11));
		StoreProvider storeProvider = new StoreProvider(storeOwner, (byte) 16);
		StoreProvider extrasProvider = new StoreProvider(storeOwner, (byte) 17);
		this.viewModel = StringExtensions.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CopyViewModel.class), storeProvider, extrasProvider, new FragmentResolver(this, storeOwner, (byte) 3));
	}

	// flags: bit 2 clear selects the heading style with top padding, bit 4 clear the secondary style
	public static void addHeading(SetDetailsDialog dialog, LinearLayout layout, String label, int flags) {
		int type;

		// With bit 2 clear, the heading appearance wins whatever bit 4 holds; flags 6 sets both
		// bits and falls through to the third appearance.
		int heading = (flags & 2) != 0 ? 0 : 1;
		int secondary = (flags & 4) != 0 ? 0 : 1;
		TextView text = new TextView(layout.getContext());
		text.setText(label);
		// 5 is View.TEXT_ALIGNMENT_VIEW_START.
		text.setTextAlignment(5);

		if (heading != 0) {
			type = 2132017656;
		} else if (secondary != 0) {
			type = 2132017647;
		} else {
			type = 2132017639;
		}
		text.setTextAppearance(type);
		if (heading != 0) {
			Resources w = text.getResources();
			int level = w.getDimensionPixelSize(2131099790);
			// Only heading lines get top padding, half of the dimension used for the layout
			// padding; e.g. 32 px gives 16 px.
			type = level / 2;
			text.setPadding(0, type, 0, 0);
		}

		layout.addView(text);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		PendingImport pending = (PendingImport) this.getViewModel().pendingEventsView.d();
		if (pending == null) {
			// With nothing to preview, the fragment dismisses itself and still returns the
			// superclass dialog, because a Dialog must be returned.
			this.dismissInternal(true, false);
			return super.onCreateDialog(savedInstanceState);
		} else {
			boolean includeStrokes = pending.includeStrokes;
			List previews = pending.previews;

			EntryJoinPreview preview;
			String text;

			int count = 0;
			LinearLayout layout = new LinearLayout(this.requireContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			Resources resources = layout.getResources();
			int padding = resources.getDimensionPixelSize(2131099790);
			layout.setPadding(padding, padding, padding, padding);
			Iterator iterator = previews.iterator();

			while (iterator.hasNext()) {
				Object next = iterator.next();
				int nextCount = count + 1;
				// count turns negative only after int overflow, and throwIndexOverflow then
				// throws.
				if (count < 0) {
					CollectionUtilsKt.throwIndexOverflow();
					throw null;
				}

				preview = (EntryJoinPreview) next;
				// Titles per preview appear only when there are several previews; e.g. a second
				// preview whose here entry has no page is titled with nextCount, which is 2.
				if (previews.size() > 1) {
					PositionInfo pos = preview.here.page;
					text = this.getString(2131951896, pos != null ? pos.number : nextCount);
					text.getClass();
					addHeading(this, layout, text, 4);
				}

				EntryRecord localRecord = preview.imported;
				ArrayList combined = preview.combined;

				int strokesAdded = preview.strokesAdded;
				ArrayList<MemberProperty> filled = preview.filled;

				ArrayList<MemberProperty> clashes = preview.clashes;
				String importedId = localRecord.id;
				if (preview.filesDiffer) {
					text = this.getString(2131951890);
					text.getClass();
					addHeading(this, layout, text, 6);
				}

				if (!clashes.isEmpty()) {
					text = this.getString(2131951888);
					text.getClass();
					addHeading(this, layout, text, 4);
				}

				Iterator<MemberProperty> clashIterator = clashes.iterator();
				while (clashIterator.hasNext()) {
					MemberProperty field = clashIterator.next();
					String fieldLabel = this.getString(MemberProperty.labelRes(field));
					fieldLabel.getClass();
					addHeading(this, layout, fieldLabel, 2);

					// Choices are looked up by the imported entry's EntryId and then by field; if
					// either is missing, Origin.Here is preselected.
					Map set = (Map) pending.copyModes.get(EntryId.of(importedId));
					Origin copyMode;
					if (set == null || (copyMode = (Origin) set.get(field)) == null) {
						copyMode = Origin.Here;
					}

					RadioGroup group = new RadioGroup(this.requireContext());
					// The first option shows the field's value from preview.here and the second
					// its value from the imported record; the one whose Origin equals copyMode
					// starts checked.
					ExportResult[] options = new ExportResult[]{
							new ExportResult(Origin.Here, this.getString(2131951892,
									MemberProperty.getFieldText(field, preview.here))),
							new ExportResult(Origin.Imported, this.getString(2131951893,
									MemberProperty.getFieldText(field, localRecord)))
					};
					for (ExportResult option : (List<ExportResult>) CollectionUtilsKt.listOf(options)) {
						Origin mode = (Origin) option.first;
						Object label = option.second;
						label.getClass();

						MaterialRadioButton radioButton = new MaterialRadioButton(this.requireContext());
						radioButton.setText((String) label);
						radioButton.setTextAlignment(5);
						radioButton.setChecked(mode == copyMode);
						// Each button gets a fresh listener holding the entry id, field and mode;
						// the fence publishes these before the listener reaches the view.
						CopyModeListener listener = new CopyModeListener();
						listener.dialog = this;
						listener.entryId = importedId;
						listener.field = field;
						listener.mode = mode;
						VarHandle.storeStoreFence();
						radioButton.setOnCheckedChangeListener(listener);
						group.addView(radioButton);
					}

					layout.addView(group);
				}

				if (!filled.isEmpty()) {
					text = this.getString(2131951891);
					text.getClass();
					addHeading(this, layout, text, 4);
					Iterator<MemberProperty> filledIterator = filled.iterator();

					while (filledIterator.hasNext()) {
						MemberProperty filledField = filledIterator.next();
						String fieldLabel = this.getString(MemberProperty.labelRes(filledField));
						String fieldText = MemberProperty.getFieldText(filledField, localRecord);
						// Adds one line per filled field, joining its label with the imported
						// record's value.
						text = this.getString(2131952122, new Object[]{fieldLabel, fieldText});
						text.getClass();
						addHeading(this, layout, text, 6);
					}
				}

				if (!combined.isEmpty()) {
					String separator = this.getString(2131951882);
					separator.getClass();

					FieldLabelMapper transform = new FieldLabelMapper();
					transform.owner = this;
					VarHandle.storeStoreFence();
					// Combined items are mapped through FieldLabelMapper and joined with the
					// separator into one line.
					text = this.getString(2131951889, new Object[]{
							CollectionUtils.joinToString(combined, separator, null, null, transform, 30)});
					text.getClass();
					addHeading(this, layout, text, 6);
				}

				text = this.getString(2131951886);
				text.getClass();
				addHeading(this, layout, text, 4);
				// The strokes heading always appears. When strokes are excluded, one fixed line
				// follows; otherwise two plural lines use strokesHere and strokesAdded, each
				// serving as both quantity and format argument.
				if (!includeStrokes) {
					text = this.getString(2131951894);
					text.getClass();
					addHeading(this, layout, text, 6);
				} else {
					Resources strokesRes = this.getResources();
					int strokesHere = preview.strokesHere;
					text = strokesRes.getQuantityString(2131820556, strokesHere, strokesHere);
					text.getClass();
					addHeading(this, layout, text, 6);
					text = this.getResources().getQuantityString(2131820555, strokesAdded, strokesAdded);
					text.getClass();
					addHeading(this, layout, text, 6);
				}

				// Adds a final line when a preview has nothing to apply; filesDiffer plays no part
				// in this test, and strokes count only when included.
				if (clashes.isEmpty() && filled.isEmpty() && combined.isEmpty() && (!includeStrokes || strokesAdded == 0)) {
					text = this.getString(2131951895);
					text.getClass();
					addHeading(this, layout, text, 6);
				}

				count = nextCount;
			}

			DialogBuilder dialogBuilder = new DialogBuilder(this.requireContext());
			DialogParams params = (DialogParams) dialogBuilder.params;
			params.title = this.getString(2131951897, pending.title);
			ScrollView scrollView = new ScrollView(this.requireContext());
			scrollView.addView(layout);
			params.view = scrollView;

			// Both buttons get a DialogAction bound to this fragment and the same pending import;
			// kind 0 serves the positive button and kind 1 the negative.
			DialogAction confirmAction = new DialogAction((byte) 0);
			confirmAction.owner = this;
			confirmAction.pending = pending;
			VarHandle.storeStoreFence();
			dialogBuilder.setPositiveButton(2131951881, confirmAction);
			DialogAction cancelAction = new DialogAction((byte) 1);
			cancelAction.owner = this;
			cancelAction.pending = pending;
			VarHandle.storeStoreFence();
			dialogBuilder.setNegativeButton(2131951887, cancelAction);
			return dialogBuilder.create();
		}
	}

	public final CopyViewModel getViewModel() {
		return (CopyViewModel) this.viewModel.getValue();
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		dialogInterface.getClass();
		// Clears the category of the import still pending; nothing happens when none is pending.
		PendingImport pending = (PendingImport) this.getViewModel().pendingEventsView.d();
		if (pending != null) {
			this.getViewModel().clearCategory(pending.id);
		}
	}
}
