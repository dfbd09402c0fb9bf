/*
 * Lists the licences the app can describe, for music and for software components. Each constant
 * pairs a string resource for its title with an ordered list of raw resource ids, one per
 * paragraph of its plain-language summary. LicenseTextFragment finds a constant by name, so
 * renaming a constant changes what that lookup must use.
 */
package unnamed;

import de.midenor.notenkladde.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The licences the app knows: the ones a piece of music may carry (Creative Commons, public
 * domain and the like, recognised by CreativeCommonsLicenses) and the ones of the software
 * components listed on the About screen. LicenseTextFragment is handed a constant by its name
 * and shows its text, which stands in raw resources, one per paragraph: in plain words what the
 * licence allows and asks, not its legal text.
 */
public enum LicenseType {
    /**
     * The first argument is the title. The rest are paragraph resources, so CC0 has one paragraph
     * and PUBLIC_DOMAIN has one.
     */
    CC0(R.string.license_title_cc0, R.raw.license_cc0),
    PUBLIC_DOMAIN(R.string.license_title_public_domain, R.raw.license_public_domain),
    /**
     * Constants with two raw resources have two paragraphs, shown in the order given.
     */
    FREE_ART(R.string.license_title_free_art, R.raw.license_free_art, R.raw.license_free_art_2),
    SING(R.string.license_title_sing, R.raw.license_sing, R.raw.license_sing_2),
    CC_BY(R.string.license_title_cc_by, R.raw.license_cc_by),
    CC_BY_SA(R.string.license_title_cc_by_sa, R.raw.license_cc_by_sa, R.raw.license_cc_by_sa_2),
    CC_BY_ND(R.string.license_title_cc_by_nd, R.raw.license_cc_by_nd, R.raw.license_cc_by_nd_2),
    /**
     * CC_BY_NC, like CC_BY, has a single paragraph.
     */
    CC_BY_NC(R.string.license_title_cc_by_nc, R.raw.license_cc_by_nc),
    CC_BY_NC_SA(R.string.license_title_cc_by_nc_sa, R.raw.license_cc_by_nc_sa, R.raw.license_cc_by_nc_sa_2),
    CC_BY_NC_ND(R.string.license_title_cc_by_nc_nd, R.raw.license_cc_by_nc_nd, R.raw.license_cc_by_nc_nd_2),
    APACHE_2_0(R.string.license_title_apache_2_0, R.raw.license_apache_2_0, R.raw.license_apache_2_0_2),
    BSD_2_CLAUSE(R.string.license_title_bsd_2_clause, R.raw.license_bsd_2_clause, R.raw.license_bsd_2_clause_2),
    MIT(R.string.license_title_mit, R.raw.license_mit, R.raw.license_mit_2),
    MPL_1_1(R.string.license_title_mpl_1_1, R.raw.license_mpl_1_1, R.raw.license_mpl_1_1_2),
    LGPL_3_0(R.string.license_title_lgpl_3_0, R.raw.license_lgpl_3_0, R.raw.license_lgpl_3_0_2),
    /**
     * The last constant ends with a semicolon before the fields and constructor.
     */
    OFL_1_1(R.string.license_title_ofl_1_1, R.raw.license_ofl_1_1, R.raw.license_ofl_1_1_2);

    /** String resource id of the licence's name in words. */
    public final int title;

    /** Raw resource ids of the licence text, one per paragraph, in order. */
    public final List paragraphs;

    /**
     * Takes the paragraph ids as varargs, so each constant can list any number of them.
     */
    LicenseType(int title, int... paragraphIds) {
        this.title = title;
        // The ints are boxed into a list sized exactly to the number of ids.
        ArrayList ids = new ArrayList(paragraphIds.length);
        for (int id : paragraphIds) {
            ids.add(id);
        }
        // Wrapped as unmodifiable, so code that reads the paragraphs cannot reorder or change the
        // shared list.
        this.paragraphs = Collections.unmodifiableList(ids);
    }
}
