/*
 * Holds stateless Mapper singletons that all callers share, so no caller needs its own instance.
 */
package unnamed;

import java.util.Collections;

/**
 * Shared one-argument functions of the metadata and export code.
 */
public final class FileKeys {
    private FileKeys() {
    }

    /** Reads a JSON string as an entry id; a blank id fails. */
    public static final Mapper identifier = new Mapper() {
        @Override
        public Object invoke(Object element) {
            String id = StringExtensions.asString((JsonElement) element);
            // The blank check runs before EntryId.of, so a blank string fails here instead of
            // becoming an id.
            EntryId.requireNotBlank(id);
            return EntryId.of(id);
        }
    };

    /** The annotation source of an export without annotations: no strokes for any entry. */
    public static final Mapper NO_ANNOTATIONS = new Mapper() {
        @Override
        public Object invoke(Object entry) {
            // Ignores entry and returns the shared immutable empty list, so callers must not add
            // to it.
            return Collections.emptyList();
        }
    };
}
