/*
 * Lists the four kinds of token in a publication credit line.
 */
package unnamed;

/**
 * What a token of a publication credit line is: the author, the number (in a collection), the
 * collection and the publication date. BuilderFactory.applyFilter fills a RawCreditSnapshot field
 * per kind, in this order.
 */
public enum CreditKind {
    Author,
    Number,
    Collection,
    Published
}
