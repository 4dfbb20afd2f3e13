/*
 * Parses the shared {success, code, message, data} envelope and keeps data for subclasses, which
 * read their own fields from it after this parseJson returns.
 */
package org.welnovel.ui.oauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel {
    public boolean success;
    public int code;
    public String message = "";

    protected JSONObject dataObject;

    public BaseModel parseJson(String content) {
        try {
            JSONObject json = new JSONObject(content);

            this.success = json.optBoolean("success");
            this.code = json.optInt("code");
            this.message = json.optString("message");

            // data is stored only on success, so a failed reply leaves any earlier dataObject in
            // place.
            if (success) {
                JSONObject tmpJson = json.getJSONObject("data");
                this.dataObject = tmpJson;
            }
        } catch (JSONException err) {
            // Only JSONException is caught here, which covers both bad text and a missing data
            // key.
            this.success = false;
            this.code = -1;
            this.message = "err";
            err.printStackTrace();
        }

        return this;
    }

    protected JSONObject getDataObject() {
        return dataObject;
    }
}
