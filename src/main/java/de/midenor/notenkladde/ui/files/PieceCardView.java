/*
 * Ties a file-list card's height to its measured width by setting the card's minimum height and
 * its cover image's layout height, and only then running the normal card measurement.
 */
package de.midenor.notenkladde.ui.files;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;

import de.midenor.notenkladde.R;

/**
 * Card view for file list items.
 */
public final class PieceCardView extends MaterialCardView {

	public PieceCardView(Context context) {

		this(context, null);
	}

	public PieceCardView(Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The card keeps a 3:4 aspect ratio; the cover image takes the upper half.
		int coverWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// Integer math truncates: a width of 301 gives 401 for the card and 200 for the image.
		int coverHeight = coverWidth * 4 / 3;
		int imageHeight = coverHeight / 2;
		View coverImageView = findViewById(R.id.piece_cover_image_view);
		if (coverImageView != null) {
			ViewGroup.LayoutParams layoutParams = coverImageView.getLayoutParams();
			// Only changes the height when it differs, and leaves views without layout params
			// untouched.
			if ((layoutParams != null) && (layoutParams.height != imageHeight)) {
				layoutParams.height = imageHeight;
			}
		}
		if (getMinimumHeight() != coverHeight) {
			setMinimumHeight(coverHeight);
		}
		// Runs last so the card's measurement uses the new minimum height and child height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
