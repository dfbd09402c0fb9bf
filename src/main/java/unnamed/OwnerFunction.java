/*
 * Defers to producer on every call; kind is stored, but invoke ignores it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The capture screen's view model owner, resolved once by the lazy value holding this: what the
 * owner producer gives (kind 0 the capture view model's owner, 1 the scan view model's).
 */
public final class OwnerFunction implements Dispatchable {
    public final Function0 producer;
    public final byte kind;

    public OwnerFunction(Function0 producer, byte kind) {
        this.producer = producer;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Calls producer every time, so caching the owner is left to the lazy holder.
        return producer.invoke();
    }
}
