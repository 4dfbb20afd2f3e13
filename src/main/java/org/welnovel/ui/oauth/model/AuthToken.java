/*
 * Fills this token in place from a JSON reply shaped as {success, code, message, data}. parseJson
 * reads the status fields from the top level and the token fields from data only on success; a
 * parse error marks the token as failed instead of throwing.
 */
package org.welnovel.ui.oauth.model;

import java.io.Serializable;

import org.json.JSONObject;

public class AuthToken implements Serializable {



    /** authorized access token */
    public String access_token;

    /** 过期时间 */
    public String expires_in;

    public String token_type;

    /** 请求的范围 */
    public String scope;

    /**
     * Copied from the top level of the reply; a missing key gives false or 0.
     */
    public boolean success;
    public int code;
    public String message = "";
    public boolean nonce;
    public String state;

    @Override public String toString() {
        return "AuthToken{" +
                "accessToken='" + access_token + '\'' +
                ", expiresIn='" + expires_in + '\'' +
                ", tokenType='" + token_type + '\'' +
                ", scope='" + scope + '\'' +
                ", success=" + success +
                ", code=" + code +
                ", nonce=" + nonce +
                ", state=" + state +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Returns this so the call can be chained; fields this call does not set keep their earlier
     * values.
     */
    public AuthToken parseJson(String content){
        try {
            JSONObject json = new JSONObject(content);

            this.success = json.optBoolean("success");
            this.code = json.optInt("code");
            this.message = json.optString("message");

            if(success){
                JSONObject dataJson = json.getJSONObject("data");
                this.access_token = dataJson.optString("access_token");
                this.expires_in = dataJson.optString("expires_in");
                this.token_type = dataJson.optString("token_type");
                this.scope = dataJson.optString("scope");
                // nonce and state come from the top-level object, not from data.
                this.nonce = json.optBoolean("nonce");
                this.state = json.optString("state");
            }
        }catch (Exception err){
            // Reached on malformed text, or when success is true but data is absent, as in
            // {"success":true}, where getJSONObject throws.
            this.success = false;
            this.code = -1;
            this.message = "解析AuthToken错误";

        }
        return this;
    }
}
