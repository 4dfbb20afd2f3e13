package org.welnovel.ui.moment;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.AppConfig2;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.IntroUrlObject;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.RegionUtils;
import org.welnovel.messenger.SharedPreferencesUtilities;
import org.welnovel.messenger.Report;
import org.welnovel.messenger.UrlConfigObject;
import org.welnovel.messenger.Utilities;
import org.welnovel.ui.ActionBar.Theme;

public class ApiConfig {

    public static final String cipherKeyHex = "9A8782E997A360FDBB0B596E6254527C9FEFFA078B5EF77D7242B96E259688EC";
    public final String primaryKeyHex = AppConfig2.useFileCache ? "15C3082EFA70A4FF86481C7A9D3645B51ED74F1128B4FD190C1DCD44F0550060D3E5A6FEE7BD02D44492B1BD492CEDE3" : "3F79C197C752E6DDC22D30EC81F9F3FDF8134B23C3CC71E4466656FE7531080E";

    private static boolean testMode = false;
    private static String miscKey;
    private static String quotesPushUrl;
    private static String appStoreUrl;
    private static String userAgreementUrl;
    private static String innerApiBaseUrl;
    private static String legacyKey;
    private static String checkKey;
    private static String consoleKey;
    private static String unionpayKey;
    private static String collectKey;
    private static String oauthBaseUrl;
    private static String userInfoKey;
    private static String trendsKey;
    private static String homeKey;
    private static String paymentKey;
    private static String transferKey;
    private static String walletKey;

    private static String encryptedKeyHex = "DDFB33892847097035DDBA563547F29C55164711D232ED8145C8A2F90084470FC70C78E002E038A1B5376D22FD93AB5475798EF86C48633FD28F62EE150C9D9A0F12BA15966070F1B490553FAA05D488";

    /**
     * Decrypts on every call; unlike resolveUrl, nothing is cached.
     */
    public static String decryptSecret() {
        String primaryDecrypt = null;
        primaryDecrypt = Utilities.decrypt(encryptedKeyHex);
        return primaryDecrypt;
    }

    public static String fetchBackupUrl = "http://192.168.212.162:8080/fetchBak/1";
    public static String s3SoutheastAsiaUrl = "https://s3-ap-southeast-1.amazonaws.com/";
    public static String s3NortheastAsiaUrl = "https://s3.ap-northeast-2.amazonaws.com/";
    public static String s3Northeast1Url = "https://s3-ap-northeast-1.amazonaws.com/";
    public static String s3UsEast2Url = "https://s3.us-east-2.amazonaws.com/";

    public static String s3EuCentralUrl = "https://s3.eu-central-1.amazonaws.com/";
    public static String backupBucketUrl = "https://s3-ap-southeast-1.amazonaws.com/example-backup-bucket/";

    static {
        walletKey = AppConfig2.useAnalytics ?
                (testMode ? "5A353278B2B52059373E353BD2CB3F57D3CF291A6AA9D318B277889E47249BB3" : "BC7B6646D1AB9C335FF34D2D6F1C0FDE0EE4D8ACECA23329ABAF98748CA43DC55DCF1C7CDA5B32392C67FE147775552D") :
                "0417996DB1C984F4A56EA89465D36BF3E5297869F02631A473E1D54AC27D71570942CF0792A410271176DEC8B3C860C1"
        ;

        transferKey = AppConfig2.useAnalytics ?
                (testMode ? "5A353278B2B52059373E353BD2CB3F57D3CF291A6AA9D318B277889E47249BB3" : "BC7B6646D1AB9C335FF34D2D6F1C0FDE0EE4D8ACECA23329ABAF98748CA43DC599AC819633A02EEFEBE92DE815C16B24") :
                "0417996DB1C984F4A56EA89465D36BF3FBC084B056842D0C1A9740680B5980D5236ADC3C4155C699B51E7FC44053D17A";

        paymentKey = AppConfig2.useAnalytics ?
                (testMode ? "5A353278B2B52059373E353BD2CB3F57D3CF291A6AA9D318B277889E47249BB3" : "BC7B6646D1AB9C335FF34D2D6F1C0FDE0EE4D8ACECA23329ABAF98748CA43DC59732B283CBBBDFFC1C1A822B83774A36") :
                "0417996DB1C984F4A56EA89465D36BF33C0A1823A08DDD9F163ED339D697D76AE27BF2885BA67F73AD0192BA3896B04C";

        homeKey = AppConfig2.useAnalytics ?
                (testMode ? "5A353278B2B52059373E353BD2CB3F57D3CF291A6AA9D318B277889E47249BB3" : "BC7B6646D1AB9C335FF34D2D6F1C0FDE0EE4D8ACECA23329ABAF98748CA43DC5") :
                "0417996DB1C984F4A56EA89465D36BF3E26A75CB60F1323533F9CE116CE8BA87"
        ;


        trendsKey = "24B325A7C9B4D6CF01C6BE3AA1D95F568B5FA9330C8F91522BEFD87B765AEDA7";
        userInfoKey = "2EA416E7A096E8A95E53EB5896AE09E890EBBC022CA247E43D0A6D252EDBF5A30117BEE4DE425CFB11155738C31EB23C";
        oauthBaseUrl = AppConfig2.useSyncAdapter ? "https://oauthtest.messenger.example:443" : "https://oauth.messenger.example:8443";
        collectKey = "24FB7271C5CD71E040FD63537F0538D73D16E8C87994DB63D6A9FD122B16CC5D2B601FAC555ABBFE48F353AE33A50C5E";
        unionpayKey = "B35D1DC7A2A1DCB12724268AD1F34DB2796B5777717A3CD73988B1D303612DAF";
        consoleKey = "5643DB2F2F055342EA7006D3C7FC0E4D5357263F65CF52FBE4A64EE88C4E5FF2";

        checkKey = AppConfig2.useFileCache ? "15C3082EFA70A4FF86481C7A9D3645B51ED74F1128B4FD190C1DCD44F0550060D3E5A6FEE7BD02D44492B1BD492CEDE3" : "3F79C197C752E6DDC22D30EC81F9F3FDF8134B23C3CC71E4466656FE7531080E";
        legacyKey = "A6E81FCD1C8E7F3E8B0D4610D8FEAB2ED89EFCCD1A1408E9C4F043341D6C0F73";
        innerApiBaseUrl = AppConfig2.useSyncAdapter ? "https://oauthtest.messenger.example:443" : "https://oauth.messenger.example:8443";
        appStoreUrl = "https://appstoreserver.messenger.example/";
        userAgreementUrl = "http://useragreement.service.example";
        quotesPushUrl = AppConfig2.isBetaBuild() ? "wss://quotespush-test.pay.example/quotes_push?" : (AppConfig2.isDebugBuild() ? "wss://quotespushpre.service.example/quotes_push?" : "wss://quotespush.service.example/quotes_push?");
        miscKey = "462F182D4685CD3A5A4314D12CFD42F992AB3877BD571B37EE4B4372FB59BE38BE923D058C6CAECC7A99482A261DCC95188F51FB2D845DF73692454E61CE8EEB57EFCB75A5986FF2491F63EBA3CE7EB5";
    }

    /**
     * Per-instance cache; getInstance keeps a single shared instance.
     */
    private final Map<String, String> urlCache = new HashMap<>();

    public static ApiConfig instance;

    public String getMiscUrl() {
        return resolveUrl(miscKey);
    }

    /**
     * May return null; the getters that dereference it first check it.
     */
    private UrlConfigObject currentAccount() {
        return SharedPreferencesUtilities.Companion.parseUrlConfig();
    }

    public String getSuggestionUrl() {
        return SharedPreferencesUtilities.Companion.getSupportHosts().qa_url + "/p/suggestion";
    }

    /**
     * Replaces every "{theme}" placeholder with "night" or "day" based on the current theme.
     */
    public static String applyThemeToUrl(String url) {
        String theme = Theme.isDarkTheme() ? "night" : "day";
        return url.replace("{theme}", theme);
    }

    public String getTransferUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(transferKey);
        }
        if (user.getCoinWalletUrl().equals("")) {
            return resolveUrl(transferKey);
        }
        return user.getCoinWalletUrl() + (endsWithSlash(user.getCoinWalletUrl()) ? "transfer/" : "/transfer/");
    }

    /**
     * Keyed by the hex input. Only non-empty decryption results are cached, so a failed decryption
     * returns "" and is retried on the next call instead of being remembered.
     */
    public String resolveUrl(String hex) {
        String resolved = urlCache.get(hex);
        if (TextUtils.isEmpty(resolved)) {
            resolved = Utilities.decrypt(hex);
            if (!TextUtils.isEmpty(resolved)) {
                urlCache.put(hex, resolved);
            } else {
                resolved = "";
            }
        }
        return resolved;
    }

    public String getOfficialUrl() {
        return SharedPreferencesUtilities.Companion.getSupportHosts().official_host + "/";
    }

    private static String buildGoogleStaticMapUrl(double lat, double lon, int width, int height) {
        // Locale.US keeps decimals as "1.5" rather than "1,5" on comma locales. The scale
        // parameter is always 1.
        return String.format(Locale.US, "https://maps.googleapis.com/maps/api/staticmap?center=%f,%f&" + "zoom=15&size=%dx%d&maptype=roadmap&scale=%d&markers=color:red|size:mid|%f,%f&sensor=false%s", lat, lon, width, height, Integer.valueOf(1), lat, lon, AndroidUtilities.getSensorParam());
    }

    /**
     * The size arrives in dp and is converted to pixels. The larger side is then clamped to 1024
     * with the aspect ratio kept: 2048x1024 px becomes scale 0.5, giving 1024x512.
     */
    private static String buildBaiduStaticMapUrl(double lat, double lon, int width, int height) {
        width = AndroidUtilities.dpToPixels(width);
        height = AndroidUtilities.dpToPixels(height);
        int maxTextureSize = width > height ? width : height;
        if (maxTextureSize > 1024) {
            float scale = 1024.0F / (float) maxTextureSize;
            width = (int) ((float) width * scale);
            height = (int) ((float) height * scale);
        }
        // This URL takes longitude before latitude in center. The Locale.US format keeps '.' as
        // the decimal separator whatever the device locale is.
        return String.format(Locale.US, "http://api.map.baidu.com/staticimage/v2?ak=BAIDU_MAP_AK_PLACEHOLDER&center=%f,%f&width=%d&height=%d&zoom=19", lon, lat, width, height);
    }

    // Baidu maps inside the region, Google maps elsewhere
    public static String buildStaticMapUrl(double lat, double lon, int width, int height) {
        if (RegionUtils.isChinaRegion()) {
            return buildBaiduStaticMapUrl(lat, lon, width, height);
        }
        return buildGoogleStaticMapUrl(lat, lon, width, height);
    }

    public String getAccountBaseUrl() {
        UrlConfigObject user = currentAccount();
        return user == null ? "" : user.getCoinWalletUrl();
    }

    public String getForgotPincodeUrl() {
        return getWalletUrl() + "#/settings/forgot-pincode?re=im";
    }

    public String getSetPincodeUrl() {
        return getWalletUrl() + "#/settings/set-pincode?type=init&re=im";
    }

    /**
     * An empty socket URL from the account uses the built-in push URL. Both results end in "?" so
     * the caller can append query parameters directly.
     */
    public String getWalletPushUrl() {
        UrlConfigObject user = currentAccount();
        String url = user == null ? "" : user.getQuotesSocketUrl();
        FileLog.log(("WalletPush-getWalletPushUrl-" + url));
        return (url.isEmpty() ? quotesPushUrl : url + "/quotes_push?");
    }

    public String getOtcHomeUrl() {
        return getWalletUrl() + "/#/otc/home";
    }

    public String getUserInfoUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(userInfoKey) + "/api/get_user_info_by_token";
        }
        if (user.getUniversalTokenUrl().equals("")) {
            return resolveUrl(userInfoKey) + "/api/get_user_info_by_token";
        }
        return user.getUniversalTokenUrl() + (endsWithSlash(user.getUniversalTokenUrl()) ? "api/get_user_info_by_token" : "/api/get_user_info_by_token");
    }

    public String getWalletUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(walletKey);
        }
        if (user.getCoinWalletUrl().equals("")) {
            return resolveUrl(walletKey);
        }
        return user.getCoinWalletUrl() + (endsWithSlash(user.getCoinWalletUrl()) ? "wallet/" : "/wallet/");
    }

    public String getAppAdListUrl() {
        return getConsoleUrl() + "/console/applet/findAppAdList";
    }

    public String getAppletDiscoveryUrl() {
        return getConsoleUrl() + "/console/applet/getAppletDiscovery";
    }

    public String getDelMruUrl() {
        return getConsoleUrl() + "/console/applet/delmru";
    }

    public String getAppletRecommendUrl() {
        return getConsoleUrl() + "/console/applet/findAppletRecommendList";
    }

    public String getAppletLogoUrl() {
        return getConsoleUrl() + "/console/applet/getAppletLogoByName";
    }

    public String getUsedListUrl() {
        return getConsoleUrl() + "/console/applet/fineUsedList";
    }

    public String getSaveClosedAppUrl() {
        return getConsoleUrl() + "/console/program/saveUserClosedApp";
    }

    public String getSaveShareInfoUrl() {
        return getConsoleUrl() + "/console/applet/saveShareInfo";
    }

    public String getUsedUrl() {
        return getConsoleUrl() + "/console/applet/used";
    }

    public String getByNameUrl() {
        return getConsoleUrl() + "/console/applet/getByName";
    }

    public String getShareInfoUrl() {
        return getConsoleUrl() + "/console/applet/shareinfo";
    }

    public String getProgramStatisticUrl() {
        return getConsoleUrl() + "/console/program/saveProgramUserStatisticApp";
    }

    /**
     * True only when the last '/' is the final character. "a/b/" gives lastIndexOf 3 and length 4,
     * so true. "a/b" gives 1 + 1 != 3, so false. With no slash, -1 + 1 = 0 never equals a
     * non-empty length. Null and "" give false.
     */
    public boolean endsWithSlash(String s) {
        if (s == null || s.equals("")) {
            return false;
        }
        return s.length() == s.lastIndexOf("/") + 1;
    }

    public String getSaveDiscoveryUrl() {
        return getConsoleUrl() + "/console/applet/saveAppletDiscovery";
    }

    /**
     * An empty input yields "", not a bare query string. The result starts its parameters with
     * "?", so the input must not already carry a query. Only zh_cn and zh_tw map to Chinese; every
     * other locale gets lang=en.
     */
    public String appendLangAndTheme(String url) {
        if (url.isEmpty()) {
            return "";
        }
        LocaleController.LocaleInfo info = LocaleController.getInstance().getCurrentLocale();
        String langCode = info.shortName;
        String lang;
        if (langCode.equals("zh_cn")) {
            lang = "?lang=zh";
        } else if (langCode.equals("zh_tw")) {
            lang = "?lang=zh-TW";
        } else {
            lang = "?lang=en";
        }
        lang += Theme.isDarkTheme() ? "&themes=dark" : "&themes=light";
        return url + lang;
    }

    /**
     * Same fallback and single-slash joining as getTransferUrl, applied to the update-check URL.
     */
    public String getCheckUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(checkKey);
        }
        if (user.getAppCheckUpdate().equals("")) {
            return resolveUrl(checkKey);
        }
        return user.getAppCheckUpdate() + (endsWithSlash(user.getAppCheckUpdate()) ? "check/" : "/check/");
    }

    /**
     * An empty market URL uses the fixed store address without decryption.
     */
    public String getAppStoreUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return appStoreUrl;
        }
        if (user.getAppMarketUrl().equals("")) {
            return appStoreUrl;
        }
        return user.getAppMarketUrl();
    }

    /**
     * TextUtils.isEmpty also treats a null authorize URL as unset, so null falls back too. The
     * other getters only test equals("").
     */
    public String getInnerBaseUrl() {
        UrlConfigObject user = currentAccount();
        if (user != null && !TextUtils.isEmpty(user.getAuthorizeUrl()))
            return user.getAuthorizeUrl();
        return resolveUrl(innerApiBaseUrl);
    }

    public String getAccountDomain() {
        UrlConfigObject user = currentAccount();
        return user == null ? "" : user.getDownloadLinkUrl();
    }

    public String getFaqUrl() {
        // Relies on getOfficialUrl always ending in "/".
        return getOfficialUrl() + "faq/";
    }

    public IntroUrlObject getIntroUrlObject() {
        return SharedPreferencesUtilities.Companion.getInstance().getWebPageUrls();
    }

    public String getCollectInfoUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(collectKey);
        }
        if (user.getLogUploadUrl().equals("")) {
            return resolveUrl(collectKey);
        }
        return user.getLogUploadUrl() + (endsWithSlash(user.getLogUploadUrl()) ? "collect/info/" : "/collect/info/");
    }

    public String getClientInfoUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(innerApiBaseUrl) + "/inner/get_client_info/";
        }
        if (user.getAuthorizeUrl().equals("")) {
            return resolveUrl(innerApiBaseUrl) + "/inner/get_client_info/";
        }
        return user.getAuthorizeUrl() + (endsWithSlash(user.getAuthorizeUrl()) ? "inner/get_client_info/" : "/inner/get_client_info/");
    }

    /**
     * Appends the raw locale code, for example "?lang=zh_cn". The fallback site URL gets no lang
     * parameter.
     */
    public String getMobileSiteUrl() {
        UrlConfigObject user = currentAccount();
        if (user != null && !TextUtils.isEmpty(user.getOfficalWebsite())) {
            return user.getOfficalWebsite() + "?lang=" + LocaleController.getInstance().getCurrentLocale().shortName;
        }
        return "https://m.messenger.example";
    }

    /**
     * The OAuth client id that Google sign-in asks an ID token for: the global setting
     * "google_client_id".
     */
    public static String getGoogleClientId() {
        return MessagesController.getGlobalMainSettings().getString("google_client_id", "");
    }

    public String getTrendsUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(trendsKey) + "/trends/get_poctrends";
        }
        if (user.getPocTrendsUrl().equals("")) {
            return resolveUrl(trendsKey) + "/trends/get_poctrends";
        }
        return user.getPocTrendsUrl() + (endsWithSlash(user.getPocTrendsUrl()) ? "trends/get_poctrends" : "/trends/get_poctrends");
    }

    /**
     * The configured webapp URL is returned unchanged. Each console path below brings its own
     * leading slash.
     */
    public String getConsoleUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(consoleKey);
        }
        if (user.getWebappUrl().equals("")) {
            return resolveUrl(consoleKey);
        }
        return user.getWebappUrl();
    }

    public String getUnionpayUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(unionpayKey) + "/unionpay/#/";
        }
        if (user.getPcpayUrl().equals("")) {
            return resolveUrl(unionpayKey) + "/unionpay/#/";
        }
        return user.getPcpayUrl() + (endsWithSlash(user.getPcpayUrl()) ? "unionpay/#/" : "/unionpay/#/");
    }

    public String getPaymentUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(paymentKey);
        }
        if (user.getCoinWalletUrl().equals("")) {
            return resolveUrl(paymentKey);
        }
        return user.getCoinWalletUrl() + (endsWithSlash(user.getCoinWalletUrl()) ? "payment/" : "/payment/");
    }

    public String getInnerTokenUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(innerApiBaseUrl) + "/inner/token";
        }
        if (user.getAuthorizeUrl().equals("")) {
            return resolveUrl(innerApiBaseUrl) + "/inner/token";
        }
        return user.getAuthorizeUrl() + (endsWithSlash(user.getAuthorizeUrl()) ? "inner/token" : "/inner/token");
    }

    public String getInnerAuthorizeUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(innerApiBaseUrl) + "/inner/authorize";
        }
        if (user.getAuthorizeUrl().equals("")) {
            return resolveUrl(innerApiBaseUrl) + "/inner/authorize";
        }
        return user.getAuthorizeUrl() + (endsWithSlash(user.getAuthorizeUrl()) ? "inner/authorize" : "/inner/authorize");
    }

    /**
     * A null or empty configured agreement URL uses the built-in one. Every branch appends the
     * same lang, os, v and country fragment; only the joining slash differs.
     */
    public String getWebAppUrl() {
        UrlConfigObject user = currentAccount();
        String appVer = "2.32.201001";
        String lang = LocaleController.getInstance().getCurrentLocale().shortName;
        if (user == null) {
            return userAgreementUrl + "/?lang=" + lang + "&os=a&v=" + appVer + "#country=GB";
        }
        if (TextUtils.isEmpty(user.getUserAgreementUrl())) {
            return userAgreementUrl + "/?lang=" + lang + "&os=a&v=" + appVer + "#country=GB";
        }
        return user.getUserAgreementUrl() + (endsWithSlash(user.getUserAgreementUrl()) ? "?lang=" + lang + "&os=a&v=" + appVer + "#country=GB" : "/?lang=" + lang + "&os=a&v=" + appVer + "#country=GB");
    }


    /**
     * Joins with exactly one slash, whichever branch of getInnerBaseUrl produced the base.
     */
    public String getQrcodeUrl() {
        String inner = getInnerBaseUrl();
        if (inner.endsWith("/")) {
            return inner + "inner/qrcode/";
        } else {
            return inner + "/inner/qrcode/";
        }

    }

    /**
     * Always ends in "/" when built from the account URL; the fallback is returned as decrypted.
     */
    public String getHomeUrl() {
        UrlConfigObject user = currentAccount();
        if (user == null) {
            return resolveUrl(homeKey);
        }
        if (user.getCoinWalletUrl().equals("")) {
            return resolveUrl(homeKey);
        }
        return user.getCoinWalletUrl() + (endsWithSlash(user.getCoinWalletUrl()) ? "" : "/");
    }

    public String getReportUrl(int source, int reportId, int chatType) {
        return buildReportUrl(source, String.valueOf(reportId), chatType);
    }

    /**
     * An empty intro-bot prefix falls back to a fixed hex value resolved through resolveUrl. The
     * parameters follow "/#/", so they sit in the fragment. Example: prefix +
     * "/#/?lang=en&source=2&reportId=15". A chatType of 0 omits reportChatType.
     */
    public String buildReportUrl(int source, String reportId, int chatType) {
        UrlConfigObject user = currentAccount();
        String prefixUrl = user == null ? null : user.getComplaint_url();
        if (TextUtils.isEmpty(prefixUrl)) {
            prefixUrl = resolveUrl("FB75816BF4399DF50D31C4E0753610AE098885B0E32DD4354D945614BB28BCD7");
        }

        StringBuilder params = new StringBuilder(prefixUrl);
        params.append("/#/").append("?lang=")
                .append(LocaleController.getInstance().getCurrentLocale().shortName)
                .append("&source=").append(source)
                .append("&reportId=").append(reportId);

        // Zero means no chat type, so the parameter is left out.
        if (chatType != 0) {
            params.append("&reportChatType=").append(chatType);
        }
        return params.toString();
    }

    public String buildReportUrlWithMessage(Report report) {
        UrlConfigObject user = currentAccount();
        String prefixUrl = user == null ? null : user.getComplaint_url();
        if (TextUtils.isEmpty(prefixUrl)) {
            prefixUrl = resolveUrl("FB75816BF4399DF50D31C4E0753610AE098885B0E32DD4354D945614BB28BCD7");
        }
        StringBuilder params = new StringBuilder(prefixUrl);
        params.append("/#/").append("?lang=")
                .append(LocaleController.getInstance().getCurrentLocale().shortName)
                .append("&source=").append(report.getSource())
                .append("&reportId=").append(report.getReportId());
        if (report.getChatType() != 0) {
            params.append("&reportChatType=").append(report.getChatType());
        }
        if (!report.getMsgIds().isEmpty()) {
            // Message ids are sent as JSON, URL-encoded so brackets and commas survive. UTF-8 is
            // always supported by Java, so the raw-JSON fallback in the catch is not reached in
            // practice.
            String messageInfo = new Gson().toJson(report.getMsgIds());
            try {
                messageInfo = URLEncoder.encode(messageInfo, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.append("&messageInfo=").append(messageInfo);
        }
        return params.toString();
    }

    /**
     * The addresses below come only from the account's URL config; each is "" while none is set.
     * The heartbeat host of mini programs: no heartbeat is sent while it is empty.
     */
    public String getAuthHost() {
        UrlConfigObject user = currentAccount();
        return user == null ? "" : user.getApplet_heart_url();
    }

    public String getGameCenterUrl() {
        UrlConfigObject user = currentAccount();
        return user == null ? "" : user.getGamecenter_url();
    }

    public String getGameLiveUrl() {
        UrlConfigObject user = currentAccount();
        return user == null ? "" : user.getLive_streaming_url();
    }

    public String getCustomerUrl() {
        UrlConfigObject user = currentAccount();
        return user == null ? "" : user.getCustomer_url();
    }

    public String getWeb3Url() {
        UrlConfigObject user = currentAccount();
        return user == null ? "" : user.getWeb3_url();
    }

    public String getFansXUrl() {
        UrlConfigObject user = currentAccount();
        return user == null ? "" : user.getFansX_url();
    }

    /**
     * Files are fetched from here by id (HttpLoadOperation) and from the CDN by hash.
     */
    public String getDownloadUrl() {
        UrlConfigObject user = currentAccount();
        return user == null ? "" : user.getMedia_http_url();
    }

    public String getCdnUrl() {
        UrlConfigObject user = currentAccount();
        return user == null ? "" : user.getMedia_cdn_url();
    }

    /**
     * Where connection errors are reported; null while none is set.
     */
    public String getReportUrl() {
        UrlConfigObject user = currentAccount();
        return user == null || TextUtils.isEmpty(user.getReporting_url()) ? null : user.getReporting_url();
    }

    /**
     * Created lazily on first call. The second null check inside the lock stops two threads from
     * each creating an instance.
     */
    public static ApiConfig getInstance() {
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }
        return instance;
    }

}
