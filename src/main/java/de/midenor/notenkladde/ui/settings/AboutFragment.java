/*
 * Builds the about screen. It inflates the layout and looks up every required view; if any view is
 * missing it reports an error and returns null. The views are grouped into holder objects kept in
 * `views`, which are used to fill in the version, the contact and donation buttons and a
 * locale-formatted list of languages. It then reads the bundled module list, groups those modules
 * under each known library component and adds one section for the app plus one per library that
 * has modules, sorted with a collator for the current locale. `openedModules` is shared with the
 * section builder and survives recreation through the "opened_modules" entry in the saved state,
 * while `views` only lives between `onCreateView` and `onDestroyView`.
 */
package de.midenor.notenkladde.ui.settings;

import android.content.Context;
import android.icu.text.ListFormatter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import unnamed.AboutLinks;
import unnamed.ActionClickListener;
import unnamed.BaseFragment;
import unnamed.CallbackRouter;
import unnamed.CollectionUtils;
import unnamed.CollectionUtilsKt;
import unnamed.EmptyLists;
import unnamed.ErrorLogUtilsKt;
import unnamed.ItemComparator;
import unnamed.LicensedComponent;
import unnamed.LineFilter;
import unnamed.LineMapper;
import unnamed.ListUtils;
import unnamed.ModuleEntry;
import unnamed.ModuleParser;
import unnamed.SectionHolder;
import unnamed.TagPickerDialog;
import unnamed.TextUtilsKt;
import unnamed.ViewFontUtils;

import java.nio.charset.StandardCharsets;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import unnamed.AboutContactViews;
import unnamed.CommonUtils;
import unnamed.Component;
import unnamed.ExportClock;
import unnamed.ExportFactory;
import unnamed.LanguageOption;
import unnamed.LanguageOptions;
import unnamed.LicenseList;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import com.google.android.material.snackbar.Snackbar;

public final class AboutFragment extends BaseFragment {

	/**
	 * Holder for the looked-up views; set in onCreateView and nulled in onDestroyView, and open
	 * reads its root for the snackbar, so it is only usable while the view exists.
	 */
	public TagPickerDialog views;
	/**
	 * Insertion-ordered set of module keys as strings; it is handed to the section builder and
	 * written to the saved state, so its contents outlive the view.
	 */
	public final LinkedHashSet openedModules = new LinkedHashSet<>();

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The whole body is wrapped so that checked exceptions from opening and reading the asset
		// are rethrown unchecked through sneakyThrow.
		try {
			// attachToRoot is false because the fragment returns the view and the container
			// attaches it.
			View rootView = inflater.inflate(2131492921, container, false);
			Button sourceButton = (Button) ViewFontUtils.findDescendantById(rootView, 2131296271);
			// Every required lookup follows this pattern: report the missing resource name and
			// return null, so no partly bound screen is ever shown.
			if (sourceButton == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + rootView.getResources().getResourceName(2131296271));
				return null;
			}
			TextView textAppName = (TextView) ViewFontUtils.findDescendantById(rootView, 2131296272);
			if (textAppName == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + rootView.getResources().getResourceName(2131296272));
				return null;
			}
			View commLayout = ViewFontUtils.findDescendantById(rootView, 2131296435);
			if (commLayout == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + rootView.getResources().getResourceName(2131296435));
				return null;
			}
			// These lookups search under the contact section rather than the root, so their ids
			// only need to be unique within that section.
			Button liberapayButton = (Button) ViewFontUtils.findDescendantById(commLayout, 2131296646);
			if (liberapayButton == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + commLayout.getResources().getResourceName(2131296646));
				return null;
			}
			Button paypalButton = (Button) ViewFontUtils.findDescendantById(commLayout, 2131296817);
			if (paypalButton == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + commLayout.getResources().getResourceName(2131296817));
				return null;
			}
			TextView languagesText = (TextView) ViewFontUtils.findDescendantById(commLayout, 2131296996);
			if (languagesText == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + commLayout.getResources().getResourceName(2131296996));
				return null;
			}
			Button mailButton = (Button) ViewFontUtils.findDescendantById(commLayout, 2131297031);
			if (mailButton == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + commLayout.getResources().getResourceName(2131297031));
				return null;
			}
			Button secondMailButton = (Button) ViewFontUtils.findDescendantById(commLayout, 2131297032);
			if (secondMailButton == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + commLayout.getResources().getResourceName(2131297032));
				return null;
			}
			AboutContactViews binding_commLayout = new AboutContactViews();
			binding_commLayout.root = (LinearLayout) commLayout;
			binding_commLayout.liberapayButton = liberapayButton;
			binding_commLayout.paypalButton = paypalButton;
			binding_commLayout.languagesText = languagesText;
			binding_commLayout.mailButton = mailButton;
			binding_commLayout.secondMailButton = secondMailButton;

			View openSourceLayout = ViewFontUtils.findDescendantById(rootView, 2131296649);
			if (openSourceLayout == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + rootView.getResources().getResourceName(2131296649));
				return null;
			}
			FrameLayout appModuleFrame = (FrameLayout) ViewFontUtils.findDescendantById(openSourceLayout, 2131296355);
			if (appModuleFrame == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + openSourceLayout.getResources().getResourceName(2131296355));
				return null;
			}
			LinearLayout componentList = (LinearLayout) ViewFontUtils.findDescendantById(openSourceLayout, 2131296424);
			if (componentList == null) {
				ErrorLogUtilsKt.reportError("Missing required view with ID: " + openSourceLayout.getResources().getResourceName(2131296424));
				return null;
			}
			LinearLayout openSourceRoot = (LinearLayout) openSourceLayout;
			SectionHolder binding_openSourceLayout = new SectionHolder((byte) 5);
			binding_openSourceLayout.first = appModuleFrame;
			binding_openSourceLayout.second = componentList;

			NestedScrollView sourceCopyText = (NestedScrollView) rootView;
			TagPickerDialog binding = new TagPickerDialog();
			binding.root = sourceCopyText;
			binding.sourceButton = sourceButton;
			binding.versionText = textAppName;
			binding.contactViews = binding_commLayout;
			binding.moduleViews = binding_openSourceLayout;
			views = binding;

			// Saved keys are added to the existing set rather than replacing it; because it is a
			// set, restoring the same names twice leaves one copy of each.
			Set knownOpenedModules = openedModules;
			if (savedInstanceState != null) {
				ArrayList<String> declaredModulesString = savedInstanceState.getStringArrayList("opened_modules");
				if (declaredModulesString != null) {
					knownOpenedModules.addAll(declaredModulesString);
				}
			}

			((TextView) views.versionText).setText(this.getString(2131951647, "1.0"));
			View copySource = (Button) views.sourceButton;
			ActionClickListener sourceClick = new ActionClickListener((byte) 0);
			sourceClick.target = this;
			copySource.setOnClickListener(sourceClick);

			AboutContactViews commBinding = (AboutContactViews) views.contactViews;
			// Routes link clicks back to this fragment's open(Intent), so a link with no handling
			// app shows a snackbar instead of crashing.
			CallbackRouter onLinkClick = new CallbackRouter(1, this, AboutFragment.class, "open",
					"open(Landroid/content/Intent;)V", 0, (byte) 0);
			AboutLinks links = new AboutLinks((byte) 21);
			links.opener = onLinkClick;
			Context context = ((LinearLayout) commBinding.root).getContext();
			// The first configured locale drives both the list formatting and which language
			// options are listed.
			Locale locale = context.getResources().getConfiguration().getLocales().get(0);
			ListFormatter listFormatter = ListFormatter.getInstance(locale);
			Iterable languages = LanguageOptions.optionsFor(locale);
			ArrayList languageNames = new ArrayList<>(CollectionUtilsKt.sizeOrDefault(languages, 10));
			for (LanguageOption language : (Iterable<LanguageOption>) languages) {
				languageNames.add(language.label);
			}
			((TextView) commBinding.languagesText).setText(context.getString(2131951751, listFormatter.format(languageNames)));
			// Both mail buttons get the same label and a listener targeting links, so they behave
			// identically.
			for (Button contactButton : (List<Button>) ListUtils.listOf(new Button[]{(Button) commBinding.mailButton, (Button) commBinding.secondMailButton})) {
				contactButton.setText(context.getString(2131951753, AboutLinks.MAIL_ADDRESS));
				ActionClickListener mailClick = new ActionClickListener((byte) 2);
				mailClick.target = links;
				contactButton.setOnClickListener(mailClick);
			}
			// Both donation buttons are bound through links, whose opener is the router to open,
			// so they share its error handling.
			links.bindLink((Button) commBinding.paypalButton, "https://paypal.me/ExampleProject");
			links.bindLink((Button) commBinding.liberapayButton, "https://liberapay.com/ExampleDeveloper");

			SectionHolder moduleBinding = (SectionHolder) views.moduleViews;
			// Carries the fragment and the shared opened-modules set; every section added below
			// goes through this builder.
			SectionHolder sectionBuilder = new SectionHolder((byte) 6);
			sectionBuilder.first = this;
			sectionBuilder.second = knownOpenedModules;
			Context appContext = this.requireContext();

			// Read the bundled list of runtime modules, one per line.
			InputStream stream = appContext.getAssets().open("runtime_modules.txt");
			Charset charset = StandardCharsets.UTF_8;
			// The asset is decoded as UTF-8 with an 8192-character buffer.
			BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
			String moduleText;
			try {
				moduleText = ViewFontUtils.readAll(reader);
			} catch (Throwable error) {
				try {
					throw error;
				} finally {
					CommonUtils.closeFinally(reader, error);
				}
			}
			reader.close();
			// Each line is mapped, filtered and parsed into a module entry, then collected into a
			// list once, so the per-component loop below scans a list instead of re-running the
			// pipeline for each component.
			Sequence mappedLines = SequencesKt.map(TextUtilsKt.lines(moduleText), LineMapper.INSTANCE);
			Iterable modules = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(mappedLines, LineFilter.INSTANCE), new ModuleParser((byte) 16)));

			// The app's own section goes into the frame with an empty module list, before any
			// library sections.
			sectionBuilder.addSection(new LicensedComponent(LicenseList.APP, EmptyLists.INSTANCE), inflater, (FrameLayout) moduleBinding.first);

			Locale appLocale = appContext.getResources().getConfiguration().getLocales().get(0);
			Iterable components = LicenseList.LIBRARIES;
			ArrayList componentGroups = new ArrayList<>(CollectionUtilsKt.sizeOrDefault(components, 10));
			for (Component component : (Iterable<Component>) components) {
				// A module belongs to a component when its "group:name" starts with one of the component's prefixes.
				ArrayList matching = new ArrayList<>();
				for (Object item : modules) {
					ModuleEntry module = (ModuleEntry) item;
					List prefixes = component.modulePrefixes;
					// A component with no prefixes matches nothing and ends up dropped by the
					// filter below.
					if (!prefixes.isEmpty()) {
						Iterator prefixIterator = prefixes.iterator();
						while (prefixIterator.hasNext()) {
							String prefix = (String) prefixIterator.next();
							// For example, group "org.sample" and name "core" give
							// "org.sample:core", which matches the prefix "org.sample:". The break
							// stops after the first matching prefix, so a module is added at most
							// once per component, though it can appear under several components.
							String coordinate = module.group + ":" + module.name;
							if (coordinate.startsWith(prefix)) {
								matching.add(item);
								break;
							}
						}
					}
				}
				componentGroups.add(new LicensedComponent(component, matching));
			}
			// Components with no matching modules are left out, so only libraries actually present
			// in the module list get a section.
			ArrayList usedGroups = new ArrayList<>();
			int size = componentGroups.size();
			for (int index = 0; index < size; index++) {
				Object group = componentGroups.get(index);
				if (!((LicensedComponent) group).modules.isEmpty()) {
					usedGroups.add(group);
				}
			}
			// The comparator delegates to a collator for the app locale, so the library sections
			// follow that locale's sort order; sortedWith returns a new sorted list.
			ExportClock collator = ExportFactory.createCollators(appLocale);
			ItemComparator comparator = new ItemComparator((byte) 3);
			comparator.delegate = collator;
			Iterator sortedGroups = CollectionUtils.sortedWith(usedGroups, comparator).iterator();
			while (sortedGroups.hasNext()) {
				sectionBuilder.addSection((LicensedComponent) sortedGroups.next(), inflater, (LinearLayout) moduleBinding.second);
			}

			return (NestedScrollView) views.root;
		} catch (Throwable thrown) {
			// sneakyThrow never returns; its return type only lets this line read as a throw.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Dropping the holder keeps the fragment from referencing views after the view hierarchy
		// is destroyed.
		views = null;
	}

	/** Starts intent; without an app that handles it, a snackbar says so. */
	public final void open(Intent intent) {
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException unused) {
			// Snackbar duration 0 is Snackbar.LENGTH_LONG.
			Snackbar.make((NestedScrollView) views.root, 2131951745, 0).show();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// The set is copied into an ArrayList because Bundle only stores lists; the insertion
		// order is kept, and onCreateView reads the list back.
		outState.putStringArrayList("opened_modules", new ArrayList<>(openedModules));
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased at runtime, so the cast is unchecked and the compiler does not make callers
		// declare the checked exception.
		throw (T) thrown;
	}

}
