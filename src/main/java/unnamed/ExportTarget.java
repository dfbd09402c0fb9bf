/*
 * Lookups by name depend on these constant names, so renaming one changes what matches.
 */
package unnamed;

/**
 * What the export dialog does with the PDF: print it, share it, or save it to a file the user
 * picks. The dialog passes the choice by name.
 */
public enum ExportTarget {
    Print,
    Share,
    Save
}
