/*
 * A Mapper that passes each file name to PdfExporter.loadSizes along with the shared cache and
 * exporter. Both fields must be set before invoke is called.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Gives the page sizes of a PDF file (by file name) for one export, read through exporter and
 * kept in cache, so each document is listed once (PdfExporter.loadSizes).
 */
public final class PageSizeLoader implements Mapper {
    public LinkedHashMap cache;
    public PdfExporter exporter;

    @Override
    public Object invoke(Object file) {
        // The argument is cast to String, so any other type fails with ClassCastException.
        return PdfExporter.loadSizes(cache, exporter, (String) file);
    }
}
