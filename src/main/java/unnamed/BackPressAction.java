/*
 * Runs one of two owner actions as a no-argument lambda, picked by the kind byte. Kind 0 calls the
 * owner's b(). Every other kind walks the owner's callback list backward and then clears its c
 * field. Both paths return Unit.
 */
package unnamed;

import java.util.ListIterator;

public final class BackPressAction extends kotlin.jvm.internal.Lambda implements Dispatchable {
    public final byte kind;
    public final androidx.activity.b owner;

    public BackPressAction(androidx.activity.b bVar, byte b) {
        super(0);
        this.kind = b;
        this.owner = bVar;
    }

    @Override
    public final Object invoke() {
        Object obj;
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        androidx.activity.b bVar = this.owner;
        switch (b) {
            case 0:
                bVar.b();
                return unit;
            default:
                ArrayMap arrayMap = bVar.b;
                // Starting the iterator at the list size and stepping back visits the newest entry
                // first. The loop stops on the last enabled callback, or ends with null when none
                // is enabled or the list is empty.
                ListIterator listIterator = arrayMap.listIterator(arrayMap.getSize());
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        obj = null;
                        break;
                    }
                    obj = listIterator.previous();
                    if (((BackCallback) obj).enabled) {
                        break;
                    }
                }
                BackCallback backCallback = (BackCallback) obj;
                bVar.c = null;
                return unit;
        }
    }
}
