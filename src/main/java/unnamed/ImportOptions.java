/*
 * A plain choice between opening an existing library and starting a new one; neither constant
 * carries any data.
 */
package unnamed;

/**
 * How a folder picked as the library folder is to be used (NotenkladdeValidator.checkDirectory):
 * OpenExisting takes a folder that already holds a library (a notenkladde.json, its temporary or
 * backup copy), StartNew takes an empty folder for a new library.
 */
public enum ImportOptions {
    OpenExisting,
    StartNew
}
