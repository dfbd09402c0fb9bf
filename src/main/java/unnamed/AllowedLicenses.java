/*
 * Fixed set of accepted licenses: CC0, public domain and CC BY.
 */
package unnamed;

import java.util.Set;

public abstract class AllowedLicenses {
    public static final Set ALLOWED_LICENSES = CollectionsKt.setOf(new License[]{License.CC0, License.PUBLIC_DOMAIN, License.CC_BY});
}
