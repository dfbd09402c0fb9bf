package de.midenor.notenkladde.notation;

import unnamed.ErrorLogUtilsKt;
import unnamed.Strings;

import unnamed.Charsets;

/**
 * A very thin Java layer over the native Verovio engine: one engine
 * [handle] per instance, and a process-wide lock so the native engine is
 * never entered concurrently.
 */
public final class Verovio implements AutoCloseable {

    /**
     * Shared by every instance, so calls on different engines are serialized too, not only calls
     * on the same handle.
     */
    public static final Object lock = new Object();
    /**
     * Zero means closed. Every native call checks this under the lock, so a concurrent close
     * cannot free the engine mid-call.
     */
    public long handle;

    public int getPageCount() {
        synchronized (lock) {
            if (handle == 0) throw new IllegalStateException("Verovio is closed");
            return nativePageCount(handle);
        }
    }

    /** SVG of one page (1-based). */
    public String renderSvg(int pageOneBased) {
        // Pages are 1-based. Page 0 and anything past the count are reported and give null rather
        // than reaching the native side.
        if (pageOneBased < 1 || pageOneBased > getPageCount()) {
            ErrorLogUtilsKt.report("No page " + pageOneBased + " in a score of " + getPageCount());
            return null;
        }
        synchronized (lock) {
            if (handle == 0) throw new IllegalStateException("Verovio is closed");
            byte[] utf8 = nativeRenderSvg(handle, pageOneBased);
            return new String(utf8, Charsets.UTF_8);
        }
    }

    /** Redoes the layout so the next render reflects the changes. */
    public void redoLayout() {
        synchronized (lock) {
            if (handle == 0) throw new IllegalStateException("Verovio is closed");
            nativeRedoLayout(handle);
        }
    }

    /**
     * Restricts rendering to a measure range; pass null for the whole
     * piece.
     */
    public void selectMeasures(String selectionRange) {
        synchronized (lock) {
            if (handle == 0) throw new IllegalStateException("Verovio is closed");
            // Backslashes are escaped before quotes so a quote's added backslash is not doubled.
            // a"b becomes {"measureRange": "a\"b"}. Null sends an empty string, meaning the whole
            // piece.
            nativeSelect(handle, Strings.toNativeBytes((selectionRange != null)
                    ? "{\"measureRange\": \"" + selectionRange.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"
                    : ""));
        }
    }

    /** Passes a JSON options string to the toolkit. */
    public void setOptions(String optionsJson) {
        synchronized (lock) {
            if (handle == 0) throw new IllegalStateException("Verovio is closed");
            nativeSetOptions(handle, Strings.toNativeBytes(optionsJson));
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            // Resetting to zero makes a second close a no-op and turns later calls into
            // IllegalStateException.
            if (handle != 0) nativeDestroy(handle);
            handle = 0;
        }
    }

    public static final native long nativeCreate(byte[] resourceZipBytes);

    public static final native boolean nativeLoad(long handle, byte[] musicXmlBytes);

    public static final native int nativePageCount(long handle);

    public static final native byte[] nativeRenderSvg(long handle, int pageOneBased);

    public static final native void nativeRedoLayout(long handle);

    public static final native int nativePageWithElement(long handle, byte[] xmlId);

    public static final native boolean nativeSelect(long handle, byte[] optionsJsonUtf8);

    public static final native boolean nativeSetOptions(long handle, byte[] optionsJsonUtf8);

    public static final native void nativeDestroy(long handle);

    static {
        // Loaded once when the class initializes, before any native method can run.
        System.loadLibrary("notenkladde_verovio");
    }
}
