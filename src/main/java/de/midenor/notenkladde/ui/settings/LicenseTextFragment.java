/*
 * Shows the text of one license. It reads the license's enum name from the "license" argument,
 * turns each of its paragraphs into text with a TaggedFunction bound to this fragment, and joins
 * them with blank lines into one scrolling text view.
 */
package de.midenor.notenkladde.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import unnamed.BaseFragment;
import unnamed.CollectionUtils;
import unnamed.ErrorLogUtilsKt;
import unnamed.LicenseType;
import unnamed.TaggedFunction;
import unnamed.ViewFontUtils;

import unnamed.ItemThumbnailBinding;

/**
 * Read-only view of the text of a single {@link LicenseType}.
 */
public final class LicenseTextFragment extends BaseFragment {

	public ItemThumbnailBinding views;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(2131492927, container, false);
		TextView textLicenseText = (TextView) ViewFontUtils.findDescendantById(rootView, 2131296648);
		if (textLicenseText == null) {
			ErrorLogUtilsKt.reportError("Missing required view with ID: " + rootView.getResources().getResourceName(2131296648));
			return null;
		}
		NestedScrollView scrollView = (NestedScrollView) rootView;
		ItemThumbnailBinding binding = new ItemThumbnailBinding((byte) 19);
		binding.first = scrollView;
		binding.second = textLicenseText;
		views = binding;
		
		// The license to show is passed by its enum name under "license".
		String key = this.requireArguments().getString("license");
		// This dereference throws a NullPointerException right away if the argument is missing;
		// valueOf then throws IllegalArgumentException for a name that is not a constant.
		key.getClass();
		LicenseType license = LicenseType.valueOf(key);
		TextView licenseText = (TextView) views.second;
		TaggedFunction paragraphText = new TaggedFunction((byte) 11);
		paragraphText.target = this;
		// Paragraphs are separated by "\n\n", which leaves one blank line between them.
		licenseText.setText(CollectionUtils.joinToString(license.paragraphs, "\n\n", null, null, paragraphText, 30));
		return (NestedScrollView) views.first;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The holder is cleared so that no views are referenced after the view is destroyed.
		views = null;
	}
}
