/*
 * Builds and wires a settings screen. onCreateView inflates the layout and binds every required
 * child view into a FragmentSettingsBinding. It then fills the language, appearance and
 * chord-instrument radio groups and the pedal-binding rows in code, from stored preferences and
 * locale data. Five collapsible sections remember whether they are open through the
 * expandedSections key set, which onSaveInstanceState writes under "expanded" and onCreate reads
 * back before the view is built. Two document-tree pickers are registered at construction, and
 * view-model state and errors are observed against the view lifecycle; binding exists only between
 * onCreateView and onDestroyView.
 */
package de.midenor.notenkladde.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import de.midenor.notenkladde.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.AppPreferences;
import unnamed.AppearanceSelectionListener;
import unnamed.BaseFragment;
import unnamed.CallbackDispatcher;
import unnamed.CheckListener;
import unnamed.ChordDiagramToggleListener;
import unnamed.ChordInstrument;
import unnamed.CollectionExtensions;
import unnamed.CollectionUtils;
import unnamed.CollectionUtilsKt;
import unnamed.CommonUtils;
import unnamed.EnumEntryList;
import unnamed.Equality;
import unnamed.ExpandableSection;
import unnamed.ExportResult;
import unnamed.FileViewModel;
import unnamed.FragmentResolver;
import unnamed.FragmentSettingsBinding;
import unnamed.IndexedIterator;
import unnamed.InstrumentSelectionListener;
import unnamed.ItemThumbnailBinding;
import unnamed.LanguageOption;
import unnamed.LanguageOptions;
import unnamed.LazyHolder;
import unnamed.LazyInitializer;
import unnamed.LazyViewModel;
import unnamed.ListUtils;
import unnamed.LocaleListWrapper;
import unnamed.LocaleSelectionListener;
import unnamed.PedalAction;
import unnamed.PedalRowClickListener;
import unnamed.PedalKeyMap;
import unnamed.PedalLabels;
import unnamed.SettingsActionHandler;
import unnamed.SettingsClickListener;
import unnamed.SharedHelpers;
import unnamed.StoreProvider;
import unnamed.StringExtensions;
import unnamed.ThemeMode;

import de.midenor.notenkladde.ui.BusyIndicatorKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import unnamed.AnnotationGrouper;
import unnamed.ErrorLogUtilsKt;
import unnamed.ExportQueue;
import unnamed.LocaleListCompat;
import unnamed.LocaleManagerCalls;
import unnamed.LocaleManagerHelper;
import unnamed.MapUtilsKt;
import unnamed.SettingsResultCallback;
import unnamed.StateObserver;
import unnamed.ThrowableUtil;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

public final class SettingsFragment extends BaseFragment {

    /**
     * Assigned at the end of a successful onCreateView and set to null in onDestroyView. The
     * section setup and populatePedalRows read views through it, so both only work while a view
     * exists.
     */
    public FragmentSettingsBinding binding;
    /**
     * Holder for the FileViewModel; code reads it through getViewModel, which takes getValue and
     * casts the result.
     */
    public final LazyViewModel viewModel;
    /**
     * Both launchers use the OpenDocumentTree contract, so each lets the user pick a directory
     * tree, not a single document. They differ only in the SettingsResultCallback that receives
     * the chosen tree.
     */
    public final ActivityResultLauncher folderLauncher;
    public final ActivityResultLauncher fileLauncher;
    /**
     * Keys of the sections that are currently open. A LinkedHashSet keeps insertion order and
     * drops repeats, so adding a restored key that is already present changes nothing.
     */
    public final LinkedHashSet<String> expandedSections = new LinkedHashSet<>();

    /**
     * registerForActivityResult has to be called unconditionally while the fragment is being
     * initialized, not later in its lifecycle, so both launchers are registered here rather than
     * in onCreate or onCreateView.
     */
    public SettingsFragment() {
        LazyInitializer ownerProducer = new LazyInitializer(this, (byte) 23);
        // LazyThreadSafetyMode.NONE resolves the holder once, on first access, with no locking. It
        // is therefore meant to be read from a single thread, as fragment code on the main thread
        // is.
        LazyHolder backStackEntry = AnnotationGrouper.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(ownerProducer, (byte) 24));
        // The view-model holder is assembled from backStackEntry, through two StoreProvider
        // producers and a FragmentResolver. Its value is taken through getValue in getViewModel.
        this.viewModel = ThrowableUtil.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(FileViewModel.class),
                new StoreProvider(backStackEntry, (byte) 28),
                new StoreProvider(backStackEntry, (byte) 29),
                new FragmentResolver(this, backStackEntry, (byte) 9)
        );
        ActivityResultContracts.OpenDocumentTree folderContract = new ActivityResultContracts.OpenDocumentTree();
        // The callback's fragment reference is filled in before registration. Results arrive only
        // after a launch, which can happen only after construction.
        SettingsResultCallback callbackFolderSelector = new SettingsResultCallback((byte) 1);
        callbackFolderSelector.fragment = this;
        this.folderLauncher = registerForActivityResult(folderContract, callbackFolderSelector);
        ActivityResultContracts.OpenDocumentTree fileContract = new ActivityResultContracts.OpenDocumentTree();
        SettingsResultCallback callbackFileSelector = new SettingsResultCallback((byte) 2);
        callbackFileSelector.fragment = this;
        this.fileLauncher = registerForActivityResult(fileContract, callbackFileSelector);
    }

    /**
     * Inflates the settings layout with attachToRoot false, because the fragment manager attaches
     * the returned view itself. It then resolves each child by ID in a fixed order. Only when all
     * are present does it build the binding and wire up the sections, groups, switches, observers
     * and result listener.
     */
    @Override
    public final View
    onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
        View view = inflater.inflate(2131492934, container, false);
        // Every child view is required; the first missing one is reported by its resource name.
        int missingId = 2131296358;
        View appearanceHeader = ViewBindings.findChildViewById(view, 2131296358);
        if (appearanceHeader != null) {
            ItemThumbnailBinding appearancesection = ItemThumbnailBinding.bind(appearanceHeader);
            // missingId is advanced before every lookup. When a lookup returns null, the
            // fall-through at the end therefore names exactly that view.
            missingId = 2131296359;
            LinearLayout appearancesectionContent = (LinearLayout) ViewBindings.findChildViewById(view, 2131296359);
            if (appearancesectionContent != null) {
                missingId = 2131296360;
                RadioGroup appearanceGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131296360);
                if (appearanceGroup != null) {
                    missingId = 2131296409;
                    View chordHeader = ViewBindings.findChildViewById(view, 2131296409);
                    if (chordHeader != null) {
                        ItemThumbnailBinding chordSection = ItemThumbnailBinding.bind(chordHeader);
                        missingId = 2131296410;
                        MaterialSwitch chordLeftHandedSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, 2131296410);
                        if (chordLeftHandedSwitch != null) {
                            missingId = 2131296411;
                            LinearLayout chordSectionContent = (LinearLayout) ViewBindings.findChildViewById(view, 2131296411);
                            if (chordSectionContent != null) {
                                missingId = 2131296412;
                                MaterialSwitch chordDiagramSwitch = (MaterialSwitch) ViewBindings.findChildViewById(view, 2131296412);
                                if (chordDiagramSwitch != null) {
                                    missingId = 2131296552;
                                    TextView folderText = (TextView) ViewBindings.findChildViewById(view, 2131296552);
                                    if (folderText != null) {
                                        missingId = 2131296554;
                                        View folderHeader = ViewBindings.findChildViewById(view, 2131296554);
                                        if (folderHeader != null) {
                                            ItemThumbnailBinding folderSection = ItemThumbnailBinding.bind(folderHeader);
                                            missingId = 2131296557;
                                            Button button1 = (Button) ViewBindings.findChildViewById(view, 2131296557);
                                            if (button1 != null) {
                                                missingId = 2131296559;
                                                LinearLayout folderSectionContent = (LinearLayout) ViewBindings.findChildViewById(view, 2131296559);
                                                if (folderSectionContent != null) {
                                                    missingId = 2131296560;
                                                    Button button2 = (Button) ViewBindings.findChildViewById(view, 2131296560);
                                                    if (button2 != null) {
                                                        missingId = 2131296604;
                                                        RadioGroup chordInstrumentGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131296604);
                                                        if (chordInstrumentGroup != null) {
                                                            missingId = 2131296614;
                                                            View languageHeader = ViewBindings.findChildViewById(view, 2131296614);
                                                            if (languageHeader != null) {
                                                                ItemThumbnailBinding languageSection = ItemThumbnailBinding.bind(languageHeader);
                                                                missingId = 2131296615;
                                                                LinearLayout languageSectionContent = (LinearLayout) ViewBindings.findChildViewById(view, 2131296615);
                                                                if (languageSectionContent != null) {
                                                                    missingId = 2131296616;
                                                                    RadioGroup languageGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131296616);
                                                                    if (languageGroup != null) {
                                                                        missingId = 2131296824;
                                                                        View pedalsHeader = ViewBindings.findChildViewById(view, 2131296824);
                                                                        if (pedalsHeader != null) {
                                                                            ItemThumbnailBinding pedalsSection = ItemThumbnailBinding.bind(pedalsHeader);
                                                                            missingId = 2131296825;
                                                                            LinearLayout pedalsSingleRows = (LinearLayout) ViewBindings.findChildViewById(view, 2131296825);
                                                                            if (pedalsSingleRows != null) {
                                                                                missingId = 2131296826;
                                                                                LinearLayout pedalsSectionContent = (LinearLayout) ViewBindings.findChildViewById(view, 2131296826);
                                                                                if (pedalsSectionContent != null) {
                                                                                    missingId = 2131296827;
                                                                                    LinearLayout pedalsStereoRows = (LinearLayout) ViewBindings.findChildViewById(view, 2131296827);
                                                                                    if (pedalsStereoRows != null) {
                                                                                        // Reached only after every lookup above found its
                                                                                        // view. The five section headers were bound as
                                                                                        // ItemThumbnailBinding on the way.
                                                                                        FragmentSettingsBinding settingsBinding = new FragmentSettingsBinding();
                                                                                        // The layout's root must be a NestedScrollView; any
                                                                                        // other root type fails this cast.
                                                                                        settingsBinding.root = (NestedScrollView) view;
                                                                                        settingsBinding.appearancesection = appearancesection;
                                                                                        settingsBinding.appearancesectionContent = appearancesectionContent;
                                                                                        settingsBinding.appearanceGroup = appearanceGroup;
                                                                                        settingsBinding.chordSection = chordSection;
                                                                                        settingsBinding.chordLeftHandedSwitch = chordLeftHandedSwitch;
                                                                                        settingsBinding.chordSectionContent = chordSectionContent;
                                                                                        settingsBinding.chordDiagramSwitch = chordDiagramSwitch;
                                                                                        settingsBinding.folderText = folderText;
                                                                                        settingsBinding.button1 = button1;
                                                                                        settingsBinding.button2 = button2;
                                                                                        settingsBinding.chordInstrumentGroup = chordInstrumentGroup;
                                                                                        settingsBinding.languageSection = languageSection;
                                                                                        settingsBinding.languageSectionContent = languageSectionContent;
                                                                                        settingsBinding.languageGroup = languageGroup;
                                                                                        settingsBinding.pedalsSection = pedalsSection;
                                                                                        settingsBinding.pedalsSingleRows = pedalsSingleRows;
                                                                                        settingsBinding.pedalsSectionContent = pedalsSectionContent;
                                                                                        settingsBinding.pedalsStereoRows = pedalsStereoRows;
                                                                                        // binding has to be assigned before the section
                                                                                        // setup and populatePedalRows below, because they
                                                                                        // read their views through this.binding.
                                                                                        this.binding = settingsBinding;
                                                                                        // Each section starts as expandedSections says,
                                                                                        // which onCreate has refilled from the saved state.
                                                                                        this.setupExpandableSection("folder",
                                                                                                folderSection, R.string.label_folder,
                                                                                                folderSectionContent);
                                                                                        this.setupExpandableSection("language",
                                                                                                this.binding.languageSection, R.string.label_language,
                                                                                                this.binding.languageSectionContent);
                                                                                        this.setupExpandableSection("appearance",
                                                                                                this.binding.appearancesection, R.string.label_appearance,
                                                                                                this.binding.appearancesectionContent);
                                                                                        this.setupExpandableSection("pedals",
                                                                                                this.binding.pedalsSection, R.string.label_pedals_section,
                                                                                                this.binding.pedalsSectionContent);
                                                                                        this.setupExpandableSection("chord_diagrams",
                                                                                                this.binding.chordSection, R.string.label_chord_diagrams,
                                                                                                this.binding.chordSectionContent);
                                                                                        // The following steps fill the language group. First
                                                                                        // they derive the app's current language, then they
                                                                                        // add a system option plus one button per offered
                                                                                        // language.
                                                                                        RadioGroup languageRadioGroup = this.binding.languageGroup;
                                                                                        // getLocaleManager may return null. In that case the
                                                                                        // app locales are treated as the empty list, and the
                                                                                        // system option ends up checked.
                                                                                        Object localeManager = LocaleManagerHelper.getLocaleManager(this.requireContext());
                                                                                        LocaleListCompat appLocales;
                                                                                        if (localeManager != null) {
                                                                                            LocaleList localeList = LocaleManagerCalls.getApplicationLocales(localeManager);
                                                                                            LocaleListWrapper wrapper = new LocaleListWrapper();
                                                                                            wrapper.localeList = localeList;
                                                                                            appLocales = new LocaleListCompat();
                                                                                            appLocales.wrapper = wrapper;
                                                                                        } else {
                                                                                            appLocales = LocaleListCompat.EMPTY;
                                                                                        }
                                                                                        // For example, app locales de-DE and en-US give the
                                                                                        // string "de-DE,en-US". The loop below keeps the
                                                                                        // first piece that is not blank, here "de-DE".
                                                                                        String tags = appLocales.wrapper.localeList.toLanguageTags();
                                                                                        Iterator tagIterator = StringExtensions.split(tags, new char[]{','}, 6)
                                                                                                .iterator();
                                                                                        Object firstTag;
                                                                                        // Blank pieces are skipped. An empty locale list
                                                                                        // gives an empty tag string, so no piece survives
                                                                                        // and firstTag is left null.
                                                                                        do {
                                                                                            if (!tagIterator.hasNext()) {
                                                                                                firstTag = null;
                                                                                                break;
                                                                                            }
                                                                                            firstTag = tagIterator.next();
                                                                                        } while (StringExtensions.isBlank((String) firstTag));
                                                                                        String currentTag = (String) firstTag;
                                                                                        String selectedTag;
                                                                                        if (currentTag != null) {
                                                                                            // Reduce the app locale to its bare language tag
                                                                                            String language = Locale.forLanguageTag(StringExtensions.trim(currentTag)
                                                                                                    .toString()).getLanguage();
                                                                                            // Rebuilding the locale from the language alone
                                                                                            // drops region and script, so "de-DE" becomes "de"
                                                                                            // and "pt-BR" becomes "pt". Only a result contained
                                                                                            // in LanguageOptions.SUPPORTED_TAGS is kept as the
                                                                                            // selection; any other value falls back to the
                                                                                            // system option.
                                                                                            selectedTag = new Locale.Builder().setLanguage(language)
                                                                                                    .build().toLanguageTag();
                                                                                            if (!LanguageOptions.SUPPORTED_TAGS.contains(selectedTag)) {
                                                                                                selectedTag = null;
                                                                                            }
                                                                                        } else {
                                                                                            selectedTag = null;
                                                                                        }
                                                                                        // ExportResult serves as a plain pair in this
                                                                                        // method: first holds the option's tag and second
                                                                                        // its label, as read back in the loop below.
                                                                                        List systemOption = SharedHelpers.singletonListOf(
                                                                                                new ExportResult("system", this.getString(R.string.system_default)));
                                                                                        // optionsFor receives the first locale of the
                                                                                        // current resources configuration, which is the
                                                                                        // locale the UI is displayed in.
                                                                                        Locale locale = this.getResources().getConfiguration().getLocales().get(0);
                                                                                        Iterable<LanguageOption> options = LanguageOptions.optionsFor(locale);
                                                                                        ArrayList languageOptions = new ArrayList<>(ListUtils.collectionSize(options, 10));
                                                                                        for (LanguageOption option : options) {
                                                                                            languageOptions.add(new ExportResult(option.tag, option.label));
                                                                                        }

                                                                                        // The system pair comes first in the concatenation,
                                                                                        // so the system button is the top entry of the
                                                                                        // group.
                                                                                        List allOptions = CollectionUtils.concatenate(systemOption, languageOptions);
                                                                                        Iterator optionIterator = allOptions.iterator();

                                                                                        while (optionIterator.hasNext()) {
                                                                                            ExportResult pair = (ExportResult) optionIterator.next();
                                                                                            String tag = (String) pair.first;
                                                                                            String label = (String) pair.second;
                                                                                            Context context = this.requireContext();
                                                                                            // Buttons are created in code with the fragment's
                                                                                            // context, because the set of languages comes from
                                                                                            // LanguageOptions and not from the layout.
                                                                                            RadioButton btn = new RadioButton(context);
                                                                                            // Every dynamic button gets a unique id, because
                                                                                            // RadioGroup tracks its checked child by id.
                                                                                            btn.setId(View.generateViewId());
                                                                                            // The tag holds the option key, "system" or a
                                                                                            // language tag, kept apart from the displayed label.
                                                                                            btn.setTag(tag);
                                                                                            btn.setText(label);
                                                                                            // FIRST_STRONG takes each label's direction from its
                                                                                            // first strong character. Language names in
                                                                                            // right-to-left scripts then read properly next to
                                                                                            // left-to-right ones.
                                                                                            btn.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG);
                                                                                            // A button starts checked when its tag equals
                                                                                            // selectedTag. When selectedTag is null, the button
                                                                                            // tagged "system" is checked.
                                                                                            btn.setChecked(Equality.areEqual(tag, selectedTag != null ? selectedTag : "system"));
                                                                                            languageRadioGroup.addView((View) btn);
                                                                                        }

                                                                                        LocaleSelectionListener localeListener = new LocaleSelectionListener();
                                                                                        localeListener.radioGroup = languageRadioGroup;
                                                                                        // The listener is attached only after every button
                                                                                        // was added and checked. The initial setChecked
                                                                                        // calls therefore do not reach it as a language
                                                                                        // choice.
                                                                                        languageRadioGroup.setOnCheckedChangeListener(localeListener);

                                                                                        RadioGroup appearanceRadioGroup = this.binding.appearanceGroup;
                                                                                        // The same AppPreferences instance supplies the
                                                                                        // current mode for the buttons and is handed to the
                                                                                        // appearance listener below.
                                                                                        AppPreferences currentSetting = new AppPreferences(this.requireContext(), (byte) 1);
                                                                                        ExportResult[] appearanceOptions = new ExportResult[3];
                                                                                        // Each pair links a ThemeMode to the string resource
                                                                                        // used as its label. The buttons appear in this
                                                                                        // order: System, Light, Dark.
                                                                                        appearanceOptions[0] = new ExportResult(ThemeMode.System, 2131952168);
                                                                                        appearanceOptions[1] = new ExportResult(ThemeMode.Light, 2131952167);
                                                                                        appearanceOptions[2] = new ExportResult(ThemeMode.Dark, 2131952164);

                                                                                        for (ExportResult option : (List<ExportResult>) CollectionUtilsKt.asList(appearanceOptions)) {
                                                                                            ThemeMode mode = (ThemeMode) option.first;
                                                                                            int labelRes = ((Number) option.second).intValue();
                                                                                            RadioButton btn = new RadioButton(this.requireContext());
                                                                                            btn.setId(View.generateViewId());
                                                                                            // The tag holds the enum constant's name, for
                                                                                            // example "Dark".
                                                                                            btn.setTag(mode.name());
                                                                                            btn.setText(labelRes);
                                                                                            // Only the button whose mode equals the stored
                                                                                            // appearance mode starts checked.
                                                                                            btn.setChecked(mode == currentSetting.getAppearanceMode());
                                                                                            appearanceRadioGroup.addView((View) btn);
                                                                                        }

                                                                                        AppearanceSelectionListener appearanceListener = new AppearanceSelectionListener();
                                                                                        appearanceListener.settings = currentSetting;
                                                                                        appearanceListener.radioGroup = appearanceRadioGroup;
                                                                                        // Attached after the loop for the same reason as the
                                                                                        // language listener: the initial checks must not
                                                                                        // count as a selection.
                                                                                        appearanceRadioGroup.setOnCheckedChangeListener(appearanceListener);

                                                                                        // Fills both pedal row containers from the stored
                                                                                        // key bindings. This needs binding, which was
                                                                                        // assigned above.
                                                                                        this.populatePedalRows();
                                                                                        // cs backs the whole chord section. prefs reads the
                                                                                        // two switch keys directly, and cs itself is shared
                                                                                        // with the three listeners and with
                                                                                        // updateChordSwitchState.
                                                                                        AppPreferences cs = new AppPreferences(this.requireContext(), (byte) 2);
                                                                                        SharedPreferences prefs = cs.preferences;
                                                                                        RadioGroup instrumentGroup = this.binding.chordInstrumentGroup;
                                                                                        ExportResult[] chordOptions = new ExportResult[3];
                                                                                        chordOptions[0] = new ExportResult(ChordInstrument.Guitar, 2131951948);
                                                                                        chordOptions[1] = new ExportResult(ChordInstrument.Ukulele, 2131951950);
                                                                                        chordOptions[2] = new ExportResult(ChordInstrument.Piano, 2131951949);
                                                                                        // Labels are looked up by instrument, so every
                                                                                        // ChordInstrument entry needs a pair in
                                                                                        // chordOptions.
                                                                                        Map instrumentLabels = MapUtilsKt.mapOf(chordOptions);
                                                                                        EnumEntryList instruments = ChordInstrument.ENTRIES;
                                                                                        // Buttons follow the order of
                                                                                        // ChordInstrument.ENTRIES, not the order of
                                                                                        // chordOptions.
                                                                                        IndexedIterator instrumentIterator = new IndexedIterator(instruments);

                                                                                        while (instrumentIterator.hasNext()) {
                                                                                            ChordInstrument instrument = (ChordInstrument) instrumentIterator.next();
                                                                                            RadioButton btn = new RadioButton(this.requireContext());
                                                                                            btn.setId(View.generateViewId());
                                                                                            btn.setTag(instrument.name());
                                                                                            btn.setText(((Number) MapUtilsKt.getValue(instrumentLabels, instrument)).intValue());
                                                                                            // Only the button for the stored chord instrument
                                                                                            // starts checked.
                                                                                            btn.setChecked(instrument == cs.getChordInstrument());
                                                                                            instrumentGroup.addView((View) btn);
                                                                                        }

                                                                                        MaterialSwitch leftHandedSwitch = this.binding.chordLeftHandedSwitch;
                                                                                        // When nothing is stored yet, diagrams count as
                                                                                        // shown and left-handed as off.
                                                                                        this.binding.chordDiagramSwitch.setChecked(prefs.getBoolean("chord_diagrams_shown", true));
                                                                                        leftHandedSwitch.setChecked(prefs.getBoolean("chord_diagrams_left_handed", false));
                                                                                        // Runs once both switches and all instrument buttons
                                                                                        // exist. It reads the stored preference, not the
                                                                                        // switch, so the enabled states match the values
                                                                                        // just loaded.
                                                                                        updateChordSwitchState(instrumentGroup, leftHandedSwitch, cs);
                                                                                        // The switch listeners are attached after the
                                                                                        // setChecked calls above, so loading the stored
                                                                                        // values does not fire them.
                                                                                        CompoundButton diagramSwitch = this.binding.chordDiagramSwitch;
                                                                                        ChordDiagramToggleListener toggleListener = new ChordDiagramToggleListener();
                                                                                        toggleListener.preferences = cs;
                                                                                        toggleListener.group = instrumentGroup;
                                                                                        toggleListener.leftHandedSwitch = leftHandedSwitch;
                                                                                        diagramSwitch.setOnCheckedChangeListener(toggleListener);

                                                                                        // The diagram listener and this instrument listener
                                                                                        // get the same preferences, group and left-handed
                                                                                        // switch that updateChordSwitchState takes.
                                                                                        InstrumentSelectionListener instrumentListener = new InstrumentSelectionListener();
                                                                                        instrumentListener.preferences = cs;
                                                                                        instrumentListener.group = instrumentGroup;
                                                                                        instrumentListener.leftHandedSwitch = leftHandedSwitch;
                                                                                        instrumentGroup.setOnCheckedChangeListener(instrumentListener);
                                                                                        // The left-handed switch listener receives only the
                                                                                        // preferences.
                                                                                        CheckListener leftHandedListener = new CheckListener((byte) 3);
                                                                                        leftHandedListener.preferences = cs;
                                                                                        leftHandedSwitch.setOnCheckedChangeListener(leftHandedListener);

                                                                                        // Links the screen's busy indicator to the view
                                                                                        // model's counter.
                                                                                        BusyIndicatorKt.reportBusy(this, this.getViewModel().counter);
                                                                                        ExportQueue state = this.getViewModel().state;
                                                                                        // Both view-model streams are observed against
                                                                                        // getViewLifecycleOwner, whose lifecycle ends at
                                                                                        // onDestroyView, the same point where binding is
                                                                                        // cleared.
                                                                                        LifecycleOwner stateOwner = this.getViewLifecycleOwner();
                                                                                        SettingsActionHandler stateHandler = new SettingsActionHandler((byte) 0);
                                                                                        stateHandler.fragment = this;
                                                                                        StateObserver stateObserver = new StateObserver((byte) 5);
                                                                                        stateObserver.callback = stateHandler;
                                                                                        state.e(stateOwner, stateObserver);
                                                                                        // errors is observed the same way as state, through
                                                                                        // its own SettingsActionHandler holding this
                                                                                        // fragment.
                                                                                        ExportQueue errors = this.getViewModel().errors;
                                                                                        LifecycleOwner errorsOwner = this.getViewLifecycleOwner();
                                                                                        SettingsActionHandler errorsHandler = new SettingsActionHandler((byte) 1);
                                                                                        errorsHandler.fragment = this;
                                                                                        StateObserver errorsObserver = new StateObserver((byte) 5);
                                                                                        errorsObserver.callback = errorsHandler;
                                                                                        errors.e(errorsOwner, errorsObserver);

                                                                                        // Each button listener keeps a reference to this
                                                                                        // fragment.
                                                                                        SettingsClickListener button2Listener = new SettingsClickListener((byte) 0);
                                                                                        button2Listener.fragment = this;
                                                                                        this.binding.button2.setOnClickListener(button2Listener);

                                                                                        SettingsClickListener button1Listener = new SettingsClickListener((byte) 1);
                                                                                        button1Listener.fragment = this;
                                                                                        this.binding.button1.setOnClickListener(button1Listener);

                                                                                        // FragmentManager delivers a result sent under
                                                                                        // "pedal_key_set" to this callback once the view
                                                                                        // lifecycle owner is at least started. It removes
                                                                                        // the listener when that owner is destroyed.
                                                                                        FragmentManager fragmentManager = this.getParentFragmentManager();
                                                                                        LifecycleOwner resultOwner = this.getViewLifecycleOwner();
                                                                                        SettingsResultCallback pedalKeyCallback = new SettingsResultCallback((byte) 0);
                                                                                        pedalKeyCallback.fragment = this;
                                                                                        fragmentManager.setFragmentResultListener("pedal_key_set", resultOwner, pedalKeyCallback);
                                                                                        NestedScrollView root = this.binding.root;
                                                                                        return (View) root;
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
        // Reached only if some lookup returned null; the message names the resource that missingId
        // held at that moment.
        ErrorLogUtilsKt.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * The fragment can outlive its view, for instance on the back stack. Dropping binding lets the
     * old views be released; binding stays null until the next onCreateView.
     */
    @Override
    public final void
    onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Open section keys are saved in insertion order. They are copied into an ArrayList
        // because Bundle stores string lists as ArrayList.
        outState.putStringArrayList("expanded", new ArrayList<String>(this.expandedSections));
    }

    /**
     * Runs before onCreateView, so restored keys are in place when the sections are set up.
     * Nothing is restored on a first start, or when the bundle has no "expanded" list.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            List<String> expanded = savedInstanceState.getStringArrayList("expanded");
            // Adding into the set ignores keys that are already present.
            if (expanded != null) CollectionExtensions.addAll(this.expandedSections, expanded);
        }
    }

    /**
     * Puts the title on the section header and builds an ExpandableSection over the header's
     * container and arrow and the given content. A section starts open only if its key is in
     * expandedSections, so key strings here must match the saved ones.
     */
    public final void
    setupExpandableSection(String key, ItemThumbnailBinding sectionBinding, int titleRes, View content) {
        ((TextView) sectionBinding.title).setText(titleRes);
        boolean initiallyExpanded = this.expandedSections.contains(key);
        // The toggle callback carries this fragment and the key, the same key that is looked up in
        // expandedSections above.
        CallbackDispatcher onToggle = new CallbackDispatcher((byte) 19);
        onToggle.extra = this;
        onToggle.target = key;

        // The ExpandableSection is not kept in a field. It receives the header views, the content,
        // the initial state and the toggle callback.
        new ExpandableSection((LinearLayout) sectionBinding.container, (ImageView) sectionBinding.arrow, content, initiallyExpanded, onToggle);
    }

    /**
     * Reads the holder's value and casts it to FileViewModel.
     */
    public final FileViewModel
    getViewModel() {
        return (FileViewModel) this.viewModel.getValue();
    }

    /**
     * Rebuilds the pedal rows. Each container is emptied, then gets one inflated row per action,
     * showing the action name, its bound key or a not-mapped label, a change button, and a remove
     * button that is hidden when nothing is bound. It needs binding and a context; if a row lacks
     * a required child, the method stops at that row.
     */
    public final void
    populatePedalRows() {
        // All stored pedal bindings are read once. An action with no entry in keyMap.bindings
        // counts as unmapped.
        PedalKeyMap keyMap = new AppPreferences(this.requireContext(), (byte) 3).getAllSettings();
        // There are two groups: the single-pedal actions Next and Previous, and the stereo actions
        // for the left and right pedals. Each group goes to its own container.
        ExportResult[] groups = new ExportResult[2];
        groups[0] = new ExportResult(this.binding.pedalsSingleRows,
                CollectionUtilsKt.asList(new PedalAction[]{PedalAction.Next, PedalAction.Previous}));
        groups[1] = new ExportResult(this.binding.pedalsStereoRows,
                CollectionUtilsKt.asList(new PedalAction[]{PedalAction.LeftNext, PedalAction.LeftPrevious, PedalAction.RightNext, PedalAction.RightPrevious}));

        for (Map.Entry entry : (Set<Map.Entry>) MapUtilsKt.mapOf(groups).entrySet()) {
            ViewGroup container = (LinearLayout) entry.getKey();
            List actions = (List) entry.getValue();
            // Clearing first lets this method run again without duplicating rows.
            container.removeAllViews();

            for (PedalAction action : (List<PedalAction>) actions) {
                // Inflating with the container as parent but attachToRoot false gives the row
                // layout parameters from the container; the row is then added explicitly.
                View row = this.getLayoutInflater().inflate(2131492950, container, false);
                container.addView(row);
                // Starts visible for each row and is changed only when the action has no key.
                int removeVisibility = View.VISIBLE;
                int missingId = 2131296820;
                TextView actionNameView = (TextView) ViewBindings.findChildViewById(row, 2131296820);
                if (actionNameView != null) {
                    missingId = 2131296821;
                    TextView keyNameView = (TextView) ViewBindings.findChildViewById(row, 2131296821);
                    if (keyNameView != null) {
                        missingId = 2131296822;
                        View removeButton = (MaterialButton) ViewBindings.findChildViewById(row, 2131296822);
                        if (removeButton != null) {
                            missingId = 2131296823;
                            View changeButton = (MaterialButton) ViewBindings.findChildViewById(row, 2131296823);
                            if (changeButton != null) {
                                View rowRoot = (LinearLayout) row;
                                Number keyCode = (Integer) keyMap.bindings.get(action);
                                String actionName = this.getString(PedalLabels.labelResId(action));
                                // The row root's tag is the action's enum name, for example
                                // "LeftNext".
                                rowRoot.setTag(action.name());
                                actionNameView.setText(actionName);
                                String keyLabel;
                                // The key label is chosen in three steps: a dedicated label
                                // resource, else the key's printed character, else the key code's
                                // name. If no key is bound at all, the not-mapped text is used
                                // instead.
                                if (keyCode != null) {
                                    int key = keyCode.intValue();
                                    Context context = this.requireContext();
                                    // A key with its own entry in PedalLabels.keyCodeLabels uses
                                    // that resource's text as it is.
                                    Number keyCodeLabelRes = (Integer) PedalLabels.keyCodeLabels.get(key);
                                    if (keyCodeLabelRes != null) {
                                        keyLabel = context.getString(keyCodeLabelRes.intValue());
                                    } else {
                                        // KeyCharacterMap.load(-1) loads the virtual keyboard map
                                        // (VIRTUAL_KEYBOARD). getDisplayLabel returns the
                                        // character printed on the key, or 0 when there is none;
                                        // for KEYCODE_A it gives 'A'.
                                        char displayLabel = KeyCharacterMap.load(-1).getDisplayLabel(key);
                                        String keyText;
                                        if (displayLabel != '\0' && !SharedHelpers.isWhitespaceChar(displayLabel)) {
                                            keyText = String.valueOf(displayLabel);
                                        } else {
                                            // Keys without a printable label fall back to the key
                                            // code's name without "KEYCODE_", so KEYCODE_PAGE_DOWN
                                            // becomes "PAGE_DOWN". For a code with no known name,
                                            // keyCodeToString returns the number itself, which
                                            // passes through unchanged.
                                            keyText = StringExtensions.removePrefix(KeyEvent.keyCodeToString(key), "KEYCODE_");
                                        }
                                        // Both the character and the name fallback are passed as
                                        // the argument of the same format string resource.
                                        keyLabel = context.getString(2131952093, keyText);
                                    }
                                } else {
                                    keyLabel = this.getString(R.string.not_mapped);
                                }

                                keyNameView.setText(keyLabel);
                                // The content descriptions include the action name, so screen
                                // readers can tell apart the change and remove buttons of
                                // different rows.
                                changeButton.setContentDescription(this.getString(R.string.change_binding_button_description, actionName));

                                PedalRowClickListener changeListener = new PedalRowClickListener((byte) 0);
                                changeListener.entry = action;
                                changeListener.fragment = this;
                                changeButton.setOnClickListener(changeListener);

                                // INVISIBLE rather than GONE keeps the button's space, so unmapped
                                // rows line up with mapped ones.
                                if (keyCode == null) {
                                    removeVisibility = View.INVISIBLE;
                                }
                                removeButton.setVisibility(removeVisibility);
                                removeButton.setContentDescription(this.getString(R.string.remove_button_description, actionName));

                                // The remove listener, like the change listener, gets the row's
                                // action and this fragment.
                                PedalRowClickListener removeListener = new PedalRowClickListener((byte) 1);
                                removeListener.fragment = this;
                                removeListener.entry = action;
                                removeButton.setOnClickListener(removeListener);
                                // A row with all four children found skips the error path below.
                                continue;
                            }
                        }
                    }
                }
                // Reached only when a row misses one of its four required children; missingId
                // names that child. The row has already been added to its container by then, and
                // no further rows are built.
                ErrorLogUtilsKt.throwNullPointer("Missing required view with ID: ".concat(row.getResources().getResourceName(missingId)));
                return;
            }
        }
    }

    /**
     * Static and free of fragment state. It takes the instrument group, the left-handed switch and
     * the preferences, and recomputes which of them the user can change.
     */
    public static final void
    updateChordSwitchState(RadioGroup rg, MaterialSwitch sw, AppPreferences cs) {
        SharedPreferences prefs = cs.preferences;
        // Iterates the views that CommonUtils.createViewHolder yields for rg, which hold the
        // instrument buttons added in onCreateView.
        Iterator children = CommonUtils.createViewHolder(rg).iterator();

        while (children.hasNext()) {
            View child = (View) children.next();
            // Instrument choices are usable only while diagrams are shown. With
            // "chord_diagrams_shown" false, each button is disabled but keeps its checked state.
            child.setEnabled(prefs.getBoolean("chord_diagrams_shown", true));
        }

        // The left-handed option only applies while diagrams are shown for an instrument that has them
        boolean itemsEnabled = prefs.getBoolean("chord_diagrams_shown", true) && cs.getChordInstrument().diagram != null;

        // Worked case: diagrams shown and the stored instrument's diagram is null gives false, so
        // the switch is disabled. With diagrams turned off, it is disabled whatever the instrument
        // is.
        sw.setEnabled(itemsEnabled);
    }
}
