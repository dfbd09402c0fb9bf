/*
 * Routes text-change events to one of several targets chosen by the tag given at construction: a
 * tag picker's filter, a clear-icon refresh, a search view's button and query updates, or a text
 * input layout's label, counter and placeholder refresh. The target field must hold the object
 * that tag expects before any text change arrives, because each active branch casts it. Only
 * afterTextChanged and onTextChanged do work, and each handles a different set of tags.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;

public final class MultiTextWatcher implements TextWatcher {
  public Object target;
  public final byte tag;

  public MultiTextWatcher(byte tag) {
    this.tag = tag;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    byte tag = this.tag;
    switch(tag) {
      case 2: {
        return;
      }

      case 1: {
        ((LicenseEditorForm)target).updateClearIconVisibility();
        return;
      }

      case 0: {
        TagPickerDialog tagPickerDialog = (TagPickerDialog)target;
        String s = null;
        if(editable != null) {
          s = editable.toString();
        }

        // A null editable becomes an empty string, so filter always receives text.
        if(s == null) {
          s = "";
        }

        tagPickerDialog.filter(s);
        return;
      }

      default: {
        TextInputLayoutInternals inputLayout = new TextInputLayoutInternals((TextInputLayout)target);
        // The first argument is the negation of restoringSavedState, and the second is always
        // false here.
        inputLayout.updateLabelState(inputLayout.restoringSavedState ^ true, false);
        if(inputLayout.counterEnabled) {
          inputLayout.updateCounter(editable);
        }

        if(inputLayout.placeholderEnabled) {
          inputLayout.updatePlaceholderText(editable);
        }
        return;
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    byte tag = this.tag;
    switch(tag) {
      case 1: {
        break;
      }

      case 0: {
        break;
      }

      case 2: {
        SearchViewInternals searchView = new SearchViewInternals((SearchView)this.target);
        searchView.mUserQuery = searchView.mSearchSrcTextView.getText();
        boolean empty = TextUtils.isEmpty(searchView.mUserQuery);
        searchView.updateSubmitButton(!empty);
        // 8 and 0 are View.GONE and View.VISIBLE: the voice button shows only when voice is
        // enabled, the view is not iconified and the query is empty, and then the go button is
        // hidden.
        int voiceVisibility = 8;
        if(searchView.mVoiceButtonEnabled && !searchView.mIconified && empty) {
          searchView.mGoButton.setVisibility(8);
          voiceVisibility = 0;
        }

        searchView.mVoiceButton.setVisibility(voiceVisibility);
        searchView.updateCloseButton();
        searchView.updateSubmitArea();
        if(searchView.mOnQueryChangeListener != null && !TextUtils.equals(sequence, searchView.mOldQueryText)) {
          searchView.mOnQueryChangeListener.onQueryTextChange(sequence.toString());
        }

        searchView.mOldQueryText = sequence.toString();
        searchView.storeQueries();
        break;
      }

      default: {
        return;
      }
    }
  }
}
