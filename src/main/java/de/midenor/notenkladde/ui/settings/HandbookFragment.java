/*
 * Shows a fixed list of help topics as expandable sections. For each topic in TOPICS, it inflates
 * a row into the container, sets the title and turns the body string into styled text. Blank lines
 * are dropped, lines starting with a bullet become indented bullet items with an optional bold
 * heading, and other lines stay plain. Entries are separated by a half-height blank line. Which
 * topics are open is kept in `expandedTopics` by position in TOPICS. That state is restored in
 * onCreate, saved under "expanded_topics", and handed to each section through a listener that
 * carries the topic index.
 */
package de.midenor.notenkladde.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.BulletSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.CollectionUtilsKt;
import unnamed.ErrorLogUtilsKt;
import unnamed.ExpandableSection;
import unnamed.FontSizingSharedPreferencesListener;
import unnamed.HandbookLine;
import unnamed.HandbookTopic;
import unnamed.ListUtils;
import unnamed.PlainLine;
import unnamed.StringChecks;
import unnamed.TextUtilsKt;
import unnamed.ThrowHelper;
import unnamed.TitledLine;
import unnamed.TopicToggleListener;
import unnamed.ViewFontUtils;

import unnamed.CollectionExtensions;
import unnamed.ItemThumbnailBinding;
import com.google.android.material.color.MaterialColors;

public final class HandbookFragment extends BaseFragment {
	
	public ItemThumbnailBinding views;
	/**
	 * Holds Integer positions in TOPICS, so it stays meaningful only while TOPICS keeps its order.
	 */
	public final LinkedHashSet expandedTopics = new LinkedHashSet<>();

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View rootView = inflater.inflate(2131492926, container, false);
		
		TextView introBody = (TextView) ViewFontUtils.findDescendantById(rootView, 2131296574);
		if (introBody == null) {
			ErrorLogUtilsKt.reportError("Missing required view with ID: " + rootView.getResources().getResourceName(2131296574));
			return null;
		}
		LinearLayout topicsContainer = (LinearLayout) ViewFontUtils.findDescendantById(rootView, 2131296576);
		if (topicsContainer == null) {
			ErrorLogUtilsKt.reportError("Missing required view with ID: " + rootView.getResources().getResourceName(2131296576));
			return null;
		}
		NestedScrollView scrollView = (NestedScrollView) rootView;
		ItemThumbnailBinding binding = new ItemThumbnailBinding((byte) 18);
		binding.first = scrollView;
		binding.second = topicsContainer;
		views = binding;

		// index is the topic's position in TOPICS and is the key used in expandedTopics and by the
		// toggle listener.
		Iterator topicIterator = TOPICS.iterator();
		int index = 0;
		while (topicIterator.hasNext()) {
			HandbookTopic topic = (HandbookTopic) topicIterator.next();
			int nextIndex = index + 1;
			ViewGroup topicsContainer_0 = (LinearLayout) views.second;
			// The row is inflated without attaching and then added explicitly, so it is appended
			// after the rows already in the container.
			View topicView = inflater.inflate(2131492943, topicsContainer_0, false);
			topicsContainer_0.addView(topicView);
			View binding_topic = ViewFontUtils.findDescendantById(topicView, 2131296573);
			if (binding_topic == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + topicView.getResources().getResourceName(2131296573));
				return null;
			}
			FontSizingSharedPreferencesListener binding_binding = FontSizingSharedPreferencesListener.bind(binding_topic);
			TextView body = (TextView) ViewFontUtils.findDescendantById(topicView, 2131296575);
			if (body == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + topicView.getResources().getResourceName(2131296575));
				return null;
			}
			LinearLayout root = (LinearLayout) topicView;
			((TextView) binding_binding.second).setText(topic.titleRes);
			Context context = this.requireContext();
			String text = this.getString(topic.bodyRes);
			// The bullet color comes from the theme's colorOnSurface, falling back to 0 if the
			// attribute does not resolve.
			int bulletColor = MaterialColors.getColor(context, de.midenor.notenkladde.R.attr.colorOnSurface, 0);
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

			Iterable lines = TextUtilsKt.split(text, new char[]{'\n'}, 6);
			ArrayList nonBlankLines = new ArrayList<>();
			for (Object line : lines) {
				// Empty or whitespace-only lines are dropped, so extra newlines in the string add
				// no spacing; the only gap between entries is the separator added below.
				if (!TextUtilsKt.isBlank((String) line)) {
					nonBlankLines.add(line);
				}
			}

			// Lines starting with a bullet become bullet items; a short prefix up to a colon is shown bold.
			ArrayList parsedLines = new ArrayList<>(CollectionUtilsKt.sizeOrDefault(nonBlankLines, 10));
			int lineCount = nonBlankLines.size();
			for (int lineIndex = 0; lineIndex < lineCount; lineIndex++) {
				String line = (String) nonBlankLines.get(lineIndex);
				Object parsed;
				if (StringChecks.startsWith(line, "\u2022 ")) {
					String bulletText = TextUtilsKt.removePrefix(line, "\u2022 ");
					// Finds the first ASCII colon or fullwidth colon (U+FF1A) in the bullet text.
					int colon = -1;
					for (int charIndex = 0; charIndex < bulletText.length(); charIndex++) {
						char charAt = bulletText.charAt(charIndex);
						if (charAt == ':' || charAt == '\uff1a') {
							colon = charIndex;
							break;
						}
					}
					TitledLine titled = new TitledLine();
					// Only a colon within the first 40 characters makes a heading, and the colon
					// stays in the heading. For example, "Grades: enter marks" has its colon at 6,
					// so the title is "Grades:" and the text is " enter marks".
					if (colon >= 0 && colon < 40) {
						colon++;
						titled.title = bulletText.substring(0, colon);
						titled.text = bulletText.substring(colon);
					} else {
						titled.title = "";
						titled.text = bulletText;
					}
					parsed = titled;
				} else {
					PlainLine plain = new PlainLine();
					plain.text = line;
					parsed = plain;
				}
				parsedLines.add(parsed);
			}

			int parsedCount = parsedLines.size();
			for (int lineIndex = 0; lineIndex < parsedCount; lineIndex++) {
				HandbookLine line = (HandbookLine) parsedLines.get(lineIndex);
				// Between entries a newline is followed by " \n" at half size, which gives a
				// half-height gap; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
				if (lineIndex > 0) {
					spannableStringBuilder.append("\n").append(" \n", new RelativeSizeSpan(0.5F), 33);
				}
				// The start is recorded before appending, so the bullet span covers the heading
				// and the text together.
				int start = spannableStringBuilder.length();
				if (line instanceof PlainLine) {
					spannableStringBuilder.append(((PlainLine) line).text);
				} else {
					// Only PlainLine and TitledLine are produced above; any other line type ends
					// in noWhenBranchMatched.
					if (!(line instanceof TitledLine)) {
						ThrowHelper.noWhenBranchMatched();
						return null;
					}
					TitledLine titled = (TitledLine) line;
					// StyleSpan(1) is Typeface.BOLD; an empty title adds nothing.
					spannableStringBuilder.append(titled.title, new StyleSpan(1), 33);
					spannableStringBuilder.append(titled.text);
					// Unit 1 is dip: 12 dp of gap and a 2.5 dp bullet radius, so at density 2.0
					// these are 24 px and 5 px (truncated to int).
					int gapWidth = (int) TypedValue.applyDimension(1, 12.0F, context.getResources().getDisplayMetrics());
					int padding = (int) TypedValue.applyDimension(1, 2.5F, context.getResources().getDisplayMetrics());
					BulletSpan bulletSpan = new BulletSpan(gapWidth, bulletColor, padding);
					spannableStringBuilder.setSpan(bulletSpan, start, spannableStringBuilder.length(), 33);
				}
			}
			body.setText(spannableStringBuilder);
			// index is boxed to Integer, matching the values restored from the saved list.
			boolean isExpanded = expandedTopics.contains(index);
			
			TopicToggleListener listener = new TopicToggleListener((byte) 0);
			listener.fragment = this;
			listener.index = index;
			LinearLayout header = (LinearLayout) binding_binding.layout;
			ImageView arrow = (ImageView) binding_binding.first;
			new ExpandableSection(header, arrow, body, isExpanded, listener);
			index = nextIndex;
		}
		return (NestedScrollView) views.first;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		views = null;
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// Saved as an Integer list in the set's insertion order and read back in onCreate.
		outState.putIntegerArrayList("expanded_topics", new ArrayList<>(expandedTopics));
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restoring in onCreate fills the set before onCreateView checks it, so open topics stay
		// open after recreation.
		if (savedInstanceState != null) {
			ArrayList<Integer> savedTopics = savedInstanceState.getIntegerArrayList("expanded_topics");
			if (savedTopics != null) {
				CollectionExtensions.addAll(expandedTopics, savedTopics);
			}
		}
	}

	/**
	 * The order of this list defines the indices stored in expandedTopics, so reordering it
	 * changes which topics reopen after a restore.
	 */
	public static final List TOPICS = ListUtils.listOf(new HandbookTopic[]{new HandbookTopic(2131951926, 2131951925), new HandbookTopic(2131951924, 2131951923), new HandbookTopic(2131951918, 2131951917), new HandbookTopic(2131951928, 2131951927), new HandbookTopic(2131951922, 2131951921), new HandbookTopic(2131951920, 2131951919), new HandbookTopic(2131951916, 2131951915)});
	
}
