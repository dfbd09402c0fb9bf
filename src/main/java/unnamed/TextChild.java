/*
 * SVG text node holding a string; it has no store, and toString quotes the text.
 */
package unnamed;

public final class TextChild extends SvgNode implements StoreOwner {
    public String text;

    @Override
    public final Store getStore() {
        return null;
    }

    @Override
    public final String toString() {
        return HashUtil.wrap(new StringBuilder("TextChild: '"), this.text, "'");
    }
}
