package unnamed;

/**
 * Something on a page that ink can be anchored to: a chord diagram, a chord above the lyrics, a
 * line of the lyrics. Strokes keep their points relative to the shape, so they follow it when the
 * page is laid out again. It has no members of its own; ItemConverter finds shapes and their
 * anchor points.
 */
public interface Shape {
}
