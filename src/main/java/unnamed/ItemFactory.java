/*
 * Packs two unrelated one-argument callbacks into one Function1 class, chosen by the kind byte at
 * construction. target must be set before invoke, and the type it must have depends on the kind.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A function of one argument over target, by kind:
 * <ul>
 * <li>4: a back press in a guarded dialog (the argument is the back callback); target is the
 * dialog's FileResolverRequest, which closes the dialog or asks first;</li>
 * <li>20: writes target, a page preview Bitmap, as PNG to the OutputStream given.</li>
 * </ul>
 */
public final class ItemFactory implements Function1 {
    public final byte kind;
    public Object target;

    public ItemFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        switch (kind) {
            case 4:
                ((FileResolverRequest) target).requestClose();
                return Unit.INSTANCE;
            case 20:
                // PNG ignores the quality value of 100 because it is lossless. A false return from
                // compress becomes an exception, so a failed write is never taken for success.
                if (!((Bitmap) target).compress(Bitmap.CompressFormat.PNG, 100, (OutputStream) argument)) {
                    throw new IllegalStateException("Could not write the preview image");
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("No function for kind " + kind);
        }
    }
}
