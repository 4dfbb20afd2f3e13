/*
 * Groups the reply models for the third-party login flow, each one a BaseModel subclass. Every
 * override calls super.parseJson first, so the envelope sets success, code and message and stores
 * data. Only when success is still true does the subclass copy its own fields from getDataObject.
 * That call order matters because dataObject is assigned only on success.
 */
package org.welnovel.ui.oauth.model;

public class Model {

    //第三方应用查询model
    public static class ThirdPartyClient extends BaseModel {
        public String clientId;
        public String clientName;
        public String clientType;
        public String clientIcon;
        public String redirectUuri;
        public String description;

        @Override public String toString() {
            return "ThirdPartyClient{" +
                    "clientId='" + clientId + '\'' +
                    ", clientName='" + clientName + '\'' +
                    ", clientType='" + clientType + '\'' +
                    ", clientIcon='" + clientIcon + '\'' +
                    ", redirectUuri='" + redirectUuri + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }

        /**
         * A failed super call has already set success to false, so the block below is skipped and
         * the client fields keep their prior values.
         */
        @Override public BaseModel parseJson(String content) {
            super.parseJson(content);
            try {
                if (success) {
                    this.clientId = getDataObject().optString("client_id");
                    this.clientName = getDataObject().optString("client_name");
                    this.clientType = getDataObject().optString("client_type");
                    this.clientIcon = getDataObject().optString("client_icon");
                    // The redirect_uri key is stored in redirectUuri.
                    this.redirectUuri = getDataObject().optString("redirect_uri");
                    this.description = getDataObject().optString("description");
                }
            }catch (Exception err) {
                this.success = false;
                this.code = -1;
                this.message = "err";
                err.printStackTrace();
            }
            return this;
        }
    }



    //客户端申请授权model
    public static class ApplyAuth extends BaseModel{
        public String id;
        public String clientId;

        /** 过期时间 */
        public long expire;

        @Override public String toString() {
            return "ApplyAuth{" +
                    "id='" + id + '\'' +
                    ", clientId='" + clientId + '\'' +
                    ", expire=" + expire +
                    ", success=" + success +
                    ", code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }

        /**
         * Maps data keys onto this session: session_id becomes id, and client_id and expire are
         * copied as they are.
         */
        @Override public BaseModel parseJson(String content) {
            super.parseJson(content);
            try {
                if(success){
                    id = getDataObject().optString("session_id");
                    clientId = getDataObject().optString("client_id");
                    // optLong gives 0 when expire is missing or not numeric, so 0 cannot be told
                    // apart from an absent value.
                    expire = getDataObject().optLong("expire");
                }
            }catch (Exception err) {
                this.success = false;
                this.code = -1;
                this.message = "err";
                err.printStackTrace();
            }
            return this;
        }
    }

    //查询用户model
    public static class UserInfo extends BaseModel{
        public String openId;
        public String userName;
        public String phone;
        public String countryCode;
        public String photoUrl;

        /**
         * Same pattern as the other models: the envelope is parsed first, then the user fields are
         * read from data only on success; a missing key yields an empty string.
         */
        @Override public BaseModel parseJson(String content) {
            super.parseJson(content);
            try {
                if(success) {
                    this.openId = getDataObject().optString("open_id");
                    this.userName = getDataObject().optString("username");
                    this.phone = getDataObject().optString("phone");
                    this.countryCode = getDataObject().optString("country_code");
                    this.photoUrl = getDataObject().optString("photo_url");
                }
            }catch (Exception err){
                // Unlike the other models, this handler prints no stack trace and uses its own
                // message text.
                this.success = false;
                this.code = -1;
                this.message = "解析UserInfo错误";
            }
            return this;
        }
    }
}
