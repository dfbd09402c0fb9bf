package unnamed;

/**
 * A function of four arguments taking part in a metadata field merge (key, ancestor, local,
 * remote): the same call as Invokable, under the name the merge function references implement.
 */
public interface QuadFunction extends Invokable {
}
