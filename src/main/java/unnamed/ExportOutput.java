/*
 * A mutable holder whose three fields start null until the exporter fills them.
 */
package unnamed;

import java.io.File;

/**
 * A PDF rendered into the app's cache, to be printed or shared (kind) under title.
 */
public final class ExportOutput implements ExportOutcome {
    public File file;
    public String title;
    public ExportTarget kind;
}
