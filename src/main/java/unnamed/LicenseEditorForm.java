/*
 * Builds and drives a metadata form for a set. It binds twelve fixed text inputs and two growable
 * lists of row views, tempo rows and publication rows, each inflated from its own layout and
 * tracked in an ArrayList that must stay in step with its container's children. readInput
 * snapshots every text, buildSet parses that snapshot into a RawMetadata or a set of failed keys
 * and then sets or clears the matching error messages, and fillForm goes the other way. saveState
 * and restoreState carry the row values through a Bundle. A second constructor instead reads a
 * calendar style's item styles into the same fields, and the no-argument constructor sets nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.midenor.notenkladde.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The type held by each field depends on which constructor ran; all methods other than the
 * constructors cast the fields as the ToolbarBinding constructor sets them, so they work only on a
 * form built that way.
 */
public final class LicenseEditorForm {
    /**
     * With the form constructor, the ToolbarBinding every method reads its views from; with the
     * style constructor, the resolved day style.
     */
    public Object binding;
    /**
     * The LayoutInflater used to inflate each row; the style constructor stores the selected-day
     * style here instead.
     */
    public Object inflater;
    /**
     * ArrayList of TempoRow in screen order, where a row's position is the index its TempoKey
     * carries; the style constructor stores the today style here instead.
     */
    public Object tempoRows;
    /**
     * ArrayList of PublicationRow in screen order, where a row's position is the index its
     * PublicationKey carries; the style constructor stores the year style here instead.
     */
    public Object publicationRows;
    /**
     * Set only by the style constructor, to the selected-year style; the form constructor leaves
     * it null.
     */
    public Object itemStyle;
    /**
     * List of the twelve fixed text inputs; the style constructor stores the today-year style here
     * instead.
     */
    public Object textInputs;
    /**
     * Map from each fixed-field key to the TextInputLayout that shows its error; the style
     * constructor stores the invalid-day style here instead.
     */
    public Object errorLayouts;
    /** As an ink stroke session's state (StrokeSession.form): a flag the session sets (an AtomicBoolean). */
    public Object errorColor;
    /** Where the search text goes when it is submitted (a Mapper); null for none. */
    public Object hintColor;

    // The style constructor stores its resolved item styles in the same slots.
    public LicenseEditorForm(Context context) {
        // Reads the date picker's calendar style (Material's MaterialCalendar attributes) by name.
        TypedArray applyStyle = context.obtainStyledAttributes(com.google.android.material.resources.MaterialAttributes.resolveTypedValueOrThrow(context, R.attr.materialCalendarStyle, com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName()).data, R.styleable.MaterialCalendar);
        // Each style reference is read with 0 as the default for an absent attribute and then
        // passed to ResourceResolver.resolve.
        this.binding = ResourceResolver.resolve(context, applyStyle.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        this.errorLayouts = ResourceResolver.resolve(context, applyStyle.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.inflater = ResourceResolver.resolve(context, applyStyle.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));
        this.tempoRows = ResourceResolver.resolve(context, applyStyle.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList colors = com.google.android.material.resources.MaterialResources.getColorStateList(context, applyStyle, R.styleable.MaterialCalendar_rangeFillColor);
        this.publicationRows = ResourceResolver.resolve(context, applyStyle.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        this.itemStyle = ResourceResolver.resolve(context, applyStyle.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.textInputs = ResourceResolver.resolve(context, applyStyle.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint paint = new Paint();
        paint.setColor(colors.getDefaultColor());
        // The TypedArray must be recycled only after every attribute read, including the range
        // fill color.
        applyStyle.recycle();
    }

    /**
     * The row lists must exist before the setTempos and setPublications calls at the end, which
     * add the first rows into them.
     */
    public LicenseEditorForm(ToolbarBinding toolbarBinding) {
        this.binding = toolbarBinding;
        // The inflater comes from the root view's context, so row views are inflated with the same
        // context as the rest of the form.
        this.inflater = LayoutInflater.from(toolbarBinding.root.getContext());
        this.tempoRows = new ArrayList();
        this.publicationRows = new ArrayList();
        // The twelve fixed inputs, in the order readInput reads them, without the two row lists.
        this.textInputs = CollectionUtilsKt.listOf(new TextInputEditText[]{toolbarBinding.titleInput, toolbarBinding.composerInput, toolbarBinding.dateInput, toolbarBinding.subtitleInput, toolbarBinding.contributorsInput, toolbarBinding.sourceInput, toolbarBinding.licenseInput, toolbarBinding.notesInput, toolbarBinding.keysInput, toolbarBinding.durationInput, toolbarBinding.sequenceInput, toolbarBinding.fractionInput});
        // Date, duration, sequence and fraction are the only fixed fields checked here; buildSet
        // sets and fillForm clears errors on exactly these four layouts, while tempo and
        // publication errors go on row layouts.
        this.errorLayouts = CapacitiesKt.mapOf(new ExportResult[]{new ExportResult(DateKey.INSTANCE, toolbarBinding.dateLayout), new ExportResult(DurationKey.INSTANCE, toolbarBinding.durationLayout), new ExportResult(SequenceKey.INSTANCE, toolbarBinding.sequenceLayout), new ExportResult(FractionKey.INSTANCE, toolbarBinding.fractionLayout)});
        // Every row in a container inflates the same layout, so their children share view ids;
        // excluding the container from the hierarchy's automatic state saving keeps those ids from
        // clashing on restore, and saveState and restoreState carry the row values instead.
        toolbarBinding.tempoContainer.setSaveFromParentEnabled(false);

        View before = toolbarBinding.addTempoButton;
        // The add-tempo button gets a ClickActionListener of id 0 with this form as host; host is
        // set before the listener is attached, so a click never finds it null.
        ClickActionListener clickActionListener = new ClickActionListener((byte) 0);
        clickActionListener.host = this;
        before.setOnClickListener(clickActionListener);

        toolbarBinding.publicationContainer.setSaveFromParentEnabled(false);

        View before2 = toolbarBinding.addPublicationButton;
        // Same wiring for the add-publication button, with id 1.
        ClickActionListener clickActionListener2 = new ClickActionListener((byte) 1);
        clickActionListener2.host = this;
        before2.setOnClickListener(clickActionListener2);

        // Sets the license end icon for the current text before the watcher is attached, since a
        // text watcher fires only on later changes.
        updateClearIconVisibility();

        // A MultiTextWatcher of id 1 targeting this form runs on every change to the license text.
        MultiTextWatcher clearIconWatcher = new MultiTextWatcher((byte) 1);
        clearIconWatcher.target = this;
        toolbarBinding.licenseInput.addTextChangedListener(clearIconWatcher);

        TextInputLayout before3 = toolbarBinding.licenseLayout;
        // Clicks on the license field's end icon go to a ClickActionListener of id 2 with this
        // form as host.
        ClickActionListener clickActionListener3 = new ClickActionListener((byte) 2);
        clickActionListener3.host = this;
        before3.setEndIconOnClickListener(clickActionListener3);

        // Empty lists make setTempos and setPublications each add one blank row, so the form opens
        // with one tempo row and one publication row.
        List emptyList = EmptyLists.INSTANCE;
        setTempos(emptyList);
        setPublications(emptyList);
    }

    /**
     * Leaves every field null, so any method that casts binding or a row list throws a
     * NullPointerException until the fields are assigned.
     */
    public LicenseEditorForm() {
    }

    /**
     * Inflates one publication row, checks that all its required child views exist, fills the four
     * inputs from entry, hooks up the remove button and appends the row to publicationRows.
     * Returns the new row; if a child is missing, it calls fail with that id's resource name and
     * returns null only if fail returns.
     */
    public final PublicationRow addPublicationRow(CreditEntry entry) {
        LayoutInflater layoutInflater = (LayoutInflater) this.inflater;
        ViewGroup container = ((ToolbarBinding) this.binding).publicationContainer;
        // Inflating with the container as parent but without attaching gives the root its layout
        // params from the container; addView then attaches it exactly once.
        View view = layoutInflater.inflate(R.layout.data_view_publication, container, false);
        container.addView(view);
        // i always holds the id being looked up, so the failure message names the first child that
        // was not found.
        int i = R.id.data_inner_spacing;
        MaterialDivider materialDivider = (MaterialDivider) ViewFontUtils.findDescendantById(view, R.id.data_inner_spacing);
        if (materialDivider != null) {
            i = R.id.data_item_credit_page;
            TextInputEditText pageInput = (TextInputEditText) ViewFontUtils.findDescendantById(view, R.id.data_item_credit_page);
            if (pageInput != null) {
                i = R.id.data_item_credit_published;
                TextInputEditText publishedInput = (TextInputEditText) ViewFontUtils.findDescendantById(view, R.id.data_item_credit_published);
                if (publishedInput != null) {
                    i = R.id.data_item_credit_publisher;
                    TextInputEditText publisherInput = (TextInputEditText) ViewFontUtils.findDescendantById(view, R.id.data_item_credit_publisher);
                    if (publisherInput != null) {
                        i = R.id.data_item_credit_songbook;
                        TextInputEditText songbookInput = (TextInputEditText) ViewFontUtils.findDescendantById(view, R.id.data_item_credit_songbook);
                        if (songbookInput != null) {
                            i = R.id.data_item_inner_layout_credit_page;
                            // The page, publisher and songbook layouts are checked for presence
                            // only and not kept; only the published layout is stored, because the
                            // date error is shown there.
                            if (((TextInputLayout) ViewFontUtils.findDescendantById(view, R.id.data_item_inner_layout_credit_page)) != null) {
                                i = R.id.data_item_inner_layout_credit_published;
                                TextInputLayout publicationErrorLayout = (TextInputLayout) ViewFontUtils.findDescendantById(view, R.id.data_item_inner_layout_credit_published);
                                if (publicationErrorLayout != null) {
                                    i = R.id.data_item_inner_layout_credit_publisher;
                                    if (((TextInputLayout) ViewFontUtils.findDescendantById(view, R.id.data_item_inner_layout_credit_publisher)) != null) {
                                        i = R.id.data_item_inner_layout_credit_songbook;
                                        if (((TextInputLayout) ViewFontUtils.findDescendantById(view, R.id.data_item_inner_layout_credit_songbook)) != null) {
                                            i = R.id.data_item_remove;
                                            MaterialButton publicationRemoveButton = (MaterialButton) ViewFontUtils.findDescendantById(view, R.id.data_item_remove);
                                            if (publicationRemoveButton != null) {
                                                // The layout's root view is the row itself and must
                                                // be a LinearLayout.
                                                LinearLayout linearLayout = (LinearLayout) view;
                                                PublicationRow publicationRow = new PublicationRow();
                                                publicationRow.root = linearLayout;
                                                publicationRow.divider = materialDivider;
                                                publicationRow.pageInput = pageInput;
                                                publicationRow.publishedInput = publishedInput;
                                                publicationRow.publisherInput = publisherInput;
                                                publicationRow.songbookInput = songbookInput;
                                                publicationRow.publishedLayout = publicationErrorLayout;
                                                publicationRow.removeButton = publicationRemoveButton;
                                                publisherInput.setText(entry.publisher);
                                                songbookInput.setText(entry.songbook);
                                                pageInput.setText(entry.page);
                                                publishedInput.setText(entry.published);
                                                // The remove button's RowClickListener of id 4 holds
                                                // both this form and this row, so a click can tell
                                                // which row it belongs to.
                                                RowClickListener rowClickListener = new RowClickListener((byte) 4);
                                                rowClickListener.owner = this;
                                                rowClickListener.row = publicationRow;
                                                publicationRemoveButton.setOnClickListener(rowClickListener);
                                                ((ArrayList) this.publicationRows).add(publicationRow);
                                                // Runs after the new row joined publicationRows so
                                                // that it is counted; as the only row it hides its
                                                // divider, and as a later row it shows it.
                                                updateDividerVisibility();
                                                return publicationRow;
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
        ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Builds a tempo row the same way addPublicationRow builds a publication row, with bpm and
     * marking inputs and a remove button of listener id 5, but without a divider update. Only the
     * bpm layout is kept, since tempo errors are shown there; a missing child leads to fail and a
     * null return.
     */
    public final TempoRow addTempoRow(KeyValueEntry entry) {
        LayoutInflater layoutInflater = (LayoutInflater) this.inflater;
        ViewGroup container = ((ToolbarBinding) this.binding).tempoContainer;
        View view = layoutInflater.inflate(R.layout.data_view_tempo, container, false);
        container.addView(view);
        int i = R.id.data_item_tempo_bpm;
        TextInputEditText bpmInput = (TextInputEditText) ViewFontUtils.findDescendantById(view, R.id.data_item_tempo_bpm);
        if (bpmInput != null) {
            i = R.id.data_item_tempo_marking;
            TextInputEditText markingInput = (TextInputEditText) ViewFontUtils.findDescendantById(view, R.id.data_item_tempo_marking);
            if (markingInput != null) {
                i = R.id.data_item_inner_layout_tempo_bpm;
                TextInputLayout tempoErrorLayout = (TextInputLayout) ViewFontUtils.findDescendantById(view, R.id.data_item_inner_layout_tempo_bpm);
                if (tempoErrorLayout != null) {
                    i = R.id.data_item_inner_layout_tempo_marking;
                    if (((TextInputLayout) ViewFontUtils.findDescendantById(view, R.id.data_item_inner_layout_tempo_marking)) != null) {
                        i = R.id.data_item_remove;
                        MaterialButton tempoRemoveButton = (MaterialButton) ViewFontUtils.findDescendantById(view, R.id.data_item_remove);
                        if (tempoRemoveButton != null) {
                            LinearLayout linearLayout = (LinearLayout) view;
                            TempoRow tempoRow = new TempoRow();
                            tempoRow.root = linearLayout;
                            tempoRow.bpmInput = bpmInput;
                            tempoRow.markingInput = markingInput;
                            tempoRow.bpmLayout = tempoErrorLayout;
                            tempoRow.removeButton = tempoRemoveButton;
                            bpmInput.setText(entry.bpm);
                            markingInput.setText(entry.marking);
                            RowClickListener rowClickListener = new RowClickListener((byte) 5);
                            rowClickListener.owner = this;
                            rowClickListener.row = tempoRow;
                            tempoRemoveButton.setOnClickListener(rowClickListener);
                            ((ArrayList) this.tempoRows).add(tempoRow);
                            // The row was appended last, so its index in tempoRows matches its
                            // index in collectTempos and the TempoKey that buildSet gives it.
                            return tempoRow;
                        }
                    }
                }
            }
        }
        ErrorLogUtilsKt.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Returns the error text for failedItemKey when the set contains it, otherwise null so that
     * setError clears any earlier message. Fixed keys match by equality with their single
     * instances, while TempoKey and PublicationKey match by type alone, so every key of one of
     * those kinds gets the same text. Example: with a set holding only DurationKey, DateKey gives
     * null and DurationKey gives the error_duration string.
     */
    public final String errorMessageFor(FailedItemKey failedItemKey, Set set) {
        if (!set.contains(failedItemKey)) {
            return null;
        }
        Context context = ((ToolbarBinding) this.binding).root.getContext();
        int i;
        if (Equality.areEqual(failedItemKey, DateKey.INSTANCE)) {
            i = R.string.error_release_value;
        } else if (failedItemKey instanceof TempoKey) {
            i = R.string.error_tempo_value;
        } else if (Equality.areEqual(failedItemKey, DurationKey.INSTANCE)) {
            i = R.string.error_duration;
        } else if (Equality.areEqual(failedItemKey, SequenceKey.INSTANCE)) {
            i = R.string.error_sequence;
        } else if (Equality.areEqual(failedItemKey, FractionKey.INSTANCE)) {
            i = R.string.error_fraction;
        } else if (failedItemKey instanceof PublicationKey) {
            i = R.string.error_credit_date;
        } else {
            // Any other key kind goes to ThrowHelper.failEmpty and yields null only if that
            // returns.
            ThrowHelper.failEmpty();
            return null;
        }
        return context.getString(i);
    }

    /**
     * Copies every input as a raw string, with the tempos and publications taken in row order,
     * into a ParsedMetadata; nothing is parsed or trimmed here, and buildSet does the parsing on
     * this snapshot.
     */
    public final ParsedMetadata readInput() {
        ToolbarBinding toolbarBinding = (ToolbarBinding) this.binding;
        return new ParsedMetadata(String.valueOf(toolbarBinding.titleInput.getText()), String.valueOf(toolbarBinding.composerInput.getText()), String.valueOf(toolbarBinding.dateInput.getText()), String.valueOf(toolbarBinding.subtitleInput.getText()), String.valueOf(toolbarBinding.contributorsInput.getText()), String.valueOf(toolbarBinding.sourceInput.getText()), String.valueOf(toolbarBinding.licenseInput.getText()), String.valueOf(toolbarBinding.notesInput.getText()), String.valueOf(toolbarBinding.keysInput.getText()), collectTempos(), String.valueOf(toolbarBinding.durationInput.getText()), String.valueOf(toolbarBinding.sequenceInput.getText()), String.valueOf(toolbarBinding.fractionInput.getText()), collectPublications());
    }

    /**
     * One CreditEntry per publication row, in row order, holding the publisher, songbook, page and
     * published text as shown, blank rows included.
     */
    public final ArrayList collectPublications() {
        ArrayList arrayList = (ArrayList) this.publicationRows;
        ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(arrayList, 10));
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object obj = arrayList.get(i);
            PublicationRow publicationRow = (PublicationRow) obj;
            arrayList2.add(new CreditEntry(String.valueOf(publicationRow.publisherInput.getText()), String.valueOf(publicationRow.songbookInput.getText()), String.valueOf(publicationRow.pageInput.getText()), String.valueOf(publicationRow.publishedInput.getText())));
        }
        return arrayList2;
    }

    /**
     * One KeyValueEntry of bpm and marking per tempo row, in row order, blank rows included.
     */
    public final ArrayList collectTempos() {
        ArrayList arrayList = (ArrayList) this.tempoRows;
        ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(arrayList, 10));
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object obj = arrayList.get(i);
            TempoRow tempoRow = (TempoRow) obj;
            arrayList2.add(new KeyValueEntry(String.valueOf(tempoRow.bpmInput.getText()), String.valueOf(tempoRow.markingInput.getText())));
        }
        return arrayList2;
    }

    /**
     * Rebuilds the rows from the arrays saveState wrote. Tempos are restored only if both tempo
     * arrays exist, and publications only if all four publication arrays exist; otherwise that
     * list of rows stays as it is. A null element in any array throws from requireNonNull.
     */
    public final void restoreState(Bundle bundle) {
        String[] stringArray = bundle.getStringArray("tempo_bpm");
        if (stringArray != null) {
            String[] stringArray2 = bundle.getStringArray("tempo_marking");
            if (stringArray2 != null) {
                // Tempo values are paired up to the shorter array, so three bpm values and two
                // markings give two rows.
                int min = Math.min(stringArray.length, stringArray2.length);
                ArrayList arrayList = new ArrayList(min);
                for (int i = 0; i < min; i++) {
                    arrayList.add(new KeyValueEntry(Objects.requireNonNull(stringArray[i]), Objects.requireNonNull(stringArray2[i])));
                }
                setTempos(arrayList);
            }
        }
        String[] stringArray3 = bundle.getStringArray("publication_publisher");
        if (stringArray3 != null) {
            String[] stringArray4 = bundle.getStringArray("publication_songbook");
            if (stringArray4 != null) {
                String[] stringArray5 = bundle.getStringArray("publication_page");
                if (stringArray5 != null) {
                    String[] stringArray6 = bundle.getStringArray("publication_published");
                    if (stringArray6 != null) {
                        // The publication count comes from the publisher array, indices 0 to
                        // length − 1; the other three arrays must be at least that long, as
                        // saveState writes all four with one length. An empty array gives an empty
                        // range, and setPublications then adds one blank row.
                        IntRange2 indexRange = new IntRange2(0, stringArray3.length - 1, 1);
                        ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(indexRange, 10));
                        java.util.Iterator it = indexRange.iterator();
                        while (((HasNext) it).hasNext) {
                            int nextInt = ((HasNext) it).nextInt();
                            arrayList2.add(new CreditEntry(Objects.requireNonNull(stringArray3[nextInt]), Objects.requireNonNull(stringArray4[nextInt]), Objects.requireNonNull(stringArray5[nextInt]), Objects.requireNonNull(stringArray6[nextInt])));
                        }
                        setPublications(arrayList2);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Writes each row field as its own string array under the keys restoreState reads: bpm and
     * marking for tempos, publisher, songbook, page and published for publications. All arrays of
     * one kind come from one snapshot, so they have equal length and position i of each belongs to
     * row i.
     */
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        ArrayList tempos = collectTempos();
        ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(tempos, 10));
        java.util.Iterator it = tempos.iterator();
        while (it.hasNext()) {
            arrayList.add(((KeyValueEntry) it.next()).bpm);
        }
        bundle.putStringArray("tempo_bpm", (String[]) arrayList.toArray(new String[0]));
        ArrayList arrayList2 = new ArrayList(ListUtils.collectionSizeOrDefault(tempos, 10));
        java.util.Iterator it2 = tempos.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((KeyValueEntry) it2.next()).marking);
        }
        bundle.putStringArray("tempo_marking", (String[]) arrayList2.toArray(new String[0]));
        ArrayList publications = collectPublications();
        ArrayList arrayList3 = new ArrayList(ListUtils.collectionSizeOrDefault(publications, 10));
        java.util.Iterator it3 = publications.iterator();
        while (it3.hasNext()) {
            arrayList3.add(((CreditEntry) it3.next()).publisher);
        }
        bundle.putStringArray("publication_publisher", (String[]) arrayList3.toArray(new String[0]));
        ArrayList arrayList4 = new ArrayList(ListUtils.collectionSizeOrDefault(publications, 10));
        java.util.Iterator it4 = publications.iterator();
        while (it4.hasNext()) {
            arrayList4.add(((CreditEntry) it4.next()).songbook);
        }
        bundle.putStringArray("publication_songbook", (String[]) arrayList4.toArray(new String[0]));
        ArrayList arrayList5 = new ArrayList(ListUtils.collectionSizeOrDefault(publications, 10));
        java.util.Iterator it5 = publications.iterator();
        while (it5.hasNext()) {
            arrayList5.add(((CreditEntry) it5.next()).page);
        }
        bundle.putStringArray("publication_page", (String[]) arrayList5.toArray(new String[0]));
        ArrayList arrayList6 = new ArrayList(ListUtils.collectionSizeOrDefault(publications, 10));
        java.util.Iterator it6 = publications.iterator();
        while (it6.hasNext()) {
            arrayList6.add(((CreditEntry) it6.next()).published);
        }
        bundle.putStringArray("publication_published", (String[]) arrayList6.toArray(new String[0]));
        return bundle;
    }

    /**
     * Copies metadata into the twelve inputs and rebuilds both row lists, where an empty list
     * gives one blank row. It then clears the errors on the four fixed layouts; the rebuilt rows
     * are new views and carry no errors.
     */
    public final void fillForm(ParsedMetadata metadata) {
        ToolbarBinding toolbarBinding = (ToolbarBinding) this.binding;
        toolbarBinding.titleInput.setText(metadata.title);
        toolbarBinding.composerInput.setText(metadata.composer);
        toolbarBinding.dateInput.setText(metadata.date);
        toolbarBinding.subtitleInput.setText(metadata.subtitle);
        toolbarBinding.contributorsInput.setText(metadata.contributors);
        toolbarBinding.sourceInput.setText(metadata.source);
        // setText on the license input notifies the watcher added in the constructor.
        toolbarBinding.licenseInput.setText(metadata.license);
        toolbarBinding.notesInput.setText(metadata.notes);
        toolbarBinding.keysInput.setText(metadata.keys);
        toolbarBinding.durationInput.setText(metadata.duration);
        toolbarBinding.sequenceInput.setText(metadata.sequence);
        toolbarBinding.fractionInput.setText(metadata.fraction);
        setTempos(metadata.tempos);
        setPublications(metadata.publications);
        // Errors are cleared because the newly set values have not been checked by buildSet yet.
        java.util.Iterator it = ((Map) this.errorLayouts).values().iterator();
        while (it.hasNext()) {
            ((TextInputLayout) it.next()).setError(null);
        }
    }

    /**
     * Parses the current license text on every call; an empty parse result leaves the icon hidden.
     */
    public final void updateClearIconVisibility() {
        TextInputLayout textInputLayout = ((ToolbarBinding) this.binding).licenseLayout;
        ArrayList<WorkLicense> parseLicenses = CreativeCommonsLicenses.parseLicenses(String.valueOf(((ToolbarBinding) this.binding).licenseInput.getText()));
        // The end icon shows as soon as one parsed entry is a known license.
        boolean z = false;
        if (!parseLicenses.isEmpty()) {
            java.util.Iterator it = parseLicenses.iterator();
            while (it.hasNext()) {
                if (((WorkLicense) it.next()).known != null) {
                    z = true;
                    break;
                }
            }
        }
        textInputLayout.setEndIconVisible(z);
    }

    /**
     * Runs after each added publication row, so only the row currently first in the list hides its
     * divider.
     */
    public final void updateDividerVisibility() {
        java.util.Iterator it = ((ArrayList) this.publicationRows).iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // Guards against the counter wrapping past Integer.MAX_VALUE into negative numbers.
            if (i < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            // Only rows after the first one show their divider.
            ((PublicationRow) next).divider.setVisibility(i > 0 ? 0 : 8);
            i = i2;
        }
    }

    /**
     * Replaces every publication row; views and the row list are cleared together so they stay in
     * step, then one row is added per entry. An empty list becomes a single blank CreditEntry, so
     * the form keeps at least one publication row.
     */
    public final void setPublications(List list) {
        ((ToolbarBinding) this.binding).publicationContainer.removeAllViews();
        ((ArrayList) this.publicationRows).clear();
        if (list.isEmpty()) {
            list = SharedHelpers.singletonListOf(new CreditEntry());
        }
        java.util.Iterator it = list.iterator();
        while (it.hasNext()) {
            addPublicationRow((CreditEntry) it.next());
        }
    }

    /**
     * Replaces every tempo row the same way, clearing views and list together; an empty list
     * becomes a single blank KeyValueEntry, so at least one tempo row remains.
     */
    public final void setTempos(List list) {
        ((ToolbarBinding) this.binding).tempoContainer.removeAllViews();
        ((ArrayList) this.tempoRows).clear();
        if (list.isEmpty()) {
            list = SharedHelpers.singletonListOf(new KeyValueEntry());
        }
        java.util.Iterator it = list.iterator();
        while (it.hasNext()) {
            addTempoRow((KeyValueEntry) it.next());
        }
    }

    /**
     * Validates the current inputs. Any field that fails is recorded by its key in one set; with
     * no recorded keys the parsed values become a RawMetadata, otherwise nothing is built. In both
     * cases every error layout is then set or cleared from that set, and the RawMetadata is
     * returned, or null when any field failed.
     */
    public final RawMetadata buildSet() {
        ParsedMetadata readInput = readInput();
        Box box = TextParsingKt.separatorPattern;
        // Keeps failed keys in insertion order; each parseOrFlag call below gets this set along
        // with the key of the field it parses.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        DateValue date = (DateValue) TextParsingKt.parseOrFlag(linkedHashSet, DateKey.INSTANCE, readInput.date, PartialDateParser.INSTANCE);
        ArrayList arrayList = new ArrayList();
        int i = 0;
        for (Object obj : readInput.tempos) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            KeyValueEntry entry = (KeyValueEntry) obj;
            // The key carries the row's position, the same index the error loop below uses for
            // that row.
            TempoKey tempoKey = new TempoKey(i);
            IndexedLabel tempo = null;
            // A marking without a bpm is flagged directly: bpm "" with marking "Allegro" adds
            // TempoKey(i). Otherwise the bpm is parsed; bpm "120" with marking "" gives
            // IndexedLabel(cleanTextOrNull(""), 120) when the parse yields 120, and a null parse
            // result adds no tempo.
            if (!TextUtilsKt.isBlank(entry.bpm) || TextUtilsKt.isBlank(entry.marking)) {
                Number number = (Integer) TextParsingKt.parseOrFlag(linkedHashSet, tempoKey, entry.bpm, IntParserFunction.INSTANCE);
                if (number != null) {
                    tempo = new IndexedLabel(TextParsingKt.cleanTextOrNull(entry.marking), number.intValue());
                }
            } else {
                linkedHashSet.add(tempoKey);
            }
            if (tempo != null) {
                arrayList.add(tempo);
            }
            i = i2;
        }
        Duration duration = (Duration) TextParsingKt.parseOrFlag(linkedHashSet, DurationKey.INSTANCE, readInput.duration, DurationParserFunction.INSTANCE);
        TimeSignature fraction = (TimeSignature) TextParsingKt.parseOrFlag(linkedHashSet, FractionKey.INSTANCE, readInput.fraction, TimeSignatureParser.PARSER);
        Number number2 = (Integer) TextParsingKt.parseOrFlag(linkedHashSet, SequenceKey.INSTANCE, readInput.sequence, ParsePositiveFunction.INSTANCE);
        SequenceNumber sequence;
        // A parsed sequence number is wrapped in a SequenceNumber; a null result leaves sequence
        // null.
        if (number2 != null) {
            sequence = new SequenceNumber(number2.intValue());
        } else {
            sequence = null;
        }
        ArrayList arrayList2 = new ArrayList();
        int i3 = 0;
        for (Object obj2 : readInput.publications) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            CreditEntry entry = (CreditEntry) obj2;
            // Each published date is parsed under a PublicationKey holding the row index, so its
            // error lands on that row.
            DateValue published = (DateValue) TextParsingKt.parseOrFlag(linkedHashSet, new PublicationKey(i3), entry.published, PartialDateParseFunction.INSTANCE);
            RawCredit credit = new RawCredit(TextParsingKt.cleanTextOrNull(entry.publisher), TextParsingKt.cleanTextOrNull(entry.songbook), TextParsingKt.cleanTextOrNull(entry.page), published);
            // A credit whose four values all came out null is dropped and adds nothing to the
            // list.
            if (credit.equals(new RawCredit(null, null, null, null))) {
                credit = null;
            }
            if (credit != null) {
                arrayList2.add(credit);
            }
            i3 = i4;
        }
        Object applyVar;
        // A single failed key from any field turns the whole result into an error carrying the
        // set; the metadata is built only when the set is empty.
        if (!linkedHashSet.isEmpty()) {
            ErrorResult errorResult = new ErrorResult();
            applyVar = errorResult;
            errorResult.failedKeys = linkedHashSet;
        } else {
            String composer = TextParsingKt.cleanTextOrNull(readInput.composer);
            String title = TextParsingKt.cleanTextOrNull(readInput.title);
            String subtitle = TextParsingKt.cleanTextOrNull(readInput.subtitle);
            // Contributors are split, each normalized and turned into a Contributor, and collected
            // into a set, so equal contributors appear once.
            ArrayList contributorTexts = TextParsingKt.splitValues(readInput.contributors);
            ArrayList contributors = new ArrayList(ListUtils.collectionSizeOrDefault(contributorTexts, 10));
            int size = contributorTexts.size();
            int i5 = 0;
            while (i5 < size) {
                Object obj3 = contributorTexts.get(i5);
                i5++;
                String text = (String) obj3;
                contributors.add(Contributor.of(TextNormalizer.normalize(text)));
            }
            Set contributorSet = CollectionUtils.toSet(contributors);
            String source = TextParsingKt.cleanTextOrNull(readInput.source);
            String license = TextParsingKt.cleanTextOrNull(readInput.license);
            String notes = TextParsingKt.cleanTextOrNull(readInput.notes);
            // The split keys, the parsed tempos, duration, fraction and sequence are grouped into
            // one ExtraFields.
            ExtraFields musicInfo = new ExtraFields(TextParsingKt.splitValues(readInput.keys), arrayList, duration, fraction, sequence, 32);
            RawMetadata rawMetadata = new RawMetadata(composer, title, date, subtitle, contributorSet, source, license, notes, musicInfo, arrayList2);
            SuccessResult successResult = new SuccessResult();
            applyVar = successResult;
            successResult.value = rawMetadata;
        }

        // On success the set is empty, so every errorMessageFor call below returns null and clears
        // any earlier error.
        ErrorResult apply2 = applyVar instanceof ErrorResult ? (ErrorResult) applyVar : null;
        Set set = apply2 != null ? apply2.failedKeys : null;
        if (set == null) {
            set = java.util.Collections.emptySet();
        }
        // First the four fixed-field layouts are updated from the set.
        java.util.Iterator it = ((Map) this.errorLayouts).entrySet().iterator();
        while (it.hasNext()) {
            java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
            FailedItemKey failedItemKey = (FailedItemKey) entry.getKey();
            ((TextInputLayout) entry.getValue()).setError(errorMessageFor(failedItemKey, set));
        }
        // Row i's bpm layout is checked against TempoKey(i), the key that row's tempo was parsed
        // under.
        java.util.Iterator it2 = ((ArrayList) this.tempoRows).iterator();
        int i6 = 0;
        while (it2.hasNext()) {
            Object next = it2.next();
            int i7 = i6 + 1;
            if (i6 < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            ((TempoRow) next).bpmLayout.setError(errorMessageFor(new TempoKey(i6), set));
            i6 = i7;
        }
        // Row i's published layout is checked against PublicationKey(i), the key that row's date
        // was parsed under.
        java.util.Iterator it3 = ((ArrayList) this.publicationRows).iterator();
        int i8 = 0;
        while (it3.hasNext()) {
            Object next2 = it3.next();
            int i9 = i8 + 1;
            if (i8 < 0) {
                CollectionUtilsKt.throwIndexOverflow();
                throw null;
            }
            ((PublicationRow) next2).publishedLayout.setError(errorMessageFor(new PublicationKey(i8), set));
            i8 = i9;
        }
        // Callers tell failure from success by the null return; the failed keys are shown only
        // through the error layouts.
        SuccessResult success = applyVar instanceof SuccessResult ? (SuccessResult) applyVar : null;
        if (success != null) {
            return success.value;
        }
        return null;
    }
}
