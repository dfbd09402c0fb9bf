/*
 * Typed references to the settings screen's views. Each section pairs a header binding with a
 * content LinearLayout and the controls inside it. The fields are plain and start null until they
 * are assigned.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * The views of the settings screen (layout 2131492934) that SettingsFragment works with. Each
 * section has a header (a bound section header row) and a content container that the header
 * shows or hides.
 */
public final class FragmentSettingsBinding {
    /**
     * The root is a NestedScrollView, so all the sections scroll together as one.
     */
    public NestedScrollView root;
    /**
     * Section headers are held as ItemThumbnailBinding objects.
     */
    public ItemThumbnailBinding appearancesection;
    public LinearLayout appearancesectionContent;
    public RadioGroup appearanceGroup;
    public ItemThumbnailBinding chordSection;
    public MaterialSwitch chordLeftHandedSwitch;
    public LinearLayout chordSectionContent;
    public MaterialSwitch chordDiagramSwitch;
    /** The chosen library folder, or the folder's status. */
    public TextView folderText;
    /** Picks a folder to import pieces from. */
    public Button button1;
    /** Picks the library folder. */
    public Button button2;
    public RadioGroup chordInstrumentGroup;
    public ItemThumbnailBinding languageSection;
    public LinearLayout languageSectionContent;
    public RadioGroup languageGroup;
    public ItemThumbnailBinding pedalsSection;
    /** The rows of the actions of a single pedal. */
    public LinearLayout pedalsSingleRows;
    public LinearLayout pedalsSectionContent;
    /** The rows of the actions of a stereo pedal (two works side by side). */
    public LinearLayout pedalsStereoRows;
}
