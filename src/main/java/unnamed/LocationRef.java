package unnamed;

/**
 * A one-argument function (see Mapper) as the storage and layout code pass it: a writer handed
 * the output stream of a file, a step applied to a layout state, a migration applied to a JSON
 * tree.
 */
public interface LocationRef extends Mapper {
}
