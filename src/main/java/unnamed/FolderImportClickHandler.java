/*
 * Handles the three click actions of the folder-import screen by reading and replacing the
 * ReadyState held in the view model's live data. Modes 0 and 1 copy a checkbox value into a new
 * ReadyState built with copy$default. Any other mode turns the chosen pieces into a
 * FolderImportRequest and starts a LoadUriJob in the view model's scope. Each action does nothing
 * while the state is not a ReadyState.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.checkbox.MaterialCheckBox;

import de.midenor.notenkladde.ui.folderimport.FolderImportFragment;

import java.lang.invoke.VarHandle;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Click callbacks of the folder-import fragment; {@code mode} selects the action. */
public final class FolderImportClickHandler implements View.OnClickListener {
	public final byte mode;
	public FolderImportFragment fragment;

	public FolderImportClickHandler(byte mode) {
		this.mode = mode;
	}

	@Override
	public final void onClick(View it) {
		switch (mode) {
			case 0: {
				CopyViewModel vm = this.fragment.getViewModel();
				PdfExporter binding = this.fragment.binding;
				// Throws NullPointerException if the binding is null.
				binding.getClass();
				final boolean checked = ((MaterialCheckBox) binding.paint).isChecked();
				MutableLiveData liveState = vm.state;
				Object value = liveState.getValue();
				ReadyState ready;
				if(value instanceof ReadyState) {
					ready = (ReadyState) value;
				} else {
					ready = null;
				}

				if(ready != null) {
					liveState.setValue(ReadyState.copy$default(ready, null, null, checked, 15));
				}

				return;
			}
			case 1: {
				CopyViewModel vm = this.fragment.getViewModel();
				PdfExporter binding = this.fragment.binding;
				binding.getClass();
				final boolean checked = ((MaterialCheckBox) binding.sources).isChecked();
				MutableLiveData liveState = vm.state;
				Object value = liveState.getValue();
				ReadyState ready;
				if(value instanceof ReadyState) {
					ready = (ReadyState) value;
				} else {
					ready = null;
				}

				if(ready != null) {
					final Iterable pieces = ready.pieces;
					Set selection;
					// Checking selects every piece by the id of its first entry name; the
					// LinkedHashSet keeps piece order and drops duplicate ids. Unchecking replaces
					// the selection with CoroutineFailure.INSTANCE.
					if(checked) {
						Set all = new LinkedHashSet();

						for(Object piece : pieces) {
							all.add(EntryId.of(((IncomingPiece) piece).firstEntryName()));
						}

						selection = all;
					} else {
						selection = CoroutineFailure.INSTANCE;
					}

					liveState.setValue(ReadyState.copy$default(ready, selection, null, false, 27));
				}

				return;
			}
		}

		CopyViewModel viewModel = fragment.getViewModel();
		Object value = viewModel.state.getValue();
		final ReadyState state;
		if(value instanceof ReadyState) {
			state = (ReadyState) value;
		} else {
			state = null;
		}

		if(state != null) {
			Set chosen = state.chosen;
			// An empty selection starts no import.
			if(!chosen.isEmpty()) {
				final List pieces = CollectionUtils.toList(chosen);
				final Map choices = state.choices;
				Map selections = viewModel.selections;
				boolean withAnnotations = state.withAnnotations;
				FolderImportRequest req = new FolderImportRequest();
				req.pieces = pieces;
				req.choices = choices;
				req.joinChoices = selections;
				req.withAnnotations = withAnnotations;
				// Publishes the request's fields before the request is passed to the job.
				VarHandle.storeStoreFence();
				SharedHelpers.launchCoroutine(MathsKt.viewModelScope(viewModel), null, new LoadUriJob(viewModel, req, state, null, (byte) 4), 3);
			}
		}
	}
}
