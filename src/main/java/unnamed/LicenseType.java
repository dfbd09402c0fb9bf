package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The licences the app knows: the ones a piece of music may carry (Creative Commons, public
 * domain and the like, recognised by CreativeCommonsLicenses) and the ones of the software
 * components listed on the About screen. LicenseTextFragment is handed a constant by its name
 * and shows its text, which stands in raw resources, one per paragraph.
 */
public enum LicenseType {
    CC0,
    PUBLIC_DOMAIN,
    FREE_ART,
    SING,
    CC_BY,
    CC_BY_SA,
    CC_BY_ND,
    CC_BY_NC,
    CC_BY_NC_SA,
    CC_BY_NC_ND,
    APACHE_2_0,
    BSD_2_CLAUSE,
    MIT,
    MPL_1_1,
    LGPL_3_0,
    OFL_1_1;

    /**
     * Raw resource ids of the licence text, one per paragraph, in order. No licence text is
     * bundled as a raw resource yet, so every list is empty until one is added.
     */
    public final List paragraphs;

    LicenseType(int... paragraphIds) {
        ArrayList ids = new ArrayList(paragraphIds.length);
        for (int id : paragraphIds) {
            ids.add(id);
        }
        this.paragraphs = Collections.unmodifiableList(ids);
    }
}
