package unnamed;

/**
 * How a PDF export ended (DocumentExporter.exportDocument): written to the chosen file
 * (ExportSuccess), nothing to export (ExportCancelled), failed (ExportFailed), or rendered into
 * the cache for printing or sharing (ExportOutput).
 */
public interface ExportOutcome {
}
