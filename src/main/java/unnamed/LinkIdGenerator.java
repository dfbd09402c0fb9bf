/*
 * Makes new link strings from random UUIDs.
 */
package unnamed;

import java.util.UUID;

/**
 * LinkId's companion: makes fresh link ids. CopyViewModel hands generate to the copy as a
 * callable reference, so pieces linked in the source get a link of their own in the target.
 */
public final class LinkIdGenerator {

    /** A new random link id (a UUID string). */
    public final String generate() {
        String id = UUID.randomUUID().toString();
        // A UUID string is never blank, so this check always passes.
        LinkId.requireNotBlank(id);
        return id;
    }
}
