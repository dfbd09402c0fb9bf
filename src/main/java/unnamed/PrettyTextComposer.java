/*
 * Adds only the format field to its TextComposer base.
 */
package unnamed;

/**
 * A TextComposer for pretty printed JSON: it keeps the format, whose settings give the indent and
 * line separator.
 */
public final class PrettyTextComposer extends TextComposer {
    public JsonEncoder format;
}
