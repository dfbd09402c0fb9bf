/*
 * Shows the licenses tied to sheet music in a scrolling column and opens a license's text page.
 * onCreateView binds the container and the text view, reports the SetsViewModel's helper to the
 * busy indicator, and sends each catalog state to render while the view lives. onStop makes the
 * view model persist. showSummary parses a license string and navigates to the first known license
 * in it.
 */
package de.midenor.notenkladde.ui.sets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.NavHostFragment;

import unnamed.BaseFragment;
import unnamed.CallbackRouter;
import unnamed.CommonUtils2;
import unnamed.ErrorLogUtilsKt;
import unnamed.ExportResult;
import unnamed.ItemThumbnailBinding;
import unnamed.Lazy;
import unnamed.LazyViewModel;
import unnamed.LicenseSourceSupplier;
import unnamed.SetAdapterFactory;
import unnamed.SetsViewModel;
import unnamed.StateObserver;
import unnamed.ThrowableUtil;

import de.midenor.notenkladde.R;
import de.midenor.notenkladde.ui.BusyIndicatorKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

/** Verwaltung der Lizenzen, die auf Notenmaterial bezogen sind. */
public final class SetLicensesFragment extends BaseFragment {
    /**
     * Holds the views only between onCreateView and onDestroyView.
     */
    public ItemThumbnailBinding binding;

    /**
     * SetsViewModel, created on the first getValue() from LicenseSourceSupplier with bytes 0 to 2.
     */
    public final LazyViewModel viewModelLazy = ThrowableUtil.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(SetsViewModel.class),
            new LicenseSourceSupplier(this, (byte) 0),
            new LicenseSourceSupplier(this, (byte) 1),
            new LicenseSourceSupplier(this, (byte) 2));

    /**
     * Built from SetAdapterFactory with byte 2 and resolved on its first getValue().
     */
    public final Lazy argsLazy;

    public SetLicensesFragment() {
        SetAdapterFactory initializer = new SetAdapterFactory((byte) 2);
        initializer.fragment = this;
        argsLazy = new Lazy(initializer);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle state) {
        View view = layoutInflater.inflate(2131492932, viewGroup, false);
        // id holds the view about to be searched, so a failed lookup names the first missing one.
        int id = 2131296653;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131296653);
        if (container != null) {
            id = 2131296695;
            TextView text = (TextView) ViewBindings.findChildViewById(view, 2131296695);
            if (text != null) {
                // Both views were found; the inflated root is a NestedScrollView.
                NestedScrollView root = (NestedScrollView) view;
                ItemThumbnailBinding aVar = new ItemThumbnailBinding((byte) 17);
                aVar.root = root;
                aVar.container = container;
                aVar.text = text;
                // render reads the rows' container as list and the text shown without rows as emptyText.
                aVar.list = container;
                aVar.emptyText = text;
                binding = aVar;
                LazyViewModel lazy = viewModelLazy;
                BusyIndicatorKt.reportBusy(this, ((SetsViewModel) lazy.getValue()).helper);
                LiveData stateData = ((SetsViewModel) lazy.getValue()).catalog;
                LifecycleOwner owner = getViewLifecycleOwner();
                CallbackRouter renderCallback = new CallbackRouter(1, this, SetLicensesFragment.class, "render",
                        "render(Lde/midenor/notenkladde/ui/sets/SetsState;)V", 0, (byte) 29);
                // The observer is tied to the view lifecycle owner, so render stops once the view
                // is destroyed and binding is null.
                StateObserver observer = new StateObserver((byte) 11);
                observer.callback = renderCallback;
                stateData.observe(owner, observer);
                return (NestedScrollView) binding.root;
            }
        }
        // Reached when either lookup returned null; the message carries the resource name of id.
        ErrorLogUtilsKt.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onStop() {
        // Persists on every stop, as the set detail screen does.
        super.onStop();
        ((SetsViewModel) viewModelLazy.getValue()).persist();
    }

    /**
     * Opens the text page (LicenseTextFragment) of the first license in license (the license text
     * of a piece) that is a known license, titled with its name; does nothing when there is none.
     */
    public final void showSummary(String license) {
        // Entries are checked in parse order and the first one with known set wins. For example,
        // an unknown entry followed by a known one opens the second, with "license" set to
        // known.type.name() and "title" to the string of known.type.title.
        for (Object parsed : unnamed.CreativeCommonsLicenses.parseLicenses(license)) {
            unnamed.LicenseInfo known = ((unnamed.WorkLicense) parsed).known;
            if (known != null) {
                NavHostFragment.findNavController(this).navigate(R.id.nav_license_text, CommonUtils2.toBundle(
                        new ExportResult("license", known.type.name()), new ExportResult("title", getString(known.type.title))));
                return;
            }
        }
    }
}
