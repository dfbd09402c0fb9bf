/*
 * Declares LicenseSupport, a final SupportBase subclass that adds no members.
 */
package unnamed;

public final class LicenseSupport extends SupportBase {}
