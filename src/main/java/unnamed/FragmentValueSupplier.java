package unnamed;

import de.midenor.notenkladde.ui.sets.SetsFragment;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/**
 * kind 0 supplies the layout preference (SetsSettings) bound to "sets". Every other kind supplies a medium date formatter.
 * fragment must be set before get() is called.
 */
public final class FragmentValueSupplier implements Dispatchable {
    public final byte kind;
    public SetsFragment fragment;

    public FragmentValueSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        byte kind = this.kind;
        SetsFragment fragment = this.fragment;
        Object result;
        switch (kind) {
            case 0:
                result = new SetsSettings(fragment.requireContext(), "sets");
                break;
            default:
                result = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                        .withLocale(fragment.getResources().getConfiguration().getLocales().get(0));
                break;
        }
        return result;
    }
}
