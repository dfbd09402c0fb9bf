/*
 * Lazily supplies the ViewModelProvider.Factory for one of several fragments and dialogs. Invoking
 * it forces the LazyHolder. If the resolved object implements HasDefaultViewModelProviderFactory
 * and returns a non-null factory, that factory wins; otherwise the owner's own getDefaultFactory
 * is used. The kind byte only picks which class the owner is cast to, so kind and owner must agree
 * or the fallback throws ClassCastException.
 */
package unnamed;

import de.midenor.notenkladde.ui.display.DisplayFragment;
import de.midenor.notenkladde.ui.folderimport.FolderImportFragment;
import de.midenor.notenkladde.ui.lyrics.LyricsFragment;
import de.midenor.notenkladde.ui.notation.NotationFragment;
import de.midenor.notenkladde.ui.pdf.PdfImportFragment;
import de.midenor.notenkladde.ui.sets.SetFragment;
import de.midenor.notenkladde.ui.settings.SettingsFragment;
import de.midenor.notenkladde.ui.settings.WorksLicensesFragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

public final class FragmentResolver extends kotlin.jvm.internal.Lambda implements Dispatchable {
	public final byte kind;
	public final Fragment owner;
	public final LazyHolder lazyValue;

	/**
	 * kind is the last argument but is stored first. It is never range-checked, and any value
	 * outside 0 to 9 takes the default branch.
	 */
	public FragmentResolver(Fragment owner, LazyHolder lazyValue, byte kind) {
		super(0);
		this.kind = kind;
		this.owner = owner;
		this.lazyValue = lazyValue;
	}

	@Override
	public final Object invoke() {
		byte kind = this.kind;
		Fragment owner = this.owner;
		// Starts null and is assigned only when the resolved value implements the interface, so a
		// null holder means the owner's factory is used.
		HasDefaultViewModelProviderFactory holder = null;
		LazyHolder lazyValue = this.lazyValue;

		// Every branch repeats the same lookup; only the owner cast in the fallback line differs.
		switch (kind) {
			case 0:
				// getValue forces the lazy value. Anything that is not a Snapshotable fails this
				// cast before any factory is looked up.
				Snapshotable value = (Snapshotable) lazyValue.getValue();
				if (value instanceof HasDefaultViewModelProviderFactory) {
					holder = (HasDefaultViewModelProviderFactory) value;
				}
				ViewModelProvider.Factory factory;
				if (holder != null) {
					factory = holder.getDefaultViewModelProviderFactory();
					// A provider that exists but returns a null factory still falls through to the
					// owner's default.
					if (factory != null) {
						return factory;
					}
				}
				// Kind 0 fallback: the owner must be a DisplayFragment.
				factory = ((DisplayFragment) owner).getDefaultFactory();
				return factory;

			case 1:
				value = (Snapshotable) lazyValue.getValue();
				if (value instanceof HasDefaultViewModelProviderFactory) {
					holder = (HasDefaultViewModelProviderFactory) value;
				}
				if (holder != null) {
					factory = holder.getDefaultViewModelProviderFactory();
					if (factory != null) {
						return factory;
					}
				}
				// Kind 1 fallback: the owner must be a WorkDetailsDialog.
				factory = ((WorkDetailsDialog) owner).getDefaultFactory();
				return factory;

			case 2:
				value = (Snapshotable) lazyValue.getValue();
				if (value instanceof HasDefaultViewModelProviderFactory) {
					holder = (HasDefaultViewModelProviderFactory) value;
				}
				if (holder != null) {
					factory = holder.getDefaultViewModelProviderFactory();
					if (factory != null) {
						return factory;
					}
				}
				// Kind 2 fallback: the owner must be a FolderImportFragment.
				factory = ((FolderImportFragment) owner).getDefaultFactory();
				return factory;

			case 3:
				value = (Snapshotable) lazyValue.getValue();
				if (value instanceof HasDefaultViewModelProviderFactory) {
					holder = (HasDefaultViewModelProviderFactory) value;
				}
				if (holder != null) {
					factory = holder.getDefaultViewModelProviderFactory();
					if (factory != null) {
						return factory;
					}
				}
				// Kind 3 fallback: the owner must be a SetDetailsDialog.
				factory = ((SetDetailsDialog) owner).getDefaultFactory();
				return factory;

			case 4:
				value = (Snapshotable) lazyValue.getValue();
				if (value instanceof HasDefaultViewModelProviderFactory) {
					holder = (HasDefaultViewModelProviderFactory) value;
				}
				if (holder != null) {
					factory = holder.getDefaultViewModelProviderFactory();
					if (factory != null) {
						return factory;
					}
				}
				// Kind 4 fallback: the owner must be a LyricsFragment.
				factory = ((LyricsFragment) owner).getDefaultFactory();
				return factory;

			case 5:
				value = (Snapshotable) lazyValue.getValue();
				if (value instanceof HasDefaultViewModelProviderFactory) {
					holder = (HasDefaultViewModelProviderFactory) value;
				}
				if (holder != null) {
					factory = holder.getDefaultViewModelProviderFactory();
					if (factory != null) {
						return factory;
					}
				}
				// Kind 5 fallback: the owner must be a NotationFragment.
				factory = ((NotationFragment) owner).getDefaultFactory();
				return factory;

			case 6:
				value = (Snapshotable) lazyValue.getValue();
				if (value instanceof HasDefaultViewModelProviderFactory) {
					holder = (HasDefaultViewModelProviderFactory) value;
				}
				if (holder != null) {
					factory = holder.getDefaultViewModelProviderFactory();
					if (factory != null) {
						return factory;
					}
				}
				// Kind 6 fallback: the owner must be a PdfImportFragment.
				factory = ((PdfImportFragment) owner).getDefaultFactory();
				return factory;

			case 7:
				value = (Snapshotable) lazyValue.getValue();
				if (value instanceof HasDefaultViewModelProviderFactory) {
					holder = (HasDefaultViewModelProviderFactory) value;
				}
				if (holder != null) {
					factory = holder.getDefaultViewModelProviderFactory();
					if (factory != null) {
						return factory;
					}
				}
				// Kind 7 fallback: the owner must be an InputDialog.
				factory = ((InputDialog) owner).getDefaultFactory();
				return factory;

			case 8:
				value = (Snapshotable) lazyValue.getValue();
				if (value instanceof HasDefaultViewModelProviderFactory) {
					holder = (HasDefaultViewModelProviderFactory) value;
				}
				if (holder != null) {
					factory = holder.getDefaultViewModelProviderFactory();
					if (factory != null) {
						return factory;
					}
				}
				// Kind 8 fallback: the owner must be a SetFragment.
				factory = ((SetFragment) owner).getDefaultFactory();
				return factory;

			case 9:
				value = (Snapshotable) lazyValue.getValue();
				if (value instanceof HasDefaultViewModelProviderFactory) {
					holder = (HasDefaultViewModelProviderFactory) value;
				}
				if (holder != null) {
					factory = holder.getDefaultViewModelProviderFactory();
					if (factory != null) {
						return factory;
					}
				}
				// Kind 9 fallback: the owner must be a SettingsFragment.
				factory = ((SettingsFragment) owner).getDefaultFactory();
				return factory;

			// Every other kind, including negative values, treats the owner as a
			// WorksLicensesFragment.
			default:
				value = (Snapshotable) lazyValue.getValue();
				if (value instanceof HasDefaultViewModelProviderFactory) {
					holder = (HasDefaultViewModelProviderFactory) value;
				}
				if (holder != null) {
					factory = holder.getDefaultViewModelProviderFactory();
					if (factory != null) {
						return factory;
					}
				}
				factory = ((WorksLicensesFragment) owner).getDefaultFactory();
				return factory;
		}
	}
}
