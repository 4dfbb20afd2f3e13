/*
 * Base for the red-packet JSON requests and replies: subclasses share one Gson instance for parse
 * and toJson, and each object carries a version and an optional dedup id that go into its JSON.
 */
package org.welnovel.ui.redpacket.jsondata;

import com.google.gson.Gson;

import java.io.Serializable;

import org.welnovel.messenger.FileLog;

public class BaseJsonData implements Serializable {

    /**
     * Static, so neither Gson nor Java serialization writes it.
     */
    protected static Gson gson  = new Gson();

    /**
     * Sent as 4 unless a subclass or caller changes it.
     */
    private int version = 4;
    private String dedupId;

    public String generateDedupId() {
        // The current time in milliseconds, as decimal digits.
        return String.valueOf(System.currentTimeMillis());
    }

    public String getDedupId() {
        return dedupId;
    }

    public int getVersion() {
        return version;
    }

    public String toJson() {
        String res = null;
        try {
            // Uses the runtime class, so subclass fields are written too; null fields such as an
            // unset dedupId are left out.
            res = gson.toJson(this);
        } catch (Exception e) {
            FileLog.logException(e);
        }
        return res;
    }

    /**
     * The same JSON as toJson, under the name the CNY red-packet requests use.
     */
    public String serializeToJson() {
        return toJson();
    }

    public void setDedupId(String dedupId) {
        this.dedupId = dedupId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
