package org.welnovel.ui.oauth.model;

import org.json.JSONObject;

/**
 * BaseModel under the names the AuthModels responses use: parse is parseJson, getData the data object.
 */
public class AuthModel extends BaseModel {

    public AuthModel parse(String jsonObjStr) {
        parseJson(jsonObjStr);
        return this;
    }

    protected JSONObject getData() {
        return getDataObject();
    }
}
