/*
 * Extends the web-app fragment. It registers image, system and media plugins and audio objects,
 * overlays a floating LiquidView whose first button closes the fragment, and opens other web apps
 * in WebAppActivity with their URL query passed as extras. App metadata is fetched in two
 * requests: an OPTIONS call supplies the server Date, and that time in seconds stamps and signs a
 * POST carrying the app alias. The reply is run through the signer and turned into an AppResponse
 * for the callback. The static apiHost, workAppId and workKey are shared by every instance, and
 * setMenuIcons rebuilds the overlay buttons so that taps after the close button fire menu click
 * events.
 */
package com.jalvivo.mh.webapp_extensions.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvivo.mh.webapp_extensions.R;
import com.jalvivo.mh.webapp_extensions.WebApplication;
import com.jalvivo.mh.webapp_extensions.activities.WebAppActivity;
import com.jalvivo.mh.webapp_extensions.matisse.internal.entity.SelectionSpec;
import com.jalvivo.mh.webapp_extensions.utils.b;
import com.jalvivo.mh.webapp_extensions.utils.f;
import com.jalvivo.mh.webapp_extensions.utils.h;
import com.jalvivo.mh.webapp_extensions.views.LiquidView;
import com.jalvivo.mh.webapps.listener.AppResponse;
import com.jalvivo.mh.webapps.listener.OnAppInfoResponse;
import com.jalvivo.mh.webapps.utils.Logger;
import com.jalvivo.mh.webapps.utils.Request;
import com.jalvivo.mh.webapps.utils.Utils;
import com.google.gson.Gson;
import com.mh.webappStart.android_plugin_impl.plugins.plugin.DMImagePlugin;
import com.mh.webappStart.android_plugin_impl.plugins.plugin.DMMediaPlugin;
import com.mh.webappStart.android_plugin_impl.plugins.plugin.DMSystemPlugin;
import com.mh.webappStart.android_plugin_impl.plugins.plugin.unity.BackgroundAudioManagerUnity;
import com.mh.webappStart.android_plugin_impl.plugins.plugin.unity.InnerAudioContextUnity;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewMainFragment extends WebAppFragment {
    protected LiquidView liquidView;
    /**
     * Shared by all instances. While it stays empty, requestAppInfo reports the missing host and
     * sends no request.
     */
    private static String apiHost = "";
    /**
     * Used by requestAppInfo for any app id other than the default name; the default name uses
     * MainFragment's id and key instead.
     */
    private static String workAppId;
    private static String workKey;
    public static int counter = 0;

    public String getApiHost() {
        return apiHost;
    }

    @Override
    public void closeButtonHidden(boolean hidden) {
        super.closeButtonHidden(hidden);
        // liquidView is only created on Honeycomb and later, so on older devices only the super
        // call takes effect.
        if (liquidView != null) {
            liquidView.setVisibility(hidden ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void gotoNewWebApp(Uri remoteUrl, int id) {
        super.gotoNewWebApp(remoteUrl, id);
        Intent intent = new Intent(getContext(), WebAppActivity.class);
        intent.putExtra("FragmentClass", this.getClass().getName());
        intent.putExtra("appID", remoteUrl.getHost());
        // An id of -1 means there is no opener, so the extra is left out.
        if (id != -1) {
            intent.putExtra("webapp_opener_id", id);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (remoteUrl != null) {
            try {
                String query = remoteUrl.getQuery();
                if (query != null) {
                    // Each "k=v" pair becomes an entry, and a repeated key keeps its last value. A
                    // pair without '=' gets an empty value.
                    String[] params = query.split("&");
                    Map queryMap = new HashMap();
                    for (String param : params) {
                        String[] keyValue = param.split("=");
                        queryMap.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                    }
                    // The cast makes putExtra take its Serializable overload, because HashMap is
                    // Serializable and a raw Map is not.
                    intent.putExtra("initParams", (HashMap) queryMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startActivity(intent);
    }

    @Override
    protected void initializerPlugins() {
        super.initializerPlugins();
        // The temp root is set on the application before the three plugins below are registered.
        WebApplication.getInstance().setTempRoot(getTempDir().getAbsolutePath());
        registerPlugin(new DMImagePlugin());
        registerPlugin(new DMSystemPlugin());
        registerPlugin(new DMMediaPlugin());

    }

    @Override
    protected void initializerUnitObject() {
        super.initializerUnitObject();
        registerObject(BackgroundAudioManagerUnity.getInstance(), "DMAudioManager");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on the super view being a FrameLayout; any other root type would throw here.
        FrameLayout root = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            liquidView = new LiquidView(getContext());
            int index = root.indexOfChild(getNativeLayer());
            // FrameLayout draws later children on top, so index + 1 puts the overlay directly
            // above the native layer and below any views added after it.
            root.addView(liquidView, index + 1);
            SharedPreferences preferences = getContext().getSharedPreferences("SP_WEB_APP", Context.MODE_PRIVATE);
            // Reads the saved overlay position, falling back to 200 for each axis when nothing is
            // stored, and hands it to liquidView.c.
            float x = preferences.getFloat("L_TARGET_X", 200);
            float y = preferences.getFloat("L_TARGET_Y", 200);
            liquidView.c(x, y);
            LiquidView.IconButton close = new LiquidView.IconButton(getContext());
            close.getImageView().b.setImageResource(R.drawable.close);
            LiquidView.IconButton[] buttons = new LiquidView.IconButton[]{close};
            liquidView.setIcons(buttons);
            // Only one button exists at this point, so index 0 is the close button.
            liquidView.setOnButtonClicked(new LiquidView.OnButtonClicked() {
                @Override
                public void onClick(int index) {
                    if (index == 0) {
                        NewMainFragment.this.close();
                    }
                }
            });
        }
        return root;
    }

    @Override
    protected void registerNativeViewClass() {
        super.registerNativeViewClass();
    }

    @Override
    protected void registerUnityClass() {
        super.registerUnityClass();
        registerUnity(com.mh.webappStart.a_2.class, "DemoObject");
        registerUnity(InnerAudioContextUnity.class, "DMAudioContext");

    }

    static {
        // Runs once, when the class is first initialized; if the native library cannot be loaded,
        // an UnsatisfiedLinkError is thrown.
        System.loadLibrary("scan");
    }

    @Override
    public void requestAppInfo(final String appId, final OnAppInfoResponse callback) {
        try {
            String apiPath;
            final String aId;
            boolean isRes = false;
            // The default app name picks MainFragment's id and key, and isRes then selects which
            // setter stores the key below.
            if (appId.equals(Utils.getIoDefaultName())) {
                isRes = true;
                aId = MainFragment.defaultID();
            } else {
                aId = workAppId;
            }
            final String aKey = isRes ? MainFragment.defaultKey() : workKey;
            apiPath = "/api/app/applet/applet/queryApplet/" + aId;
            if (isRes) {
                setDefaultsKey(aKey);
            } else {
                setWorkKey(aKey);
            }
            // An empty host ends the call here without notifying the callback.
            if (getApiHost().equals("")) {
                b(getString(R.string.no_api_host));
                return;
            }
            final String apiUrl = getApiHost() + apiPath;

            Logger.e("apiPath:" + apiUrl);
            Logger.e("aID:" + aId + " aKey:" + aKey);
            // The OPTIONS request only fetches the server date used to sign the real POST request
            Request request = new Request();
            request.setUrl(new URL(apiUrl));
            request.setMethod("OPTIONS");
            request.setRequestListener(new Request.RequestListener() {
                @Override
                public void onProgress(long sent, long total) {

                }

                @Override
                public void onFail(int code, String err) {
                    Logger.e("onFail:" + err);
                    Logger.e("first onFail:", getDefaultsPath());
                    Logger.e("first onFail:", getWorkPath());
                    // A failure with code 101 is not passed to the callback; every other code is.
                    if (code != 101) {
                        callback.onFail(err);
                    }
                }

                @Override
                public boolean onReceiveResponse(Request.Response response) {
                    try {
                        // A missing date header throws, and the outer catch reports the exception
                        // message through callback.onFail.
                        String dates = response.headers.get("date").get(0);
                        // This is the HTTP date format, and the English locale lets day and month
                        // names parse whatever the device language is.
                        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
                        Date serverTime = sdf.parse(dates);
                        Request request = new Request();
                        // Each POST URL carries the local clock in milliseconds as time, while
                        // signing uses the server time.
                        request.setUrl(new URL(apiUrl + "?time=" + System.currentTimeMillis()));
                        request.setMethod("POST");
                        // Milliseconds become whole seconds, e.g. 5000123 becomes 5000. The same
                        // value goes into the timestamp header and into calSign, so the two always
                        // match.
                        long times = serverTime.getTime() / 1000;
                        final b signer = new b(times);

                        request.setRequestHeaders("X-Client-TimeStamp", String.valueOf(times));
                        String neng = "";
                        // The int from h.a becomes a network label (1 Wifi, 2 2G, 3 3G, 4 4G). Any
                        // other value reports no network and sends no POST.
                        switch (h.a(getContext())) {
                            case 4:
                                neng = "4G";
                                break;
                            case 1:
                                neng = "Wifi";
                                break;
                            case 2:
                                neng = "2G";
                                break;
                            case 3:
                                neng = "3G";
                                break;
                            default:
                                callback.onFail(getString(R.string.no_net_work));
                                return false;
                        }
                        String body = "{\"appletAlias\":\"" + appId + "\"}";
                        String data = signer.a(body);
                        String appPackage = getActivity().getPackageName();
                        // The sent envelope holds signer.a() as key and the output of signer.a on
                        // the plain body as data. It is built by string concatenation, so neither
                        // value is escaped.
                        String be = "{\"key\":\"" + signer.a() + "\"," + "\"data\":\"" + data + "\"}";
                        String identity = "APP/" + appPackage + " " + "SYS/Android;" + Build.VERSION.RELEASE + " FM/android;" +
                                Build.MODEL + " NE/" + neng + " LANG/" + Locale.getDefault().getLanguage() + " SDK/2.8.0;" + Utils.getDevicesId(getContext());
                        // The signature covers the plain alias body rather than the envelope,
                        // together with the API path, the seconds timestamp and the chosen key.
                        String sign = MainFragment.calSign(apiPath, String.valueOf(times), body, aKey);
                        request.setRequestHeaders("X-Client-Sign", sign);
                        request.setRequestHeaders("X-Client-Identity", identity);
                        request.setMethod("POST");
                        Request.Body body1 = new Request.Body();
                        String key = f.a(apiPath + times + be + aKey).substring(8, 24);
                        body1.contentType = "application/json";
                        // contentLength comes from the encoded bytes, not the string length, so it
                        // stays correct when characters take more than one byte.
                        byte[] bytes = be.getBytes();
                        body1.inputStream = new ByteArrayInputStream(bytes);
                        body1.contentLength = bytes.length;
                        request.setBody(body1);
                        request.setRequestListener(new Request.RequestListener() {
                            @Override
                            public void onProgress(long sent, long total) {
                                Logger.e("onProgress:" + sent + "_" + total);
                            }

                            @Override
                            public void onFail(int code, String err) {
                                callback.onFail(err);
                                Logger.e("second onFail:", getDefaultsPath());
                                Logger.e("second onFail:", getWorkPath());
                            }

                            @Override
                            public boolean onReceiveResponse(Request.Response response) {
                                return true;
                            }

                            @Override
                            public void onComplete(int code, byte[] data) {
                                try {
                                    String result = new String(data);
                                    Gson gson = new Gson();
                                    Map r = gson.fromJson(result, Map.class);
                                    Logger.d(r.toString());
                                    // The top-level reply must hold a data entry; it is run
                                    // through signer.b and the result is parsed as JSON.
                                    String da = r.get("data").toString();
                                    String decryptedData = signer.b(da);
                                    Logger.d(decryptedData);
                                    Map resultMap = gson.fromJson(decryptedData, Map.class);
                                    // Only an explicit false fails here. A missing success value
                                    // falls through and is rejected further down unless it is
                                    // Boolean true.
                                    if (resultMap.get("success") != null && !(boolean) resultMap.get("success")) {
                                        callback.onFail((String) resultMap.get("description"));
                                        return;
                                    }
                                    Logger.d(resultMap);
                                    Object success = resultMap.get("success");
                                    // imgAddr is read before the success check, so a reply without
                                    // it throws and ends in the loading_fail message.
                                    String address = resultMap.get("imgAddr").toString();
                                    // Every asset path below is made absolute by prefixing
                                    // imgAddr.
                                    if (success instanceof Boolean && (boolean) success) {
                                        AppResponse appResponse = new AppResponse();
                                        Map dataMap = (Map) resultMap.get("data");
                                        appResponse.version = dataMap.get("version").toString();
                                        appResponse.title = dataMap.get("title").toString();
                                        appResponse.imageUrl = address + dataMap.get("imgPath").toString();
                                        appResponse.zipUrl = address + dataMap.get("zipPath").toString();
                                        String apppath = dataMap.get("filePath").toString();
                                        // Keeps the folder of the entry file: "apps/x/index.html"
                                        // becomes "apps/x", and url becomes imgAddr + "apps/x". A
                                        // path without '/' throws and ends in loading_fail.
                                        apppath = apppath.substring(0, apppath.lastIndexOf("/"));
                                        appResponse.url = address + apppath;
                                        appResponse.loadingBgImg = (dataMap.get("loadingBgImg") == null) ? null : address + dataMap.get("loadingBgImg").toString();
                                        appResponse.loadingBgColor = (dataMap.get("loadingBgColor") != null) ? dataMap.get("loadingBgColor").toString() : null;
                                        Object loadingObj;
                                        // The loose map is converted back to JSON and then into
                                        // the typed bean. If that fails, the error is only printed
                                        // and loadingImg is left unset while the response still
                                        // completes.
                                        if ((loadingObj = dataMap.get("loadingImg")) != null) {
                                            try {
                                                Gson gson1 = new Gson();
                                                String j = gson1.toJson(loadingObj);
                                                AppResponse.LoadingImgBean img = gson1.fromJson(j, AppResponse.LoadingImgBean.class);
                                                img.imgPath = address + img.imgPath;
                                                appResponse.loadingImg = img;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        callback.onComplete(appResponse);
                                    } else {
                                        callback.onFail((String) resultMap.get("description"));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFail(getString(R.string.loading_fail));
                                }
                            }
                        });
                        request.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(e.getMessage());
                    }
                    return false;
                }

                @Override
                public void onComplete(int code, byte[] resultBody) {

                }
            });
            request.start();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMenuIcons(final List<Map> menus) {
        super.setMenuIcons(menus);
        final List<Map> menus1 = menus;
        // The rebuild is posted to the view's message queue, so it runs later on the UI thread
        // instead of inside this call.
        liquidView.post(new Runnable() {
            @Override
            public void run() {
                if (liquidView != null) {
                    // Slot 0 is always the close button and menu i goes to slot i + 1, so two
                    // menus give three buttons.
                    LiquidView.IconButton[] buttons = new LiquidView.IconButton[menus1.size() + 1];
                    buttons[0] = new LiquidView.IconButton(getContext());
                    buttons[0].getImageView().b.setImageResource(R.drawable.close);
                    for (int i = 0; i < menus1.size(); i++) {
                        buttons[i + 1] = new LiquidView.IconButton(getContext());
                        // Only the type "localResource" loads src as an integer resource id;
                        // anything else, including a missing type, loads src as a Uri.
                        if (menus1.get(i).get("type") == null || !"localResource".equals(menus1.get(i).get("type"))) {
                            SelectionSpec.getInstance().imageEngine.load(buttons[i + 1].getImageView().b.getContext(), buttons[i + 1].getImageView().b, Uri.parse(menus1.get(i).get("src").toString()));
                        } else {
                            SelectionSpec.getInstance().imageEngine.load(buttons[i + 1].getImageView().b.getContext(), buttons[i + 1].getImageView().b, Integer.valueOf(menus1.get(i).get("src").toString()).intValue());
                        }
                    }
                    liquidView.setIcons(buttons);
                }
                liquidView.setOnButtonClicked(new LiquidView.OnButtonClicked() {
                    @Override
                    public void onClick(int index) {
                        if (index == 0) {
                            NewMainFragment.this.close();
                        } else {
                            // Maps the button back to its menu: tapping index 2 sends menus1[1]'s
                            // key as a system.menu.click event.
                            String key = (String) menus1.get(index - 1).get("key");
                            Map map = new HashMap();
                            map.put("key", key);
                            executeEvent("system.menu.click", map, null);
                        }
                    }
                });
            }
        });
    }
}
