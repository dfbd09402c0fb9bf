/*
 * Adds to BaseFragment only a public, insertion-ordered set of opened works that its callers fill
 * and read; it overrides no method.
 */
package de.midenor.notenkladde.ui.settings;

import java.util.LinkedHashSet;

import unnamed.BaseFragment;

/**
 * The works' licences screen that FragmentResolver (kinds from 10 up), CallbackDispatcher (kind
 * 20) and TaggedFunction name: the works whose licence sections are open, and the works it
 * opens in their viewer. No screen of this version shows it; the members are those its callers
 * use.
 */
public final class WorksLicensesFragment extends BaseFragment {
    public final LinkedHashSet openedWorks = new LinkedHashSet();
}
