/*
 * An ItemSource backed by an array of ScoreOptions.
 */
package unnamed;

public final class LayerHolder implements ItemSource {

    public ScoreOptions[] layers;
}
