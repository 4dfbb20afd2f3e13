/*
 * Holds three JSON response models: client details, an application with session and expiry, and
 * user details. Each parse lets the AuthModel base parse the string first, which sets success,
 * code, message and getData(). Only when that reports success does it copy fields out of
 * getData(). An exception while copying turns the result into a failure with code -1.
 */
package org.welnovel.ui.oauth.model;

public class AuthModels {


    public static class ThirdPartyClient extends AuthModel {

        //应用Client Id
        public String clientId;
        //应用名称
        public String clientName;
        //应用类型
        public String clientType;

        //应用图标
        public String clientIcon;
    //重定向地址
    public String redirectUri;
    //描述
    public String description;

    @Override
    public AuthModel parse(String jsonObjStr) {
        // This must run first because success and getData() come from it. On failure the fields
        // below are not touched and keep their earlier values, which are null on a new object.
        super.parse(jsonObjStr);

        try {
            if (success) {
                clientId = getData().optString("client_id");
                clientName = getData().optString("client_name");
                clientType = getData().optString("client_type");
                clientIcon = getData().optString("client_icon");
                redirectUri = getData().optString("redirect_uri");
                description = getData().optString("description");

            }
        } catch (Exception e) {
            // Overwrites the base status so callers see this parse as failed even if the base
            // parse succeeded. Fields copied before the exception stay set.
            success = false;
            code = -1;
            message = "err";
            e.printStackTrace();
        }

        // Returns the same instance, so a call can be chained, for example new
        // ThirdPartyClient().parse(json).
        return this;
    }

   @Override
        public String toString() {
            return "ThirdPartyClient{" +
                    "clientId='" + clientId + '\'' +
                    ", clientName='" + clientName + '\'' +
                    ", clientType='" + clientType + '\'' +
                    ", clientIcon='" + clientIcon + '\'' +
                    ", redirectUuri='" + redirectUri + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }

    public static class ApplyAuth extends AuthModel {

        //申请标识
        public String sessionId;
        //应用Client Id
        public String clientId;
        //申请过期时间
        public long expire;

        @Override
        public AuthModel parse(String jsonObjStr) {
            super.parse(jsonObjStr);

            try {
                if (success) {
                    sessionId = getData().optString("session_id");
                    clientId = getData().optString("client_id");
                    // Read with optLong into a long field, so large values are not cut down to
                    // int.
                    expire = getData().optLong("expire");

                }
            } catch (Exception e) {
                success = false;
                code = -1;
                message = "err";

                e.printStackTrace();
            }

            return this;
        }

        @Override
        public String toString() {
            // Unlike ThirdPartyClient's string, this one also prints the base success, code and
            // message, and labels sessionId as id.
            return "ApplyAuth{" +
                    "id='" + sessionId + '\'' +
                    ", clientId='" + clientId + '\'' +
                    ", expire=" + expire +
                    ", success=" + success +
                    ", code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }

    public static class UserInfo extends AuthModel {

        public String openId;

        public String username;

        public String phone;

        public String countryCode;

        public String photoUrl;

        @Override
        public AuthModel parse(String jsonObjStr) {
            super.parse(jsonObjStr);

            try {
                if (success) {
                    openId = getData().optString("open_id");
                    username = getData().optString("username");
                    phone = getData().optString("phone");
                    countryCode = getData().optString("country_code");
                    photoUrl = getData().optString("photo_url");

                }
            } catch (Exception e) {
                success = false;
                code = -1;
                // Unlike the other two models, this failure sets its own message and prints no
                // stack trace.
                message = "解析UserInfo错误";
            }

            return this;
        }
    }
}
