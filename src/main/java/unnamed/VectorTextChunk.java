/*
 * Holds one run of raw character data inside a text element.
 */
package unnamed;

/** A piece of character data inside a text element. */
public final class VectorTextChunk extends VectorElement {
    public String text;

    public VectorTextChunk(String text) {
        this.text = text;
    }
}
