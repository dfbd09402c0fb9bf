/*
 * Wraps a function as a back-press callback that passes itself to the function on each press.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

/** An enabled back callback that hands each back press to onBack (given this callback). */
public final class LambdaBackCallback extends OnBackPressedCallback {
    public final Function1 onBack;

    public LambdaBackCallback(Function1 onBack) {
        // true makes the callback enabled from the start, so it takes back presses as soon as it
        // is registered.
        super(true);
        this.onBack = onBack;
    }

    @Override
    public void handleOnBackPressed() {
        onBack.invoke(this);
    }
}
