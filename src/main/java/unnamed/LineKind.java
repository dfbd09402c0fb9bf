/*
 * The four kinds, in the order LineClassifier tests them.
 */
package unnamed;

/** What a line of a plain-text song sheet is (LineClassifier): a heading, blank, a credit ("label: value") or song text. */
public enum LineKind {
    Heading,
    Blank,
    Credit,
    Text
}
