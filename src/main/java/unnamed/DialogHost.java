/*
 * Lets a caller check, hide or dismiss a shown dialog, and reach it.
 */
package unnamed;

public interface DialogHost {
    boolean isShowing();

    void hide();

    void dismiss();

    HostedDialog getDialog();
}
