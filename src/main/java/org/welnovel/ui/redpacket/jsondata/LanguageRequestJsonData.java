/*
 * Request carrying the user id and the app's current language short name, with a fresh dedup id.
 */
package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.LocaleController;

public class LanguageRequestJsonData extends BaseJsonData {

    private String lang;
    private int uid;

    public LanguageRequestJsonData(int uid) {
        // Captured once here; a later language change shows up only in a newly made object.
        lang = LocaleController.getInstance().getCurrentLocaleInfo().shortName;
        this.uid = uid;
        setDedupId(generateDedupId());
    }

    public String getLang() {
        return lang;
    }

    public int getUid() {
        return uid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
