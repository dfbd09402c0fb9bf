/*
 * Turns link and mail actions into view and sendto intents and hands each one to opener, which
 * must be set before the first click or call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import kotlin.jvm.functions.Function1;

/**
 * Opens the About screen's links (kind 21): opener gets each intent to start (AboutFragment.open,
 * which reports a missing app).
 */
public final class AboutLinks {
    /** The address the mail buttons write to. */
    public static final String MAIL_ADDRESS = "feedback@mail.example";

    public final byte kind;
    public Function1 opener;

    public AboutLinks(byte kind) {
        this.kind = kind;
    }

    /** A click on button opens url in the browser. */
    public final void bindLink(Button button, String url) {
        // The URL is parsed on each click rather than when bound, so the listener keeps only the
        // string.
        button.setOnClickListener(view -> opener.invoke(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }

    /** Opens a new mail to MAIL_ADDRESS. */
    public final void writeMail() {
        // The mailto URI names only the recipient; no subject or body extras are added.
        opener.invoke(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + MAIL_ADDRESS)));
    }
}
