// Robolectric shadow of de.midenor.notenkladde.notation.Verovio: routes its native methods to the
// plain Java engine stand-in VerovioEngine (stubs/), as libnotenkladde_verovio would. Robolectric
// turns the System.loadLibrary call of Verovio's static initializer into a no-op once the class is
// shadowed (instrumented), so the rest of that initializer still runs.
package de.midenor.notenkladde.notation;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Verovio.class)
public class ShadowVerovio {

    @Implementation
    protected static long nativeCreate(byte[] resourceZipBytes) {
        return VerovioEngine.create(resourceZipBytes);
    }

    @Implementation
    protected static boolean nativeLoad(long handle, byte[] musicXmlBytes) {
        return VerovioEngine.load(handle, musicXmlBytes);
    }

    @Implementation
    protected static int nativePageCount(long handle) {
        return VerovioEngine.pageCount(handle);
    }

    @Implementation
    protected static byte[] nativeRenderSvg(long handle, int pageOneBased) {
        return VerovioEngine.renderSvg(handle, pageOneBased);
    }

    @Implementation
    protected static void nativeRedoLayout(long handle) {
        VerovioEngine.redoLayout(handle);
    }

    @Implementation
    protected static int nativePageWithElement(long handle, byte[] xmlId) {
        return VerovioEngine.pageWithElement(handle, xmlId);
    }

    @Implementation
    protected static boolean nativeSelect(long handle, byte[] optionsJsonUtf8) {
        return VerovioEngine.select(handle, optionsJsonUtf8);
    }

    @Implementation
    protected static boolean nativeSetOptions(long handle, byte[] optionsJsonUtf8) {
        return VerovioEngine.setOptions(handle, optionsJsonUtf8);
    }

    @Implementation
    protected static void nativeDestroy(long handle) {
        VerovioEngine.destroy(handle);
    }
}
