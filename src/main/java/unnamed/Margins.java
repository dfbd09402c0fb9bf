/*
 * Plain holder for one layout level's views, filled in field by field after construction; only
 * kind is fixed, and the view fields start null.
 */
package unnamed;

/**
 * The views of one level of the main activity's layout: root is the level's own view, first to
 * third are its parts (views, or the Margins of the next level down). kind tells the levels
 * apart; the main activity builds all of them with kind 0.
 */
public final class Margins {
    public final int kind;
    public Object root;
    public Object first;
    public Object second;
    public Object third;

    public Margins(int kind) {
        this.kind = kind;
    }
}
