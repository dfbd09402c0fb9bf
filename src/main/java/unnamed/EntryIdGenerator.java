/*
 * Makes a new random UUID string on each call and runs the same not-blank check that any entry id
 * gets before returning it.
 */
package unnamed;

import java.util.UUID;

/**
 * EntryId's companion: makes fresh entry ids. CopyViewModel hands generate to the copy as a
 * callable reference, so every copied entry gets an id of its own.
 */
public final class EntryIdGenerator {

    /** A new random id (a UUID string), checked like every EntryId value. */
    public final String generate() {
        String id = UUID.randomUUID().toString();
        EntryId.requireNotBlank(id);
        return id;
    }
}
