/*
 * Holds the set of licence types that an exported PDF leaves uncredited.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Rules for crediting licences in an exported PDF.
 */
public final class LicenseRules {

    /**
     * Licences that ask for no attribution, so a contributor's work under them gets no licence
     * credit: CC0 and the public domain.
     */
    public static final Set exempt = Collections.unmodifiableSet(EnumSet.of(LicenseType.CC0, LicenseType.PUBLIC_DOMAIN));

    /**
     * Only static members, so the class is never instantiated.
     */
    private LicenseRules() {
    }
}
