/*
 * Finds every view of the piece details form once, under one root, and keeps typed references for
 * the form code. bind must be given the root of the inflated form. Each lookup goes through
 * require, so the first missing id stops binding with an exception naming the resource. Some text
 * fields are paired with TextInputLayouts that show their errors, and the tag-prefixed ids supply
 * the linked-works picker fields.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.midenor.notenkladde.R;

/**
 * The views of the piece details form (layout data_form): the text fields of a piece, the layouts
 * that show the errors of the fields that are parsed, and the containers of the tempo and
 * publication rows with their add buttons.
 */
public final class ToolbarBinding {
    public View root;
    public TextInputEditText titleInput;
    public TextInputEditText composerInput;
    public TextInputEditText dateInput;
    /**
     * This layout shows the error for the date field; only date, license, duration, sequence and
     * fraction have such a layout.
     */
    public TextInputLayout dateLayout;
    public TextInputEditText subtitleInput;
    public TextInputEditText contributorsInput;
    public TextInputEditText sourceInput;
    public TextInputEditText licenseInput;
    public TextInputLayout licenseLayout;
    public TextInputEditText notesInput;
    public TextInputEditText keysInput;
    public TextInputEditText durationInput;
    public TextInputLayout durationLayout;
    public TextInputEditText sequenceInput;
    public TextInputLayout sequenceLayout;
    public TextInputEditText fractionInput;
    public TextInputLayout fractionLayout;
    public LinearLayout tempoContainer;
    public MaterialButton addTempoButton;
    public LinearLayout publicationContainer;
    public MaterialButton addPublicationButton;
    /** The linked-works picker: its field (tapping it or its end icon opens the picker), and the chips of the chosen works. */
    public TextInputLayout inputLayout;
    /**
     * Bound to the tag_add_input id and kept as a plain View, so no cast can fail for it.
     */
    public View addButton;
    public com.google.android.material.chip.ChipGroup chipGroup;

    /** Looks up the form's views under root; a missing view fails, naming its id. */
    public static ToolbarBinding bind(View root) {
        // Lookups run in field order. On a failure, the exception escapes before return, so the
        // caller never gets a partly filled binding.
        ToolbarBinding binding = new ToolbarBinding();
        binding.root = root;
        // Each cast assumes the layout declares that widget type; a different type throws
        // ClassCastException here.
        binding.titleInput = (TextInputEditText) require(root, R.id.title_input);
        binding.composerInput = (TextInputEditText) require(root, R.id.composer_input);
        binding.dateInput = (TextInputEditText) require(root, R.id.date_input);
        binding.dateLayout = (TextInputLayout) require(root, R.id.date_layout);
        binding.subtitleInput = (TextInputEditText) require(root, R.id.subtitle_input);
        binding.contributorsInput = (TextInputEditText) require(root, R.id.contributors_input);
        binding.sourceInput = (TextInputEditText) require(root, R.id.source_input);
        binding.licenseInput = (TextInputEditText) require(root, R.id.license_input);
        binding.licenseLayout = (TextInputLayout) require(root, R.id.license_layout);
        binding.notesInput = (TextInputEditText) require(root, R.id.notes_input);
        binding.keysInput = (TextInputEditText) require(root, R.id.keys_input);
        binding.durationInput = (TextInputEditText) require(root, R.id.duration_input);
        binding.durationLayout = (TextInputLayout) require(root, R.id.duration_layout);
        binding.sequenceInput = (TextInputEditText) require(root, R.id.sequence_input);
        binding.sequenceLayout = (TextInputLayout) require(root, R.id.sequence_layout);
        binding.fractionInput = (TextInputEditText) require(root, R.id.fraction_input);
        binding.fractionLayout = (TextInputLayout) require(root, R.id.fraction_layout);
        binding.tempoContainer = (LinearLayout) require(root, R.id.tempo_container);
        binding.addTempoButton = (MaterialButton) require(root, R.id.add_tempo_button);
        binding.publicationContainer = (LinearLayout) require(root, R.id.publication_container);
        binding.addPublicationButton = (MaterialButton) require(root, R.id.add_publication_button);
        // The linked-works picker uses the tag_ ids: tag_input_layout, tag_add_input and
        // tag_chips.
        binding.inputLayout = (TextInputLayout) require(root, R.id.tag_input_layout);
        binding.addButton = require(root, R.id.tag_add_input);
        binding.chipGroup = (com.google.android.material.chip.ChipGroup) require(root, R.id.tag_chips);
        return binding;
    }

    private static View require(View root, int id) {
        // findViewById searches root and all its descendants, and returns null when none has the
        // id.
        View view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the id into its package:type/name form for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
