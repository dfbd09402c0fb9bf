/*
 * Passes each observed value straight to callback; onChanged ignores kind, and callback must be
 * set before the first value arrives, since a null callback fails the call.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Observes a view model's data for a screen: each value the data takes is handed to callback.
 * kind tells the screens' observers apart; they all pass the value on the same way.
 */
public final class ObserverAdapter implements Observer {
    public final byte kind;
    public Function1 callback;

    public ObserverAdapter(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        callback.invoke(value);
    }
}
