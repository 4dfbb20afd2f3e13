/*
 * Drives a social moments feature against an HTTP backend: it pulls feed pages, albums, single
 * moments and change messages, posts text, link and media moments with file uploads, and sends
 * opinions, comments, replies and deletions, reporting outcomes to the UI through
 * NotificationCenter. One lazily created instance keeps a request token, restored from the
 * "momconfig" preferences and, in most request paths, refreshed with syncToken when a reply
 * carries rst 2010 to 2013, after which the request is repeated. Outgoing work runs on
 * friendCircleSendMessageQueue and pulls run on pullMessageQueue, mostly as blocking calls that
 * retry by recursing with a shrinking attempt count. DbHelper keeps pending posts, uploads and
 * comments, so local state can be shown before the server answers and resendMedias can replay what
 * did not finish. sendingRequest marks posts in flight, and removing a req_uuid from it makes
 * later steps of that send stop.
 */
package org.welnovel.ui.moment.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.DispatchQueue;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.ImageLoader2;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.Utilities;
import org.welnovel.messenger.okhttp.OkHttpUtils;
import org.welnovel.messenger.okhttp.builder.PostFormBuilder;
import org.welnovel.messenger.okhttp.callback.FileCallBack;
import org.welnovel.messenger.okhttp.callback.StringCallback;
import org.welnovel.messenger.okhttp.request.RequestCall;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.moment.HttpUrlUtils;
import org.welnovel.ui.moment.cells.PlacesResponse;
import org.welnovel.ui.moment.componets.AudioPlayView;
import org.welnovel.ui.moment.componets.fresh.SwipeToLoadLayout;
import org.welnovel.ui.moment.db.DbHelper;
import org.welnovel.ui.moment.messenger.video.VideoCompress;
import org.welnovel.ui.moment.model.CircleModel;
import org.welnovel.ui.moment.model.CommentBean;
import org.welnovel.ui.moment.model.FileBean;
import org.welnovel.ui.moment.model.Opinion;
import org.welnovel.ui.moment.model.ResponseModel.AuthFinal;
import org.welnovel.ui.moment.model.ResponseModel.BackPic;
import org.welnovel.ui.moment.model.ResponseModel.ComFinal;
import org.welnovel.ui.moment.model.ResponseModel.DelComFinal;
import org.welnovel.ui.moment.model.ResponseModel.MomFinal;
import org.welnovel.ui.moment.model.ResponseModel.OpnAddFinal;
import org.welnovel.ui.moment.model.ResponseModel.OpnDelFinal;
import org.welnovel.ui.moment.model.ResponseModel.PostFinal;
import org.welnovel.ui.moment.model.ResponseModel.ResObj;
import org.welnovel.ui.moment.model.ResponseModel.UploadFinal;
import org.welnovel.ui.moment.model.TokenFinal;
import org.welnovel.ui.moment.model.TokenRes;
import org.welnovel.ui.moment.model.VideoInfo;

public class MomentsController {

    /**
     * Used only by the Log.d calls in addOpinionReq and the nearby-place callbacks; the FileLog
     * calls elsewhere carry their own prefixes.
     */
    private static final String TAG = "MomentsController";
    /**
     * With core and maximum size both 1 and an unbounded LinkedBlockingQueue, threadPool runs one
     * task at a time in submission order, so the DB inserts of two getMoments replies never
     * interleave.
     */
    private static final int CORE_POOL_SIZE = 1;
    private static final int MAX_POOL_SIZE = 1;
    /**
     * Keep-alive applies only to threads above the core size; with MAX_POOL_SIZE equal to
     * CORE_POOL_SIZE and core timeout not enabled, the single worker is kept.
     */
    private static final int KEEP_ALIVE_SECONDS = 60;
    /**
     * Prefix for the nearby-search URLs built in getGooglePOIs and getMoreGooglePOIs; query
     * parameters are appended straight after the "?".
     */
    public static final String GOOGLEAPI_BASE = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?";
    /**
     * Both getMoments callbacks reset this to false once a pull finishes or fails.
     */
    public static boolean isUpdating = false;

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it without locking in getInstance.
     */
    private static volatile MomentsController Instance = null;
    /**
     * Shared editor of the "momconfig" preferences; getToken, updateMoments, changeAlbumBack and
     * cleanUp write through it from whatever thread they run on, and each write ends with apply,
     * which persists asynchronously.
     */
    private SharedPreferences.Editor editor;
    /**
     * Static callback whose failer method getMoments calls on the UI thread after a network error;
     * it is checked for null before use.
     */
    private static UpdateMomentDelegate updateMomentDelegate;
    /**
     * Sent as the "api" parameter on the backend requests; syncContacts sends it under the name
     * "API".
     */
    private static String APIID = "1";
    /**
     * Current request token, sent as "t". It starts from the saved "momToken" value and is
     * replaced by getSyncToken, getToken and the retry paths; being static, every instance and
     * thread sees the same value.
     */
    public static String token = "";

    /**
     * Holds the req_uuid of each post still being sent, mapped to itself. isCancle treats a
     * missing key as cancelled, so removing an entry (cancleRequest, or sendPost on success) makes
     * later steps of that send stop.
     */
    private ConcurrentMap<String, String> sendingRequest = new ConcurrentHashMap();
    private List<String> cancleRequest = new ArrayList<>();
    /**
     * Supplies the in-memory list that sendPost searches by req_uuid to give a freshly posted
     * moment its server mid.
     */
    private MomentsDataListener momDataDelegte;
    /**
     * newCount counts new comments found by one updateMoments batch and is reset to 0 after the UI
     * is told.
     */
    public int haveMoment;
    public int newCount;
    private Object lockObj = new Object();
    public static String currentBackground;
    /**
     * Serial queue for outgoing work: posts, uploads, comments, opinions, deletions, cover
     * uploads, contact sync and place lookups.
     */
    private DispatchQueue friendCircleSendMessageQueue = new DispatchQueue("sendMessage");
    /**
     * Serial queue for pulls: moment lists, albums, single moments, cover queries and
     * updateMoments, plus their token-refresh retries.
     */
    private DispatchQueue pullMessageQueue = new DispatchQueue("pullMessage");
    /**
     * Set to the first entry of last_mids when a refresh returns at least 10 moments. Listeners
     * receive TextUtils.isEmpty(requiredMid) as a flag, and it is cleared after an op "1" load is
     * delivered.
     */
    private String requiredMid = "";
    /**
     * Runs the DB insertion of pulled moments off the callback thread; see CORE_POOL_SIZE for its
     * one-at-a-time order.
     */
    private ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Poster uid that updateMoments records for a new moment by someone else; it is announced once
     * and reset to 0 on the UI thread.
     */
    private int lastUserId;
    private SharedPreferences preferences;

    public void setMomDataDelegte(MomentsDataListener momDataDelegte) {
        this.momDataDelegte = momDataDelegte;
    }

    /**
     * Double-checked locking: the volatile field is read once into a local, and only when it is
     * null does the method lock the class and check again, so concurrent first calls through this
     * method create one instance.
     */
    public static MomentsController getInstance() {
        MomentsController localInstance = Instance;
        if (localInstance == null) {
            synchronized (MomentsController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MomentsController();
                }
            }
        }
        return localInstance;
    }

    /**
     * Loads the last saved token so requests made before any refresh still carry one; with nothing
     * saved it stays empty until a refresh succeeds.
     */
    public MomentsController() {
        preferences = ApplicationLoader.applicationContext.getSharedPreferences("momconfig", Activity.MODE_PRIVATE);
        token = preferences.getString("momToken", "");
        editor = preferences.edit();
    }

    // Tries up to three times to fetch a fresh token.
    public String syncToken() {
        String temp;
        temp = getSyncToken();
        // Each attempt is a blocking HTTP call, so this must run off the UI thread; if all three
        // come back empty the method returns an empty string, which callers test with
        // TextUtils.isEmpty.
        if (TextUtils.isEmpty(temp)) {
            temp = getSyncToken();
            if (TextUtils.isEmpty(temp)) {
                temp = getSyncToken();
            }
        }
        return temp;
    }

    /**
     * Blocking token request. The "code" parameter is the MD5 of the Base64 form of the user id:
     * uid 42 becomes "42", then "NDI=", and the MD5 of that is sent. Returns the new token, also
     * stored in the static field and in preferences, or an empty string on any failure.
     */
    public String getSyncToken() {
        String uid = String.valueOf(UserConfig.getClientUserId());
        String base64String = Base64.encodeToString(uid.getBytes(), Base64.NO_WRAP);
        String code = Utilities.MD5(base64String);
        try {
            Response response = OkHttpUtils
                    .get()
                    .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().tokenReq)
                    .addParams("uid", String.valueOf(uid))
                    .addParams("code", code)
                    .addParams("api", APIID)
                    .build()
                    .execute();
            // The body is accepted only if it parses, rst is 0, data is present, the token is
            // non-empty and its uid matches the current user; each rejection returns an empty
            // string without touching the stored token.
            if (response.isSuccessful() && response != null) {
                String respStr = response.body().string();
                TokenFinal tokenFinal = new TokenFinal();
                TokenFinal tokenFinal1 = (TokenFinal) ResObj.parse(respStr, tokenFinal);
                if (tokenFinal1 == null) {
                    return "";
                }
                if (tokenFinal1.data == null || tokenFinal1.rst != 0) {
                    return "";
                }
                TokenRes res = tokenFinal1.data;
                if (TextUtils.isEmpty(res.token) || !uid.equals(res.uid)) {
                    return "";
                }
                // Saving to preferences lets the constructor restore this token on the next start.
                if (res.token != null) {
                    token = res.token;
                    SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("momconfig", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("momToken", token);
                    editor.apply();
                }
                return res.token;
            }
            // Reached only when the HTTP status is not successful; the method then falls through
            // to return an empty string.
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
            FileLog.e(e);
        }
        return "";
    }

    /**
     * Non-blocking token refresh: the request starts from the send queue, the reply is handled in
     * a StringCallback and nothing is returned. The token and its saved copy change only if the
     * reply passes the same checks as getSyncToken.
     */
    public void getToken() {
        friendCircleSendMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                String uid = String.valueOf(UserConfig.getClientUserId());
                String base64String = Base64.encodeToString(uid.getBytes(), Base64.NO_WRAP);
                String code = Utilities.MD5(base64String);
                OkHttpUtils.get()
                        .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().tokenReq)
                        .addParams("uid", String.valueOf(uid))
                        .addParams("code", code)
                        .addParams("api", APIID)
                        .build()
                        .execute(new StringCallback() {
                            @Override public void onError(Call call, Exception e, int id) {
                                FileLog.e("get token error:" + e.getMessage() + "   id:" + id);
                            }

                            @Override public void onResponse(String response, int id) {
                                TokenFinal tokenFinal = new TokenFinal();
                                TokenFinal tokenFinal1 = (TokenFinal) ResObj.parse(response, tokenFinal);
                                // The empty statement is the reject branch: when any of these
                                // checks fails the reply is ignored and the current token is kept.
                                if (tokenFinal1 == null
                                        || tokenFinal1.data == null
                                        || tokenFinal1.rst != 0
                                        || TextUtils.isEmpty(tokenFinal1.data.token)
                                        || !tokenFinal1.data.uid.equals(String.valueOf(UserConfig.getClientUserId())))
                                    ;
                                else {
                                    TokenRes res = tokenFinal1.data;
                                    // Only a token different from the current one is written, so a
                                    // refresh that returns the same token does not rewrite
                                    // preferences.
                                    if (res.token != null && !res.token.equals(token)) {
                                        token = res.token;
                                        editor.putString("momToken", token);
                                        editor.apply();
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Reads from DbHelper the mids already held before the given one, which getMoments sends as
     * last_mids when paging.
     */
    private String getLast(String mid) {
        return DbHelper.getInstance(ApplicationLoader.applicationContext).getPremidList(mid);
    }

    /**
     * Loads a page of the feed. An empty op is a refresh and sends an empty last_mids; any other
     * op sends the locally known mids from getLast. The request is queued on pullMessageQueue,
     * results reach the UI as friendCircleDidloaded, friendCicleUpdateInfo or
     * friendCircleDidloadedError, and the given layout's spinners are stopped.
     */
    public void getMoments(final MomFinal momFinal, SwipeToLoadLayout layout) {
        String last_mids = "";
        // getLast runs on the calling thread before the job is queued; on the token-retry path
        // getMoments is called again from the pull queue, so there it runs on that queue.
        if (!"".equals(momFinal.getOp())) {
            last_mids = getLast(momFinal.getMid());
        }
        final String last = last_mids;
        final SwipeToLoadLayout internalLayout = layout;
        pullMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                OkHttpUtils.get()
                        .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().momListReq)
                        .addParams("uid", momFinal.getUid())
                        .addParams("mid", momFinal.getMid())
                        .addParams("op", momFinal.getOp())
                        .addParams("last_mids", last)
                        .addParams("api", APIID)
                        .addParams("t", token)
                        .build()
                        .execute(new StringCallback() {
                            // Network failure: every spinner still running on the layout is
                            // stopped, an op "1" load also posts friendCircleDidloadedError, and
                            // the static delegate's failer is called, all on the UI thread.
                            @Override public void onError(Call call, Exception e, int id) {
                                isUpdating = false;
                                FileLog.e("get moments error:" + e.getMessage() + "   id:" + id);
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override public void run() {
                                        if ("1".equals(momFinal.getOp())) {
                                            // The Boolean argument is true when requiredMid is
                                            // empty, the same flag the success path sends.
                                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleDidloadedError,
                                                    TextUtils.isEmpty(requiredMid));
                                        }
                                        if (internalLayout != null) {
                                            if (internalLayout.isRefreshing()) {
                                                internalLayout.setRefreshing(false);
                                            }
                                            if (internalLayout.isLoadingMore()) {
                                                internalLayout.setLoadingMore(false);
                                            }
                                        }
                                        if (updateMomentDelegate != null) {
                                            updateMomentDelegate.failer();
                                        }
                                    }
                                });
                            }

                            @Override public void onResponse(final String response, int id) {
                                // The spinner is chosen by op: a refresh (empty op) stops
                                // refreshing, any other op stops loading more.
                                if (internalLayout != null) {
                                    if ("".equals(momFinal.getOp())) {
                                        internalLayout.setRefreshing(false);
                                    } else {
                                        internalLayout.setLoadingMore(false);
                                    }
                                }
                                isUpdating = false;
                                MomFinal mom = new MomFinal();

                                final MomFinal resFinal = (MomFinal) ResObj.parse(response, mom);
                                // An unparsable body gets no handling beyond the spinner reset
                                // above.
                                if (resFinal == null) {
                                } else if (resFinal.rst != 0) {
                                    // For rst 2010 to 2013 a token is fetched with syncToken on
                                    // pullMessageQueue and, if one comes back, getMoments runs
                                    // again with the same arguments; if none comes back the load
                                    // just ends.
                                    if (resFinal.rst == 2010
                                            || resFinal.rst == 2011
                                            || resFinal.rst == 2012
                                            || resFinal.rst == 2013) {
                                        pullMessageQueue.postRunnable(new Runnable() {
                                            @Override public void run() {
                                                String temp = syncToken();
                                                if (!TextUtils.isEmpty(temp)) {
                                                    token = temp;
                                                    getMoments(momFinal, internalLayout);
                                                }
                                            }
                                        });
                                    } else {
                                        // Any other nonzero rst reports an error only for op "1"
                                        // loads; other ops only log it.
                                        if ("1".equals(momFinal.getOp())) {
                                            AndroidUtilities.runOnUIThread(new Runnable() {
                                                @Override public void run() {
                                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleDidloadedError,
                                                            TextUtils.isEmpty(requiredMid));
                                                }
                                            });
                                        }
                                    }
                                    FileLog.e("------- get moments failed:" + resFinal.msg);
                                } else if (resFinal.getData() == null || resFinal.getData().moments == null) {
                                    AndroidUtilities.runOnUIThread(new Runnable() {
                                        @Override public void run() {
                                            if ("".equals(momFinal.getOp())) {
                                                NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCicleUpdateInfo, 11);
                                            } else {
                                                NotificationCenter.getInstance()
                                                        .postNotificationName(NotificationCenter.friendCircleDidloaded,
                                                                null,
                                                                momFinal.getOp(),
                                                                TextUtils.isEmpty(requiredMid));
                                            }
                                        }
                                    });
                                } else {
                                    final List<CircleModel> list = resFinal.getData().moments;
                                    // Example: a refresh returns 12 moments with last_mids ["m9",
                                    // ...], so requiredMid becomes "m9" and listeners get false as
                                    // the flag; a refresh of 9 moments leaves requiredMid as it
                                    // was.
                                    if ("".equals(momFinal.getOp()) && resFinal.getData().last_mids != null && list.size() >= 10) {
                                        requiredMid = resFinal.getData().last_mids.get(0);
                                    }
                                    // Every moment is written to the DB on threadPool before the
                                    // notifications are posted, so the rows exist by the time
                                    // friendCircleDidloaded is sent.
                                    threadPool.execute(new Runnable() {
                                        @Override public void run() {
                                            for (CircleModel model : list) {
                                                DbHelper.getInstance(ApplicationLoader.applicationContext).insertListTransaction(model);
                                            }
                                            AndroidUtilities.runOnUIThread(new Runnable() {
                                                @Override public void run() {
                                                    // Posts friendCicleUpdateInfo with (0, 0) first,
                                                    // then friendCircleDidloaded with the list, the op
                                                    // and the requiredMid flag.
                                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCicleUpdateInfo, 0, 0);
                                                    NotificationCenter.getInstance()
                                                            .postNotificationName(NotificationCenter.friendCircleDidloaded, list, momFinal.getOp(), TextUtils
                                                                    .isEmpty(requiredMid));
                                                    // After an op "1" load has been delivered
                                                    // requiredMid is cleared, so the next flag reads
                                                    // true.
                                                    if (!TextUtils.isEmpty(requiredMid)
                                                            && "1".equals(momFinal.getOp())) {
                                                        requiredMid = "";
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }

    /**
     * Starts a text post: the req_uuid is registered in sendingRequest, the pending post is saved
     * and shown at once through friendCirclePostSend, and the send runs on the send queue.
     * maxCount is the number of extra attempts sendPost may make. A null post is ignored.
     */
    public void sendText(final PostFinal post, int maxCount) {
        if (post == null)
            return;
        sendingRequest.put(post.req_uuid, post.req_uuid);
        DbHelper.getInstance(ApplicationLoader.applicationContext).insertPost(post);
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override public void run() {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCirclePostSend, post);
            }
        });
        friendCircleSendMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                String t = syncToken();
                // If syncToken yields nothing, the cached token is used instead of an empty one.
                post.token = TextUtils.isEmpty(t) ? token : t;
                sendPost(post, maxCount, false);
            }
        });
    }

    /**
     * Builds the local CircleModel for a post the server accepted, taking mid, post time and
     * samples from postFinal.data. medias and image_Size are split on commas and read by the same
     * index, so image_Size needs at least as many entries as medias, and a non-empty uploadFinals
     * list needs as many too. Example: medias "a.jpg,b.jpg" with image_Size "100x80,60x40" gives
     * two FileBeans sized "100x80" and "60x40".
     */
    @NonNull
    private CircleModel getCircleModel(PostFinal postFinal) {
        CircleModel model = new CircleModel();
        model.mid = postFinal.data.moment.mid;
        model.setText(postFinal.text);
        model.setType(Integer.valueOf(postFinal.type));
        model.setCnt(Integer.parseInt(postFinal.cnt));
        model.setUid(Integer.parseInt(postFinal.uid));
        model.req_uuid = postFinal.req_uuid;
        model.setPost_time(postFinal.data.moment.post_time);
        model.samples = postFinal.data.moment.samples;
        model.repost_image = postFinal.repost_image;
        model.repost_title = postFinal.repost_title;
        model.repost_url = postFinal.repost_url;
        // If medias is empty, split yields one empty path, so one FileBean is still created; that
        // file does not exist and no file name is set.
        String[] filesPath = postFinal.medias.split(",");
        ArrayList<FileBean> fle = new ArrayList<>();

        List<UploadFinal> uploadFinals = postFinal.uploadFinals;
        String[] imageSizes = postFinal.image_Size.split(",");

        for (int i = 0; i < filesPath.length; i++) {
            FileBean fileModel = new FileBean();
            File file = new File(filesPath[i]);
            if (file.exists()) {
                fileModel.setFilename(file.getName());
            }
            // Server index and URL come from the upload result at the same position; when its data
            // is null the FileBean keeps its defaults.
            if (uploadFinals != null && uploadFinals.size() > 0) {
                UploadFinal uf = uploadFinals.get(i);
                if (uf.data != null) {
                    // The server's index wins; if it is empty the loop position is used, e.g. the
                    // second file gets 1.
                    fileModel.setIndex(TextUtils.isEmpty(uf.data.index) ? i : Integer.valueOf(uf.data.index));
                    fileModel.setUrl(uf.data.url);
                }
            }
            fileModel.setImage_size(imageSizes[i]);
            fileModel.setThumbnail(filesPath[i]);
            fileModel.setLocatePath(filesPath[i]);
            fle.add(fileModel);
            model.setUuid(postFinal.uuid);
        }
        model.setFiles(fle);
        model.setMedia_time(postFinal.media_time);
        return model;
    }

    /**
     * Same flow as sendText, but the token is whatever syncToken returns, with no fallback to the
     * cached one, and sendPost receives isShare true.
     */
    public void sendUrl(final PostFinal post, int maxCount) {
        if (post == null) return;
        sendingRequest.put(post.req_uuid, post.req_uuid);
        DbHelper.getInstance(ApplicationLoader.applicationContext).insertPost(post);
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override public void run() {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCirclePostSend, post);
            }
        });
        friendCircleSendMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                post.token = syncToken();
                sendPost(post, maxCount, true);
            }
        });
    }

    /**
     * Blocking send of the post form, tagged with req_uuid so cancleRequest can cancel it. A
     * failed HTTP status, an IOException, or a reply that fails to parse, lacks data or has a
     * nonzero rst retries by recursion while maxCount is above 0, so maxCount 3 allows up to four
     * attempts. On success the pending DB row is replaced by the finished moment, the in-memory
     * copy gets its mid and friendCircleSendSuccess is posted.
     */
    private void sendPost(final PostFinal postFinal, int maxCount, boolean isShare) {
        try {
            // A cancelled post is dropped from the DB before any request is made.
            if (isCancle(postFinal.req_uuid)) {
                cleanRequestData(postFinal.req_uuid);
                return;
            }
            Response response = OkHttpUtils.post()
                    .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().momPostReq)
                    .tag(postFinal.req_uuid)
                    .addParams("uid", postFinal.uid)
                    .addParams("uuid", postFinal.uuid)
                    .addParams("text", postFinal.text)
                    .addParams("state", postFinal.state)
                    .addParams("state_desc", postFinal.state_desc)
                    .addParams("type", postFinal.type)
                    .addParams("cnt", postFinal.cnt)
                    .addParams("fids", postFinal.fids)
                    .addParams("client_time", "" + ConnectionsManager.getInstance().getCurrentTimeMillis())
                    .addParams("samples", postFinal.samples)
                    .addParams("media_time", postFinal.media_time)
                    .addParams("repost_url", postFinal.repost_url)
                    .addParams("repost_image", postFinal.repost_image)
                    .addParams("repost_title", postFinal.repost_title)
                    .addParams("api", APIID)
                    .addParams("t", postFinal.token)
                    .build()
                    .execute();

            if (response.isSuccessful()) {
                if (response != null) {
                    String result = response.body().string();
                    FileLog.e("tmessages tg sendPost response:" + result);
                    PostFinal resPost = new PostFinal();
                    PostFinal resPost1 = (PostFinal) ResObj.parse(result, resPost);
                    OkHttpUtils.getInstance().cancelTag(postFinal.req_uuid);
                    // When the attempts run out the post stays in the DB and in sendingRequest,
                    // and nothing is posted to the UI.
                    if (resPost1 == null || resPost1.data == null || resPost1.rst != 0) {
                        if (maxCount > 0) {
                            maxCount--;
                            sendPost(postFinal, maxCount, isShare);
                        }
                        return;
                    }
                    // postFinal.data must be set before getCircleModel, which reads data.moment
                    // for mid, post time and samples.
                    sendingRequest.remove(postFinal.req_uuid);
                    postFinal.data = resPost1.data;
                    DbHelper.getInstance(ApplicationLoader.applicationContext).deletePostByReqUuidTransaction(postFinal.req_uuid);
                    DbHelper.getInstance(ApplicationLoader.applicationContext).insertListTransaction(getCircleModel(postFinal));

                    List<CircleModel> data = null;
                    if (momDataDelegte != null) {
                        data = momDataDelegte.getData();
                    }
                    if (data != null) {
                        // The in-memory copy is matched by req_uuid because it has no server mid
                        // yet; only the first match is updated.
                        for (CircleModel circle : data) {
                            if (postFinal.req_uuid.equals(circle.req_uuid)) {
                                circle.setMid(resPost1.data.moment.mid);
                                break;
                            }
                        }
                    }
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override public void run() {
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleSendSuccess, postFinal);
                        }
                    });
                }
            } else {
                // Closing here releases the connection before the retry opens a new one.
                response.close();
                if (maxCount > 0) {
                    maxCount--;
                    sendPost(postFinal, maxCount, isShare);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (maxCount > 0) {
                maxCount--;
                sendPost(postFinal, maxCount, isShare);
            }
            FileLog.e(e);
        }
    }

    /**
     * Removes the pending post row for this req_uuid; used wherever a send is abandoned.
     */
    private void cleanRequestData(String uuid) {
        DbHelper.getInstance(ApplicationLoader.applicationContext).deletePostByReqUuidTransaction(uuid);
    }

    public DispatchQueue getFriendCircleSendMessageQueue() {
        return friendCircleSendMessageQueue;
    }

    /**
     * Entry point for posts with media, also used by resendMedias with isResend true, which skips
     * the friendCirclePostSend notification. Only the req_uuid assignment, registration and DB
     * insert run under the lock; the slow work is queued. The queued job builds video thumbnails,
     * gets a token and an upload authorization, uploads the files and, once every upload row has
     * succeeded, sends the post.
     */
    public synchronized void sendMedias(final PostFinal postFinal, final String type, final boolean isResend, final int maxCount) {
        if (TextUtils.isEmpty(postFinal.req_uuid)) {
            postFinal.req_uuid = AndroidUtilities.getReqUuid();
        }
        sendingRequest.put(postFinal.req_uuid, postFinal.req_uuid);
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override public void run() {
                if (!isResend) {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCirclePostSend, postFinal);
                }
            }
        });
        DbHelper.getInstance(ApplicationLoader.applicationContext).insertPost(postFinal);
        friendCircleSendMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                // For type "3" each path gets a MINI_KIND video thumbnail saved under the MD5 of
                // its path plus ".jpg".
                if (!TextUtils.isEmpty(postFinal.medias) && type.equals("3")) {
                    String[] paths = postFinal.medias.split(",");
                    for (int i = 0; i < paths.length; i++) {
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(paths[i], MediaStore.Video.Thumbnails.MINI_KIND);
                        if (bitmap != null) {
                            ImageLoader2.scaleAndSaveImage2(bitmap, AndroidUtilities.getPhotoSize(), AndroidUtilities.getPhotoSize(), 100, false,
                                    101,
                                    101, Utilities.MD5(paths[i]) + ".jpg");
                        }
                    }
                }
                String t = syncToken();
                postFinal.token = TextUtils.isEmpty(t) ? token : t;

                // A null result means the post was cancelled or the authorization request failed
                // or was rejected; the else branch handles that.
                AuthFinal authFinal = sendAuth(postFinal, type);
                if (authFinal != null) {
                    // sendUpload gets 3 extra attempts per file; false means a file was missing,
                    // and the post row has already been deleted in that case.
                    if (!sendUpload(postFinal, 3, isResend)) {
                        cleanRequestData(postFinal.req_uuid);
                    } else {
                        List<UploadFinal> checkUploads = DbHelper.getInstance(ApplicationLoader.applicationContext)
                                .queryUploadForReqUuidAndSuccess(postFinal.req_uuid, "-1");
                        // Any upload row for this req_uuid still marked "-1" holds the post back,
                        // and it stays saved for resendMedias. When none remain, the successful
                        // rows give fids and cnt: rows with fids 11 and 12 give fids "11,12" and
                        // cnt "2".
                        if (checkUploads.size() == 0) {
                            checkUploads = DbHelper.getInstance(ApplicationLoader.applicationContext)
                                    .queryUploadForReqUuidAndSuccess(postFinal.req_uuid, "1");
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < checkUploads.size(); i++) {
                                UploadFinal upload = checkUploads.get(i);
                                sb.append(upload.data.fid);
                                if (i < checkUploads.size() - 1) {
                                    sb.append(",");
                                }
                            }
                            postFinal.cnt = "" + checkUploads.size();
                            postFinal.fids = sb.toString();
                            postFinal.uploadFinals = checkUploads;
                            sendPost(postFinal, maxCount, false);
                        }
                    }
                } else {
                    // Without an authorization, types "0" and "4" stop here with the post left in
                    // the DB; other types record one upload row per media path with index, size
                    // and md5, but only when none exist yet for this req_uuid.
                    if (type.equals("0") || type.equals("4")) {
                        return;
                    }
                    int count = DbHelper.getInstance(ApplicationLoader.applicationContext).qurayUploadCountByReqUuid(postFinal.req_uuid);
                    if (count == 0 && !TextUtils.isEmpty(postFinal.medias)) {
                        String[] paths = postFinal.medias.split(",");
                        for (int i = 0; i < paths.length; i++) {
                            // Cancellation is checked per file; a cancelled post or a missing file
                            // removes the pending post and ends the job.
                            if (isCancle(postFinal.req_uuid)) {
                                DbHelper.getInstance(ApplicationLoader.applicationContext).deletePostByReqUuidTransaction(postFinal.req_uuid);
                                return;
                            }
                            File file = new File(paths[i]);
                            if (!file.exists()) {
                                DbHelper.getInstance(ApplicationLoader.applicationContext).deletePostByReqUuidTransaction(postFinal.req_uuid);
                                return;
                            } else {
                                File compressFile = null;
                                if (postFinal.type.equals(4)) {
                                    compressFile = compressFile(file);
                                }
                                if (compressFile != null) {
                                    file = compressFile;
                                }
                                UploadFinal uploadFinal = new UploadFinal();
                                uploadFinal.uid = postFinal.uid;
                                uploadFinal.file = paths[i];
                                uploadFinal.type = postFinal.type;
                                uploadFinal.index = "" + i;
                                uploadFinal.uuid = postFinal.uuid;
                                uploadFinal.req_uuid = postFinal.req_uuid;
                                uploadFinal.size = "" + file.length();
                                uploadFinal.md5 = AndroidUtilities.getFileMd5(file);
                                DbHelper.getInstance(ApplicationLoader.applicationContext).insertUpload(uploadFinal);
                            }
                        }
                    }
                    if (isCancle(postFinal.req_uuid)) {
                        cleanRequestData(postFinal.req_uuid);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Returns an upload authorization for the post and sets postFinal.uuid from it, or returns
     * null. A stored authorization for the same req_uuid that isAble is reused without a request.
     * Otherwise a blocking GET is made; a good reply is saved with status "1", and if an earlier
     * stored authorization was not usable its upload rows are reset to "0" under the new uuid.
     */
    @Nullable
    private AuthFinal sendAuth(PostFinal postFinal, String type) {
        if (postFinal == null) {
            return null;
        }
        if (isCancle(postFinal.req_uuid)) {
            cleanRequestData(postFinal.req_uuid);
            return null;
        }
        AuthFinal authFinal = null;
        {
            if (!TextUtils.isEmpty(postFinal.req_uuid)) {
                authFinal = DbHelper.getInstance(ApplicationLoader.applicationContext).queryAuthForUUID(postFinal.req_uuid);
                if (authFinal != null && authFinal.isAble) {
                    postFinal.uuid = authFinal.data.uuid;
                    return authFinal;
                }
            }
            try {
                Response response = OkHttpUtils.get()
                        .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().fielAuthReq)
                        .tag(postFinal.req_uuid)
                        .addParams("uid", postFinal.uid)
                        .addParams("type", type)
                        .addParams("size", "")
                        .addParams("api", APIID)
                        .addParams("t", postFinal.token)
                        .build()
                        .execute();

                // Only a successful status with rst 0, data and a non-empty uuid counts; anything
                // else returns null.
                if (response.isSuccessful() && response != null) {
                    String result = response.body().string();
                    FileLog.e("tg: sendAuth" + result);
                    AuthFinal auth = new AuthFinal();
                    AuthFinal auth1 = (AuthFinal) ResObj.parse(result, auth);
                    if (auth1 == null || auth1.rst != 0 || auth1.data == null || TextUtils.isEmpty(auth1.data.uuid)) {
                        return null;
                    }
                    auth1.req_uuid = postFinal.req_uuid;
                    postFinal.uuid = auth1.data.uuid;
                    // The saved time is the current time minus 60 000 ms; with a clock reading of
                    // 120 000 ms it would be "60000".
                    auth1.time = "" + (System.currentTimeMillis() - 60 * 1000);

                    if (authFinal != null && !authFinal.isAble) {
                        DbHelper.getInstance(ApplicationLoader.applicationContext)
                                .updateUploadForReqUuid(postFinal.req_uuid, "0", auth1.data.uuid);
                    }
                    DbHelper.getInstance(ApplicationLoader.applicationContext).insertAuth(auth1, "1");
                    authFinal = auth1;
                    return authFinal;
                }
                // A failed status closes the response and falls through to null; an IOException
                // returns null directly.
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
                FileLog.e(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Uploads the post's files and returns false only when a file is missing, after deleting the
     * post row. A first send walks every comma-separated path in medias in order; a resend retries
     * only upload rows still marked "-1", refreshing their size, md5, uuid and token. true does
     * not mean every file went up: each outcome is in its DB row, which sendMedias checks next.
     */
    private boolean sendUpload(PostFinal postFinal, int maxCount, boolean isReSend) {
        if (postFinal == null) return false;
        if (!isReSend) {
            if (!TextUtils.isEmpty(postFinal.medias)) {
                String[] paths = postFinal.medias.split(",");
                for (int i = 0; i < paths.length; i++) {
                    File file = new File(paths[i]);
                    // Files earlier in the list have already been uploaded when a later one turns
                    // out to be missing.
                    if (!file.exists()) {
                        DbHelper.getInstance(ApplicationLoader.applicationContext).deletePostByReqUuidTransaction(postFinal.req_uuid);
                        return false;
                    } else {
                        // Size and md5 are taken from the replacement file when one was produced,
                        // so they describe the bytes actually sent.
                        File compressFile = null;
                        compressFile = getCompressFile(postFinal, file, compressFile);
                        if (compressFile != null) {
                            file = compressFile;
                        }

                        UploadFinal uploadFinal = new UploadFinal();
                        uploadFinal.uid = postFinal.uid;
                        uploadFinal.file = paths[i];
                        uploadFinal.type = postFinal.type;
                        // The index is the file's position in medias, e.g. the third path is sent
                        // as "2".
                        uploadFinal.index = "" + i;
                        uploadFinal.uuid = postFinal.uuid;
                        uploadFinal.req_uuid = postFinal.req_uuid;
                        uploadFinal.size = "" + file.length();
                        uploadFinal.md5 = AndroidUtilities.getFileMd5(file);
                        uploadFinal.token = postFinal.token;
                        uploadMedia(maxCount, file, uploadFinal);
                    }
                }
            }
        } else {
            List<UploadFinal> uploadFinals = DbHelper.getInstance(ApplicationLoader.applicationContext)
                    .queryUploadForReqUuidAndSuccess(postFinal.req_uuid, "-1");
            if (uploadFinals.size() > 0) {
                for (int i = 0; i < uploadFinals.size(); i++) {
                    UploadFinal uploadFinal = uploadFinals.get(i);
                    File file = new File(uploadFinal.file);
                    if (!file.exists()) {
                        DbHelper.getInstance(ApplicationLoader.applicationContext).deletePostByReqUuidTransaction(postFinal.req_uuid);
                        return false;
                    } else {
                        File compressFile = null;
                        compressFile = getCompressFile(postFinal, file, compressFile);
                        if (compressFile != null) {
                            file = compressFile;
                        }
                        uploadFinal.size = "" + file.length();
                        uploadFinal.md5 = AndroidUtilities.getFileMd5(file);
                        uploadFinal.uuid = postFinal.uuid;
                        uploadFinal.token = postFinal.token;
                        uploadMedia(maxCount, file, uploadFinal);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Prepares a file for upload by post type and returns either a replacement file or the
     * compressFile passed in. Type "4" returns the recompressed image and keeps a copy of the
     * original in the image cache. Type "3" prepares video info, deleting any file of the same
     * name in FileLoader's directory, and copies the original into the video cache, but returns
     * the value passed in, which callers give as null, so the original video is uploaded.
     */
    private File getCompressFile(PostFinal postFinal, File file, File compressFile) {
        if (postFinal.type.equals("4")) {
            compressFile = compressFile(file);
            // The copy into the cache is made only when that cache file does not exist yet.
            if (!getInstance().getMediaCacheDir(file.getName(), 1).exists()) {
                try {
                    FileUtils.copyFile(file, getInstance().getMediaCacheDir(file.getName(), 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLog.e(e);
                }
            }
        } else if ("3".equals(postFinal.type)) {
            VideoInfo videoInfo = VideoCompress.getInstance().processOpenVideo(file.getAbsolutePath());
            if (videoInfo == null)
                return null;
            String fileName = file.getName();
            File cacheFile = new File(FileLoader.getInstance().getDirectory(4), fileName);
            if (cacheFile.exists())
                cacheFile.delete();
            videoInfo.attachPath = cacheFile.getAbsolutePath();
            if (!getInstance().getMediaCacheDir(file.getName(), 2).exists()) {
                try {
                    FileUtils.copyFile(file, getInstance().getMediaCacheDir(file.getName(), 2));
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLog.e(e);
                }
            }
        }
        return compressFile;
    }

    /**
     * Decodes the image scaled to the photo size, retrying at 800 when that fails and the photo
     * size is not already 800, then saves it at quality 80 under the original file name and
     * returns what scaleAndSaveImage2 returns.
     */
    private File compressFile(File file) {
        Bitmap bitmap = ImageLoader2.loadBitmap(file.getAbsolutePath(), null, AndroidUtilities.getPhotoSize(),
                AndroidUtilities.getPhotoSize(), true);
        if (bitmap == null && AndroidUtilities.getPhotoSize() != 800) {
            bitmap = ImageLoader2.loadBitmap(file.getAbsolutePath(), null, (float) 800, (float) 800, true);
        }
        return ImageLoader2.scaleAndSaveImage2(bitmap, AndroidUtilities.getPhotoSize(), AndroidUtilities.getPhotoSize(), 80, false, 101,
                101, file.getName());
    }

    /**
     * Blocking upload of one file. Videos also send a thumbnail as attach_file and report its size
     * as image_size; type "4" images report their own size and half of it as thumbnail_size. A
     * reply that fails to parse, lacks data or has a nonzero rst, or an IOException, retries by
     * recursion while maxCount is above 0; a good reply stores the server data and marks the
     * upload row "1". Returns 0 if the post was cancelled, otherwise its local maxCount after any
     * decrement.
     */
    private int uploadMedia(int maxCount, File file, final UploadFinal uploadFinal) {
        try {
            if (isCancle(uploadFinal.req_uuid)) {
                cleanRequestData(uploadFinal.req_uuid);
                return 0;
            }
            File attachFile = null;
            if ("3".equals(uploadFinal.type)) {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
                // The thumbnail keeps the bitmap's own width and height and is saved as the MD5 of
                // the absolute path plus ".jpg"; it is then decoded again to read its size.
                attachFile = bitmap == null ? null : ImageLoader2.scaleAndSaveImage2(bitmap, bitmap.getWidth(), bitmap.getHeight(), 80, false, 101, 101,
                        Utilities.MD5(file.getAbsolutePath()) + ".jpg");
                if (attachFile != null) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(attachFile);
                        bitmap = BitmapFactory.decodeStream(fis);
                        if (bitmap != null) {
                            uploadFinal.image_size = bitmap.getWidth() + "x" + bitmap.getHeight();
                        }
                    } catch (Exception e) {
                        FileLog.e(e);
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            } else if ("4".equals(uploadFinal.type)) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        uploadFinal.image_size = width + "x" + height;
                        // Example: a 1080x720 image gives image_size "1080x720" and thumbnail_size
                        // "540x360"; integer division drops odd halves, so 1081 wide gives 540.
                        uploadFinal.thumbnail_size = (width / 2) + "x" + (height / 2);
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
            // The upload row is saved before the request, with the sizes and md5 computed above.
            DbHelper.getInstance(ApplicationLoader.applicationContext).insertUpload(uploadFinal);
            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                    .tag(uploadFinal.req_uuid)
                    .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().fileUploadReq)
                    .addFile("file", file.getName(), file)
                    .addParams("uid", uploadFinal.uid)
                    .addParams("type", uploadFinal.type)
                    .addParams("size", uploadFinal.size)
                    .addParams("md5", uploadFinal.md5.toLowerCase())
                    .addParams("index", uploadFinal.index)
                    .addParams("uuid", uploadFinal.uuid)
                    .addParams("thumbnail_size", uploadFinal.thumbnail_size)
                    .addParams("image_size", uploadFinal.image_size)
                    .addParams("api", APIID)
                    .addParams("t", uploadFinal.token);
            // attach_file is added only for videos whose thumbnail could be made.
            if (attachFile != null)
                postFormBuilder.addFile("attach_file", attachFile.getName(), attachFile);
            RequestCall requestCall = postFormBuilder.build();
            Response response = requestCall.execute();
            // Only a successful HTTP status is examined; a failed status is not retried here and
            // the response is just closed.
            if (response.isSuccessful() && response != null) {
                String result = response.body().string();
                FileLog.e("maxCount:" + maxCount + "index:" + uploadFinal.index);
                FileLog.e("tg uploadMedia:" + result);
                UploadFinal resUpload = new UploadFinal();
                UploadFinal resUpload1 = (UploadFinal) ResObj.parse(result, resUpload);
                if (resUpload1 == null || resUpload1.data == null || resUpload1.rst != 0) {

                    if (maxCount > 0) {
                        maxCount--;
                        uploadMedia(maxCount, file, uploadFinal);
                    }
                } else {
                    uploadFinal.data = resUpload1.data;
                    DbHelper.getInstance(ApplicationLoader.applicationContext).updateUpload(uploadFinal, "1");
                }
            }
            response.close();
        } catch (IOException e) {
            FileLog.e("tg uploadMedia:" + e);
            if (maxCount > 0) {
                maxCount--;
                uploadMedia(maxCount, file, uploadFinal);
            }
            FileLog.e(e);
        }
        return maxCount;
    }

    /**
     * Returns the cached file for this name and type if it exists, else null; a null name returns
     * null before any folder is touched.
     */
    public File getLoadFile(String fileName, int type) {
        if (fileName == null) {
            return null;
        }
        File file = getMediaCacheDir(fileName, type);
        if (file.exists()) {
            return file;
        }
        return null;
    }

    /**
     * Builds the cache path on external storage under a Circle folder: type 3 audio, 2 video, 1
     * images, any other type the Circle folder itself. The folder is created if missing, so even a
     * lookup has that side effect. Example: type 2 and "a.mp4" give ".../Circle/Circle
     * Video/a.mp4".
     */
    @NonNull
    public File getMediaCacheDir(String fileName, int type) {
        StringBuilder dir = new StringBuilder();
        dir.append(Environment.getExternalStorageDirectory());
        dir.append("/Potato/Circle");
        if (type == 3) {
            dir.append("/Circle Audio/");
        } else if (type == 2) {
            dir.append("/Circle Video/");
        } else if (type == 1) {
            dir.append("/Circle Images");
        }
        File dircrete = new File(dir.toString());
        if (!dircrete.exists()) {
            dircrete.mkdirs();
        }
        return new File(dir.toString(), fileName);
    }

    /**
     * Fetches one moment by mid with a blocking GET on pullMessageQueue. rst 2010 to 2013 triggers
     * syncToken and, if it returns a token, a fresh call; missing data posts
     * friendCircleGetMommentBymid with 1; otherwise the moment is posted with 0 and inserted into
     * the DB on the UI thread.
     */
    public void getMomentById(final String mid) {
        pullMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                try {
                    Response response = OkHttpUtils.get()
                            .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().queryBymid)
                            .addParams("uid", String.valueOf(UserConfig.getClientUserId()))
                            .addParams("mid", mid)
                            .addParams("api", APIID)
                            .addParams("t", token)
                            .build()
                            .execute();
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        PostFinal resPost = new PostFinal();
                        PostFinal resPost1 = (PostFinal) ResObj.parse(result, resPost);
                        if (resPost1 == null)
                            return;
                        if (resPost1.rst == 2010
                                || resPost1.rst == 2011
                                || resPost1.rst == 2012
                                || resPost1.rst == 2013) {
                            pullMessageQueue.postRunnable(new Runnable() {
                                @Override public void run() {
                                    String temp = syncToken();
                                    if (!TextUtils.isEmpty(temp)) {
                                        getMomentById(mid);
                                    }
                                }
                            });
                        } else if (resPost1.data == null || resPost1.data.moment == null) {
                            AndroidUtilities.runOnUIThread(new Runnable() {
                                @Override public void run() {
                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleGetMommentBymid, 1);
                                }
                            });
                        } else {
                            final CircleModel model = resPost1.data.moment;
                            AndroidUtilities.runOnUIThread(new Runnable() {
                                @Override public void run() {
                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleGetMommentBymid, 0, model);
                                    DbHelper.getInstance(ApplicationLoader.applicationContext).insertListTransaction(model);
                                }
                            });
                        }
                    }
                    response.close();
                } catch (IOException e) {
                    FileLog.e(e);
                }
            }
        });
    }

    /**
     * DbHelper lookup of the album's earlier mids for this owner, sent as last_mids when paging.
     */
    private String getAlbumLast(String mid, String uid) {
        return DbHelper.getInstance(ApplicationLoader.applicationContext).getAlbumLast(mid, uid);
    }

    /**
     * Loads a page of a user's album. type 0 is the first page with empty last_mids; any other
     * type pages on from the mids in the DB. Results reach the UI as friendCirclePersonAlbumLoaded
     * with the list, the type and, on success, whether albumLastmid is empty; failures send a null
     * list.
     */
    public void getAlbum(final MomFinal momFinal, final int type) {
        String last_mids = "";
        if (type == 0) {
            last_mids = "";
        } else {
            last_mids = getAlbumLast(momFinal.getMid(), momFinal.album_uid);
        }
        final String last = last_mids;
        pullMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                OkHttpUtils.getInstance();
                OkHttpUtils.get()
                        .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().albumReq)
                        .addParams("uid", momFinal.getUid())
                        .addParams("album_uid", momFinal.album_uid)
                        .addParams("mid", momFinal.getMid())
                        .addParams("op", momFinal.getOp())
                        .addParams("last_mids", last)
                        .addParams("api", APIID)
                        .addParams("t", token)
                        .build()
                        .execute(new StringCallback() {
                            // A network error posts a null list for this type on the UI thread.
                            @Override public void onError(Call call, Exception e, int id) {
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override public void run() {
                                        NotificationCenter.getInstance()
                                                .postNotificationName(NotificationCenter.friendCirclePersonAlbumLoaded, null, type);
                                    }
                                });
                                FileLog.e("e:" + e.getMessage() + "   id:" + id);
                            }

                            @Override public void onResponse(String response, int id) {
                                MomFinal mom = new MomFinal();
                                MomFinal resFinal = (MomFinal) ResObj.parse(response, mom);
                                if (resFinal == null) {
                                } else if (resFinal.rst != 0) {
                                    if (resFinal.rst == 2010
                                            || resFinal.rst == 2011
                                            || resFinal.rst == 2012
                                            || resFinal.rst == 2013) {
                                        pullMessageQueue.postRunnable(new Runnable() {
                                            @Override public void run() {
                                                String temp = syncToken();
                                                if (!TextUtils.isEmpty(temp)) {
                                                    getAlbum(momFinal, type);
                                                }
                                            }
                                        });
                                    } else {
                                        // Any other nonzero rst reports a null list for this type.
                                        NotificationCenter.getInstance()
                                                .postNotificationName(NotificationCenter.friendCirclePersonAlbumLoaded, null, type);
                                    }
                                } else if (resFinal.getData() == null || resFinal.getData().moments == null) {
                                    final MomFinal finalResFinal = resFinal;
                                    AndroidUtilities.runOnUIThread(new Runnable() {
                                        @Override public void run() {
                                            NotificationCenter.getInstance().postNotificationName(
                                                    NotificationCenter.friendCirclePersonAlbumLoaded,
                                                    finalResFinal.getData() != null ? finalResFinal.getData().moments : null, type);
                                        }
                                    });
                                } else {
                                    final List<CircleModel> arr = resFinal.getData().moments;
                                    // Same rule as requiredMid: a first page of at least 10
                                    // moments with last_mids stores its first entry, e.g. "m20",
                                    // so the flag sent is false.
                                    if (type == 0
                                            && resFinal.getData().last_mids != null
                                            && arr.size() >= 10) {
                                        albumLastmid = resFinal.getData().last_mids.get(0);
                                    }
                                    // Each moment is written to both the album and the list tables
                                    // on the send queue before listeners are told; albumLastmid is
                                    // cleared after a type 0 delivery.
                                    friendCircleSendMessageQueue.postRunnable(new Runnable() {
                                        @Override public void run() {
                                            for (CircleModel model : arr) {
                                                DbHelper.getInstance(ApplicationLoader.applicationContext).insertAlbumTransaction(model);
                                                DbHelper.getInstance(ApplicationLoader.applicationContext).insertListTransaction(model);
                                            }
                                            AndroidUtilities.runOnUIThread(new Runnable() {
                                                @Override public void run() {
                                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter
                                                            .friendCirclePersonAlbumLoaded, arr, type, TextUtils.isEmpty(albumLastmid));
                                                    if (!TextUtils.isEmpty(albumLastmid) && type == 0) {
                                                        albumLastmid = "";
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            }
                        });
            }
        });
    }

    /**
     * Album counterpart of requiredMid, written on the callback and read and cleared on the UI
     * thread.
     */
    private String albumLastmid;

    /**
     * Returns -1 for a null name, 1 if the cached file exists and 0 otherwise; the check goes
     * through getMediaCacheDir, so the folder is created as a side effect.
     */
    public int isLoaded(String filename, int type) {
        if (filename == null) {
            return -1;
        }
        File file = getMediaCacheDir(filename, type);
        return file.exists() ? 1 : 0;
    }

    /**
     * Same download without a Context; for audio, setPlayBackground then receives null.
     */
    public void downloadDocument(final String filename, final int type, final String url, final AudioPlayView testView, final String position) {
        downloadDocument(filename, type, url, testView, position, null);
    }

    /**
     * Downloads url into the cache folder for type (the same layout as getMediaCacheDir) under
     * filename, tagged with position. testView must not be null, since its progress is reset to 0
     * at once. Errors are ignored and nothing is posted for them.
     */
    public void downloadDocument(final String filename, final int type, final String url, final AudioPlayView testView, final String position,
            final Context context) {
        StringBuilder dir = new StringBuilder();
        dir.append(Environment.getExternalStorageDirectory());
        dir.append("/Potato/Circle");
        if (type == 3) {
            dir.append("/Circle Audio/");
        } else if (type == 2) {
            dir.append("/Circle Video/");
        } else if (type == 1) {
            dir.append("/Circle Images/");
        }
        testView.setProgress(0);
        OkHttpUtils.get().url(url).tag(position).build().execute(new FileCallBack(dir.toString(), filename) {
            @Override public void onBefore(Request request, int id) {
            }

            @Override public void inProgress(float progress, long total, int id) {
                // Progress is applied only while the view's tag still equals url, so a view now
                // showing another item is left alone.
                if (url.equals(testView.getTag()))
                    testView.setProgress(progress);
            }

            @Override public void onError(Call call, Exception e, int id) {
            }

            @Override public void onResponse(final File file, int id) {
                // For videos a thumbnail is made on a new thread and saved under the MD5 of the
                // file's absolute path before friendCicleLoadSuccess is posted with the position;
                // other types post on the UI thread straight away, and audio whose view still
                // carries this url gets its play background.
                if (type == 2) {
                    new Thread() {
                        @Override public void run() {
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                            if (bitmap != null) {
                                ImageLoader2.scaleAndSaveImage2(bitmap, AndroidUtilities.getPhotoSize(), AndroidUtilities.getPhotoSize(), 100, false,
                                        101, 101, Utilities.MD5(file.getAbsolutePath()) + ".jpg");
                            }
                            AndroidUtilities.runOnUIThread(new Runnable() {
                                @Override public void run() {
                                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCicleLoadSuccess, position);
                                }
                            });
                        }
                    }.start();
                } else {
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override public void run() {
                            if (type == 3 && url.equals(testView.getTag())) {
                                testView.setPlayBackground(context, R.drawable.play_g_s, false, false);
                            }
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCicleLoadSuccess, position);
                        }
                    });
                }
            }
        });
    }

    /**
     * Removes the current user's opinion of this type from the model on the UI thread. Only when
     * the model returns a non-empty cid is the DB comment marked status "2" and a delete request
     * queued with 3 attempts. type must be numeric text, as it goes through Integer.parseInt.
     */
    public void delOpinion(final CircleModel model, final String type) {
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override public void run() {
                String cid = model.removeOpinion(Integer.parseInt(type));
                if (cid != null && cid.length() > 0) {
                    DbHelper.getInstance(ApplicationLoader.applicationContext).updateCommentsStatus("2", model.mid,
                            String.valueOf(UserConfig.getClientUserId()), String.valueOf(type));
                    friendCircleSendMessageQueue.postRunnable(new Runnable() {
                        @Override public void run() {
                            delOpinionReq(model.getMid(), type, 3, cid);
                        }
                    });
                }
            }
        });
    }

    /**
     * Blocking delete of an opinion; count is the number of attempts left and 0 ends the chain. A
     * failed status or an IOException uses one attempt and recurses; rst 2010 to 2013 queues
     * syncToken and restarts with 3 attempts; any other nonzero rst stops. cid is only carried
     * along to the retries.
     */
    private void delOpinionReq(final String mid, final String type, int count, final String cid) {
        if (count == 0) {
            return;
        }
        try {
            Response response = OkHttpUtils.get()
                    .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().opnDelReq)
                    .addParams("uid", String.valueOf(UserConfig.getClientUserId()))
                    .addParams("mid", mid)
                    .addParams("type", type)
                    .addParams("api", APIID)
                    .addParams("t", token)
                    .build()
                    .execute();
            if (response.isSuccessful()) {
                if (response != null) {
                    String jsonRes = response.body().string();
                    OpnDelFinal opnDelFinal = new OpnDelFinal();
                    OpnDelFinal opnDelFinal1 = (OpnDelFinal) ResObj.parse(jsonRes, opnDelFinal);
                    if (opnDelFinal1 == null) {
                        return;
                    }
                    if (opnDelFinal1.rst != 0) {
                        if (opnDelFinal1.rst == 2010
                                || opnDelFinal1.rst == 2011
                                || opnDelFinal1.rst == 2012
                                || opnDelFinal1.rst == 2013) {
                            friendCircleSendMessageQueue.postRunnable(new Runnable() {
                                @Override public void run() {
                                    String temp = syncToken();
                                    if (!TextUtils.isEmpty(temp)) {
                                        delOpinionReq(mid, type, 3, cid);
                                    }
                                }
                            });
                        }
                        return;
                    }
                    // Only data with state 0 counts as a completed deletion and removes the DB
                    // opinion rows.
                    if (opnDelFinal1 == null || opnDelFinal1.getData() == null || opnDelFinal1.getData().getState() != 0) {
                    } else {
                        DbHelper.getInstance(ApplicationLoader.applicationContext).delOpinions(mid, String.valueOf(UserConfig.getClientUserId()), type);
                    }
                }
            } else {
                response.close();
                count--;
                delOpinionReq(mid, type, count, cid);
            }
        } catch (IOException e) {
            FileLog.e("tmessages:", e);
            count--;
            delOpinionReq(mid, type, count, cid);
        }
    }

    /**
     * Records an opinion locally and then sends it. On the UI thread any earlier opinion of this
     * type by the user is removed from the DB and a pending CommentBean is added under opn's cid,
     * which later serves as the uuid tying the server reply to this row. The request is queued
     * with 3 attempts.
     */
    public void addOpinion(final CircleModel model, final String type, final Opinion opn, final int position) {
        final String uuid = opn.getCid();
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override public void run() {
                CommentBean bean = new CommentBean();
                bean.setCid(opn.getCid());
                bean.setUid(opn.getUid());
                bean.setFileurl(String.valueOf(opn.getUid()));
                bean.setRid(opn.getRid());
                bean.setType(opn.getType());
                bean.setComment_time(opn.getComment_time());
                // flag 1 marks the bean as pending; resendMedias replays beans with flag 1 as add
                // requests.
                bean.flag = 1;
                DbHelper.getInstance(ApplicationLoader.applicationContext).delOpinion(model.mid, String.valueOf(UserConfig.getClientUserId()), type);
                DbHelper.getInstance(ApplicationLoader.applicationContext).addComments(model.getMid(), bean);
                friendCircleSendMessageQueue.postRunnable(new Runnable() {
                    @Override public void run() {
                        addOpinionReq(model.getMid(), type, 3, uuid, position);
                    }
                });
            }
        });
    }

    /**
     * Blocking POST of an opinion with count attempts left, 0 ending the chain. A failed status or
     * an IOException uses one attempt and recurses. rst 2010 to 2013 calls syncToken on this same
     * thread and retries at once with 3 attempts; other nonzero rst stops. On success the DB row
     * keyed by uuid gets the server cid and time with status "0", and friendCicleUpdateCommentInfo
     * is posted with code 10000.
     */
    private void addOpinionReq(final String mid, final String type, int count, final String uuid, final int position) {
        if (count == 0) {
            return;
        }
        try {
            Response response = OkHttpUtils.post()
                    .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().opnAddReq)
                    .addParams("uid", String.valueOf(UserConfig.getClientUserId()))
                    .addParams("mid", mid)
                    .addParams("rid", "")
                    .addParams("type", type)
                    .addParams("api", APIID)
                    .addParams("t", token)
                    .build()
                    .execute();
            if (response.isSuccessful()) {
                if (response != null) {
                    String jsonRes = response.body().string();
                    OpnAddFinal pariseFinal = new OpnAddFinal();
                    OpnAddFinal pariseFinal1 = (OpnAddFinal) ResObj.parse(jsonRes, pariseFinal);
                    if (pariseFinal1 == null) {
                        return;
                    }
                    if (pariseFinal1.rst != 0) {
                        if (pariseFinal1.rst == 2010
                                || pariseFinal1.rst == 2011
                                || pariseFinal1.rst == 2012
                                || pariseFinal1.rst == 2013) {
                            String temp = syncToken();
                            if (!TextUtils.isEmpty(temp)) {
                                Log.d(TAG, "addOpinionReq: " + mid + " " + type + " " + uuid + " " + position);
                                addOpinionReq(mid, type, 3, uuid, position);
                            }
                        }
                    } else if (pariseFinal1 == null || pariseFinal1.getData() == null) {

                    } else {
                        // Type "5" picks the first log label, every other type the second.
                        FileLog.e("add opinion success:" + (type.equals("5") ? "赞" : "踩"));
                        Opinion opinion = pariseFinal1.getData();
                        final String cid = opinion.getCid();
                        final int com_time = opinion.getComment_time();
                        DbHelper.getInstance(ApplicationLoader.applicationContext).updateComments(cid, "" + com_time, "0", uuid);
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override public void run() {
                                NotificationCenter.getInstance()
                                        .postNotificationName(NotificationCenter.friendCicleUpdateCommentInfo, 10000, mid, uuid, cid, com_time,
                                                type);
                            }
                        });
                    }
                }
            } else {
                response.close();
                FileLog.e("add opinion failed:" + (type.equals("5") ? "赞" : "踩"));
                count--;
                addOpinionReq(mid, type, count, uuid, position);
            }
        } catch (IOException e1) {
            count--;
            addOpinionReq(mid, type, count, uuid, position);
        }
    }

    /**
     * Deletes a moment. Unless this is a resend, the UI is told at once, the album row is removed
     * and the list row marked status "2", which resendMedias later finds through
     * queryUndelMoments("2"); the server delete is queued with 3 attempts. A null model does
     * nothing.
     */
    public void delMom(final CircleModel model, final boolean isResent) {
        if (model == null) {
            return;
        }
        if (!isResent) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override public void run() {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleUpdateInterface, "delete moment",
                            model.getMid(), model.req_uuid);
                    DbHelper.getInstance(ApplicationLoader.applicationContext).deleteAlbumByMidTransaction(model.getMid());
                    DbHelper.getInstance(ApplicationLoader.applicationContext)
                            .updateListStatus("2", model.mid, String.valueOf(UserConfig.getClientUserId()));
                }
            });
        }
        friendCircleSendMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                deleteMomentReq(model.mid, 3, isResent);
            }
        });
    }

    /**
     * Blocking delete with maxRCount attempts left; 0 or less ends it. The reply is read as raw
     * JSON: rst 0 removes the list row, rst 2010 to 2013 queues syncToken and restarts with 3
     * attempts, other values stop. A failed HTTP status recurses with one fewer attempt;
     * IOException and JSONException are only logged, with no retry.
     */
    private void deleteMomentReq(final String mid, int maxRCount, boolean isResent) {
        if (maxRCount <= 0) {
            return;
        }
        try {
            Response response = OkHttpUtils.get()
                    .tag("" + mid)
                    .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().momDeleReq)
                    .addParams("uid", String.valueOf(UserConfig.getClientUserId()))
                    .addParams("mid", mid)
                    .addParams("api", APIID)
                    .addParams("t", token)
                    .build()
                    .execute();
            if (response.isSuccessful()) {
                if (response != null) {
                    String result = response.body().string();
                    JSONObject object = new JSONObject(result);
                    int rst = object.getInt("rst");
                    // getString throws JSONException when "msg" is absent, which ends the method
                    // in the catch below.
                    object.getString("msg");
                    if (rst != 0) {
                        if (rst == 2010
                                || rst == 2011
                                || rst == 2012
                                || rst == 2013) {
                            friendCircleSendMessageQueue.postRunnable(new Runnable() {
                                @Override public void run() {
                                    String temp = syncToken();
                                    if (!TextUtils.isEmpty(temp)) {
                                        deleteMomentReq(mid, 3, isResent);
                                    }
                                }
                            });
                        }
                        return;
                    } else {
                        DbHelper.getInstance(ApplicationLoader.applicationContext).deleteListByMid(mid);
                    }
                } else {
                    deleteMomentReq(mid, maxRCount - 1, true);
                }
            } else {
                response.close();
                deleteMomentReq(mid, maxRCount - 1, true);
            }
        } catch (IOException e) {
            FileLog.e(e);
        } catch (JSONException e) {
            FileLog.e(e);
        }
    }

    /**
     * Adds a comment on the UI thread before the server sees it: the model, the DB and the
     * listeners (friendCircleUpdateInterface with 10001) get the bean first, then addCommentsReq
     * is queued with 3 attempts.
     */
    public void addComment(final CircleModel model, final String content, final int type, final CommentBean bean) {
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override public void run() {
                model.addComments(-1, bean);
                DbHelper.getInstance(ApplicationLoader.applicationContext).addComments(model.getMid(), bean);
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleUpdateInterface, bean, 10001);
                friendCircleSendMessageQueue.postRunnable(new Runnable() {
                    @Override public void run() {
                        addCommentsReq(model.getMid(), content, type, bean, 3);
                    }
                });
            }
        });
    }

    /**
     * Blocking POST of a top-level comment (empty rid) with count attempts left, 0 ending it. A
     * failed status or an IOException uses one attempt and recurses; rst 2010 to 2013 queues
     * syncToken and restarts with 3. On success the bean's local cid is swapped for the server
     * cid, flag set to 0 and comment_time updated, and the DB row found by the old cid is
     * rewritten on the UI thread.
     */
    private void addCommentsReq(final String mid, final String content, final int type, final CommentBean bean, int count) {
        if (count == 0) {
            return;
        }
        try {
            Response response = OkHttpUtils.post()
                    .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().comAddReq)
                    .addParams("uid", String.valueOf(UserConfig.getClientUserId()))
                    .addParams("mid", mid)
                    .addParams("rid", "")
                    .addParams("type", "" + type)
                    .addParams("text", content)
                    .addParams("file", "")
                    .addParams("samples", "")
                    .addParams("media_time", "")
                    .addParams("api", APIID)
                    .addParams("t", token)
                    .build()
                    .execute();
            if (response.isSuccessful()) {
                if (response != null) {
                    String jsonRes = response.body().string();
                    ComFinal comFinal = new ComFinal();
                    ComFinal comFinal1 = (ComFinal) ResObj.parse(jsonRes, comFinal);
                    if (comFinal1 == null) {
                        return;
                    }
                    if (comFinal1.rst != 0) {
                        if (comFinal1.rst == 2010
                                || comFinal1.rst == 2011
                                || comFinal1.rst == 2012
                                || comFinal1.rst == 2013) {
                            friendCircleSendMessageQueue.postRunnable(new Runnable() {
                                @Override public void run() {
                                    String temp = syncToken();
                                    if (!TextUtils.isEmpty(temp)) {
                                        addCommentsReq(mid, content, type, bean, 3);
                                    }
                                }
                            });
                        }
                        FileLog.e("the token is expired");
                    } else if (comFinal1.getData() != null) {
                        CommentBean resBean = comFinal1.getData();
                        // The old cid must be captured before setCid, because the DB row is still
                        // stored under it.
                        final String uuid = bean.cid;
                        bean.setCid(resBean.cid);
                        bean.flag = 0;
                        bean.comment_time = resBean.comment_time;
                        FileLog.e("add comment success : " + resBean.content);
                        final CommentBean finalResBean1 = resBean;
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override public void run() {
                                DbHelper.getInstance(ApplicationLoader.applicationContext)
                                        .updateComments(finalResBean1.cid, "" + finalResBean1.comment_time, "0", uuid);
                            }
                        });
                    } else {
                        FileLog.e("add comment failed");
                    }
                }
            } else {
                response.close();
                count--;
                addCommentsReq(mid, content, type, bean, count);
            }
        } catch (IOException e) {
            FileLog.e(e);
            count--;
            addCommentsReq(mid, content, type, bean, count);
        }
    }

    /**
     * Reply counterpart of addComment: the same up-front steps, then replyCommentReq is queued
     * with 3 attempts and sends bean.rid.
     */
    public void replyComment(final CircleModel model, final CommentBean bean, final String content, final int type) {
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override public void run() {
                model.addComments(-1, bean);
                DbHelper.getInstance(ApplicationLoader.applicationContext).addComments(model.getMid(), bean);
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCircleUpdateInterface, bean, 10001);
                friendCircleSendMessageQueue.postRunnable(new Runnable() {
                    @Override public void run() {
                        replyCommentReq(model.getMid(), bean, content, type, 3);
                    }
                });
            }
        });
    }

    /**
     * Same retry and token rules as addCommentsReq, but rid comes from the bean. On success the
     * bean takes the server cid and time with flag 0, and the DB row under the old cid is updated
     * on this thread rather than the UI thread.
     */
    private void replyCommentReq(final String mid, final CommentBean bean, final String content, final int type, int count) {
        if (count == 0) {
            return;
        }
        try {
            Response response = OkHttpUtils.post()
                    .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().comAddReq)
                    .addParams("uid", String.valueOf(UserConfig.getClientUserId()))
                    .addParams("mid", mid)
                    .addParams("rid", bean.rid)
                    .addParams("type", "" + type)
                    .addParams("text", content)
                    .addParams("file", "")
                    .addParams("samples", "")
                    .addParams("media_time", "")
                    .addParams("api", APIID)
                    .addParams("t", token)
                    .build()
                    .execute();
            if (response.isSuccessful()) {
                if (response != null) {
                    String jsonRes = response.body().string();
                    ComFinal comFinal = new ComFinal();
                    ComFinal comFinal1 = (ComFinal) ResObj.parse(jsonRes, comFinal);
                    if (comFinal1 == null) {
                        return;
                    }
                    if (comFinal1.rst != 0) {
                        if (comFinal1.rst == 2010
                                || comFinal1.rst == 2011
                                || comFinal1.rst == 2012
                                || comFinal1.rst == 2013) {
                            friendCircleSendMessageQueue.postRunnable(new Runnable() {
                                @Override public void run() {
                                    String temp = syncToken();
                                    if (!TextUtils.isEmpty(temp)) {
                                        replyCommentReq(mid, bean, content, type, 3);
                                    }
                                }
                            });
                        }
                        return;
                    } else {
                        if (comFinal1.getData() != null) {
                            // The pending cid is saved first; it is the key of the DB row being
                            // updated.
                            final String uuui = bean.cid;
                            CommentBean replayBean = comFinal1.getData();
                            bean.cid = replayBean.cid;
                            bean.flag = 0;
                            bean.comment_time = replayBean.comment_time;
                            DbHelper.getInstance(ApplicationLoader.applicationContext)
                                    .updateComments(replayBean.cid, "" + replayBean.getComment_time(), "0", uuui);
                        }
                    }
                } else {
                    FileLog.e("pt :reply comments failed!");
                }
            } else {
                response.close();
                FileLog.e("pt :reply comments failed!");
                count--;
                replyCommentReq(mid, bean, content, type, count);
            }
        } catch (IOException e) {
            FileLog.e(e);
            count--;
            replyCommentReq(mid, bean, content, type, count);
        }
    }

    /**
     * Removes the comment from the model and marks its DB row status "2" by cid on the UI thread,
     * then queues delCommentReq with 3 attempts.
     */
    public void delComment(final CircleModel model, final CommentBean commentItem) {
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override public void run() {
                model.removeComment(commentItem.cid);
                DbHelper.getInstance(ApplicationLoader.applicationContext)
                        .updateCommentsStatus("2", commentItem.cid, String.valueOf(UserConfig.getClientUserId()),
                                String.valueOf(commentItem.type));
                friendCircleSendMessageQueue.postRunnable(new Runnable() {
                    @Override public void run() {
                        delCommentReq(model.getMid(), commentItem, 3);
                    }
                });
            }
        });
    }

    /**
     * Blocking delete of one comment with count attempts left. rst 2010 to 2013 queues syncToken
     * and restarts with 3; a reply with data state 0 and a cid deletes the DB row on the UI
     * thread. Only an IOException uses an attempt and recurses; a failed HTTP status just closes
     * the response.
     */
    private void delCommentReq(final String mid, final CommentBean commentItem, int count) {
        if (count == 0) {
            return;
        }
        try {
            Response response = OkHttpUtils.get()
                    .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().comDelReq)
                    .addParams("uid", String.valueOf(UserConfig.getClientUserId()))
                    .addParams("mid", mid)
                    .addParams("cid", String.valueOf(commentItem.getCid()))
                    .addParams("api", APIID)
                    .addParams("t", token)
                    .build()
                    .execute();
            if (response.isSuccessful()) {
                if (response != null) {
                    String jsonRes = response.body().string();
                    DelComFinal delComFinal = new DelComFinal();
                    DelComFinal delComFinal1 = (DelComFinal) ResObj.parse(jsonRes, delComFinal);
                    if (delComFinal1 == null) {
                        return;
                    }
                    if (delComFinal1.rst != 0) {
                        if (delComFinal1.rst == 2010
                                || delComFinal1.rst == 2011
                                || delComFinal1.rst == 2012
                                || delComFinal1.rst == 2013) {
                            friendCircleSendMessageQueue.postRunnable(new Runnable() {
                                @Override public void run() {
                                    String temp = syncToken();
                                    if (!TextUtils.isEmpty(temp)) {
                                        delCommentReq(mid, commentItem, 3);
                                    }
                                }
                            });
                        }
                        return;
                    }
                    if (delComFinal1.getData() == null || delComFinal1.getData().getState() != 0 || delComFinal1.getData().getCid() == null) {

                    } else {
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override public void run() {
                                DbHelper.getInstance(ApplicationLoader.applicationContext).delComments(commentItem.cid);
                            }
                        });
                    }
                } else {
                    FileLog.e("delete comments failed!");
                    count--;
                    delCommentReq(mid, commentItem, count);
                }
            }
            response.close();
        } catch (IOException e) {
            FileLog.e(e);
            count--;
            delCommentReq(mid, commentItem, count);
        }
    }

    /**
     * Replays unfinished work when the network is up, each piece on the send queue: posts whose
     * status is "-1" go back through sendMedias as resends, moments marked "2" are deleted again,
     * and pending comment tasks are routed by type and flag. maxCount is the attempt budget for
     * the comment and opinion requests and the retry budget passed to sendMedias.
     */
    public synchronized void resendMedias(final int maxCount) {
        if (ConnectionsManager.isNetworkOnline()) {
            List<PostFinal> postFinals = DbHelper.getInstance(ApplicationLoader.applicationContext).queryPostForSuccess("-1");
            List<CommentBean> addCommentList = DbHelper.getInstance(ApplicationLoader.applicationContext).queryUncompleteTask("0");
            List<String> delMids = DbHelper.getInstance(ApplicationLoader.applicationContext).queryUndelMoments("2");
            for (PostFinal postFinal : postFinals) {
                sendMedias(postFinal, postFinal.type, true, maxCount);
            }
            for (int i = 0; i < delMids.size(); i++) {
                String mid = delMids.get(i);
                if (!TextUtils.isEmpty(mid)) {
                    // Each deletion is queued as its own job capturing its mid; empty mids are
                    // skipped.
                    friendCircleSendMessageQueue.postRunnable(new Runnable() {
                        @Override public void run() {
                            deleteMomentReq(mid, 3, true);
                        }
                    });
                }
            }
            // Routing: type 0 with flag 1 is a new comment when rid is null, empty or "0" and a
            // reply otherwise; type 0 with flag 2 deletes the comment; types 5 and 6 add (flag 1)
            // or delete (flag 2) an opinion. Any other combination is skipped.
            for (final CommentBean bean : addCommentList) {
                if (bean.type == 0) {
                    if (bean.flag == 1) {
                        if (bean.rid == null || bean.rid.length() <= 0 || bean.rid.equals("0")) {
                            friendCircleSendMessageQueue.postRunnable(new Runnable() {
                                @Override public void run() {
                                    addCommentsReq(bean.mid, bean.content, bean.type, bean, maxCount);
                                }
                            });
                        } else {
                            friendCircleSendMessageQueue.postRunnable(new Runnable() {
                                @Override public void run() {
                                    replyCommentReq(bean.mid, bean, bean.content, bean.type, maxCount);
                                }
                            });
                        }
                    } else if (bean.flag == 2) {
                        friendCircleSendMessageQueue.postRunnable(new Runnable() {
                            @Override public void run() {
                                delCommentReq(bean.mid, bean, maxCount);
                            }
                        });
                    }
                } else if (bean.type == 5 || bean.type == 6) {
                    if (bean.flag == 1) {
                        friendCircleSendMessageQueue.postRunnable(new Runnable() {
                            @Override public void run() {
                                addOpinionReq(bean.mid, bean.type + "", maxCount, bean.cid, 0);
                            }
                        });
                    } else if (bean.flag == 2) {
                        friendCircleSendMessageQueue.postRunnable(new Runnable() {
                            @Override public void run() {
                                delOpinionReq(bean.mid, bean.type + "", maxCount, bean.cid);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Clears this feature's saved state: clear drops every "momconfig" key, including those
     * removed one by one above it, and apply persists that; then the image cache, the send queue
     * and the DB are cleaned.
     */
    public void cleanUp(Context context) {
        editor.remove("momToken");
        editor.remove("headerUrlCache");
        editor.remove("headerUrl");
        editor.remove("n_id");
        editor.clear();
        editor.apply();
        GlideCacheUtils.getInstance().clearImageAllCache(context);
        friendCircleSendMessageQueue.cleanupQueue();
        DbHelper.getInstance(context).cleanUp();
    }

    /**
     * Pulls change messages since the saved "n_id" and applies them. The JSON is parsed on
     * pullMessageQueue into comment and opinion beans, deleted moment ids and contact changes;
     * then one UI-thread step writes the beans to the DB, removes deleted moments and posts
     * notifications. rst 2010 to 2013 queues syncToken and runs the whole update again.
     */
    public void updateMoments() {
        final ArrayList<CommentBean> opComList = new ArrayList<>();
        final ArrayList<String> delMom = new ArrayList<>();
        pullMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                try {
                    // nid is read once; "0" means no update has been stored yet, and then the
                    // per-comment notifications, new-comment counting and new-moment notice are
                    // skipped.
                    String nid = preferences.getString("n_id", "0");
                    Response response = OkHttpUtils.get()
                            .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().updateMessages)
                            .addParams("uid", String.valueOf(UserConfig.getClientUserId()))
                            .addParams("nid", nid)
                            .addParams("api", APIID)
                            .addParams("t", token)
                            .build()
                            .execute();

                    if (response.isSuccessful()) {
                        if (response != null) {
                            String result = response.body().string();
                            JSONObject object = new JSONObject(result);
                            int rst = object.getInt("rst");
                            String msg = object.getString("msg");
                            if (rst != 0) {
                                if (rst == 2010
                                        || rst == 2011
                                        || rst == 2012
                                        || rst == 2013) {
                                    pullMessageQueue.postRunnable(new Runnable() {
                                        @Override public void run() {
                                            String temp = syncToken();
                                            if (!TextUtils.isEmpty(temp)) {
                                                updateMoments();
                                            }
                                        }
                                    });
                                }
                                FileLog.e("parse the json str failed " + msg);
                                return;
                            } else {
                                JSONObject dataObject = object.getJSONObject("data");
                                JSONArray msgArr = dataObject.optJSONArray("messages");
                                if (msgArr == null)
                                    return;
                                // Messages are walked from the last element to the first, saving
                                // each nid as it goes, so the stored n_id ends as the nid of
                                // element 0. Example: with three messages the order is 2, 1, 0.
                                for (int i = msgArr.length(); i > 0; i--) {
                                    JSONObject jsonObject = (JSONObject) msgArr.get(i - 1);
                                    jsonObject.getString("uid");
                                    String selfNid = jsonObject.getString("nid");
                                    // Saving per message means a JSONException part way through
                                    // keeps the nid of the last message handled, while the beans
                                    // collected so far are discarded because the UI step is never
                                    // reached.
                                    editor.putString("n_id", selfNid);
                                    editor.apply();

                                    String mid = jsonObject.getString("mid");
                                    int postUid = jsonObject.getInt("post_uid");
                                    int op = jsonObject.getInt("op");
                                    int type = jsonObject.getInt("type");
                                    JSONObject contentObj = jsonObject.getJSONObject("content");
                                    if (type == 0) {
                                        String cid = contentObj.getString("cid");
                                        int comment_time = contentObj.getInt("comment_time");
                                        String content = contentObj.getString("content");
                                        String fileUrl = contentObj.getString("fileurl");
                                        String media_time = contentObj.getString("media_time");
                                        String cmid = contentObj.getString("mid");
                                        String reuid = contentObj.getString("reuid");
                                        String rid = contentObj.getString("rid");
                                        String samples = contentObj.getString("samples");
                                        int comment_type = contentObj.getInt("type");
                                        String fromUid = contentObj.getString("uid");
                                        // An empty uid becomes -1 here.
                                        int parsedUid = Integer.parseInt(TextUtils.isEmpty(fromUid) ? "-1" : contentObj.getString("uid"));
                                        CommentBean bean = new CommentBean(cid, parsedUid, rid, reuid, comment_type, content, samples,
                                                media_time,
                                                fileUrl, comment_time);
                                        bean.mid = cmid;
                                        bean.post_uid = postUid;
                                        bean.op = op;
                                        opComList.add(bean);
                                    } else if (type == 1) {
                                    } else if (type == 2) {
                                        int post_uid = contentObj.getInt("post_uid");
                                        // op 1 marks the moment for deletion; op 0 from another
                                        // user whose moment is not yet in the DB, on an update
                                        // after the first, records that user in lastUserId.
                                        if (op == 1) {
                                            delMom.add(mid);
                                        } else if (op == 0
                                                && !"0".equals(nid)
                                                && post_uid != UserConfig.getClientUserId()
                                                && !DbHelper.getInstance(ApplicationLoader.applicationContext)
                                                .isExist(String.valueOf(post_uid), mid)) {
                                            lastUserId = post_uid;
                                        }
                                    } else if (type == 4) {
                                        final String contact_id = contentObj.getString("contact_id");
                                        if (!TextUtils.isEmpty(contact_id)) {
                                            // op 1 removes the contact and posts
                                            // friendCicleUpdateInfo with 101 on the UI thread; op
                                            // 0 unblocks it.
                                            if (op == 1) {
                                                DbHelper.getInstance(ApplicationLoader.applicationContext).deleteUser(contact_id);
                                                AndroidUtilities.runOnUIThread(new Runnable() {
                                                    @Override public void run() {
                                                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCicleUpdateInfo,
                                                                101, contact_id);
                                                    }
                                                });
                                            } else if (op == 0) {
                                                DbHelper.getInstance(ApplicationLoader.applicationContext).unblockUser(String.valueOf(contact_id));
                                            }
                                        }
                                    } else if (type == 5
                                            || type == 6) {
                                        String cid = contentObj.getString("cid");
                                        int comment_time = contentObj.getInt("comment_time");
                                        String opn_mid = contentObj.getString("mid");
                                        String rid = contentObj.getString("rid");
                                        int comment_type = contentObj.getInt("type");
                                        String fromUid = contentObj.getString("uid");
                                        // Unlike type 0, an empty uid becomes 0 here.
                                        int parsedUid = TextUtils.isEmpty(fromUid) ? 0 : Integer.parseInt(fromUid);
                                        CommentBean bean = new CommentBean(cid, parsedUid, rid, comment_type, comment_time);
                                        bean.mid = opn_mid;
                                        bean.post_uid = postUid;
                                        bean.op = op;
                                        opComList.add(bean);
                                    }
                                }
                            }
                        }
                        // Reached only when rst is 0 and a messages array was present; the earlier
                        // returns skip this step.
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override public void run() {
                                List<String> mids = new ArrayList<>();
                                List<String> cids = new ArrayList<>();
                                for (int i = 0; i < opComList.size(); i++) {
                                    CommentBean bean = opComList.get(i);
                                    // op 0 and 2 add the comment; any other op deletes it, updates
                                    // the message row and posts friendCicleUpdateMessageInfo with
                                    // 1.
                                    if (bean.op == 0 || bean.op == 2) {
                                        DbHelper.getInstance(ApplicationLoader.applicationContext).addComments(bean.mid, bean);
                                    } else {
                                        DbHelper.getInstance(ApplicationLoader.applicationContext).delComments(bean.cid);
                                        DbHelper.getInstance(ApplicationLoader.applicationContext).updateMsg(bean.cid);
                                        NotificationCenter.getInstance()
                                                .postNotificationName(NotificationCenter.friendCicleUpdateMessageInfo, 1, bean.cid);
                                    }
                                    // The last argument tells listeners whether this is the final
                                    // bean of the batch.
                                    if (!"0".equals(nid)) {
                                        NotificationCenter.getInstance()
                                                .postNotificationName(NotificationCenter.friendCicleUpdateCommentInfo, bean.op, bean.mid, bean,
                                                        i == opComList.size() - 1);
                                        if (bean.op == 0) {
                                            // A comment counts as new only if its moment is in the
                                            // DB and either the user posted the moment, the
                                            // comment replies to the user, or the user has joined
                                            // that mid and the comment is top-level (rid empty or
                                            // "0"); it must also come from another user and not be
                                            // of type 6.
                                            if (isExist(bean.mid)
                                                    && (bean.post_uid == UserConfig.getClientUserId()
                                                    || String.valueOf(UserConfig.getClientUserId()).equals(bean.reuid)
                                                    || (isJoin(bean.mid) && (TextUtils.isEmpty(bean.rid) || "0".equals(bean.rid))))) {
                                                if (UserConfig.getClientUserId() != bean.uid && bean.type != 6) {
                                                    newCount++;
                                                    mids.add(bean.uid + "");
                                                    cids.add(bean.cid);
                                                    DbHelper.getInstance(ApplicationLoader.applicationContext).queryMsgByid(bean.mid, bean.cid);
                                                }
                                            }
                                        }
                                    }
                                }

                                for (int i = 0; i < delMom.size(); i++) {
                                    String mid = delMom.get(i);
                                    if (!TextUtils.isEmpty(mid)) {
                                        DbHelper.getInstance(ApplicationLoader.applicationContext).deleteListByMidTransaction(mid);
                                        DbHelper.getInstance(ApplicationLoader.applicationContext).deleteAlbumByMidTransaction(mid);
                                        NotificationCenter.getInstance()
                                                .postNotificationName(NotificationCenter.friendCicleUpdateInfo, 3, mid);
                                    }
                                }
                                // lastUserId is announced once with code 0 and reset, so a later
                                // batch does not repeat it.
                                if (lastUserId != 0) {
                                    NotificationCenter.getInstance()
                                            .postNotificationName(NotificationCenter.friendCicleUpdateInfo, 0, lastUserId);
                                    lastUserId = 0;
                                }
                                // New comments are announced with code 1, their count and the
                                // parallel lists of author uids and cids, and newCount is reset
                                // for the next run.
                                if (newCount > 0) {
                                    NotificationCenter.getInstance()
                                            .postNotificationName(NotificationCenter.friendCicleUpdateInfo, 1, newCount, mids, cids);
                                    newCount = 0;
                                    mids.clear();
                                    cids.clear();
                                }

                            }
                        });
                    }
                    response.close();
                } catch (IOException e) {
                    FileLog.e(e);
                } catch (JSONException e) {
                    FileLog.e(e);
                }
            }
        });
    }

    /**
     * True when DbHelper records the current user as joined for this mid.
     */
    public boolean isJoin(String mid) {
        return DbHelper.getInstance(ApplicationLoader.applicationContext).isJoined(String.valueOf(UserConfig.getClientUserId()), mid);
    }

    /**
     * Looks the moment up by mid with an empty uid.
     */
    public boolean isExist(String mid) {
        return DbHelper.getInstance(ApplicationLoader.applicationContext).isExist("", mid);
    }

    /**
     * Cancels a post: once the key is gone isCancle reports true for every later step, calls
     * tagged with req_uuid are cancelled through OkHttpUtils, and the pending post row is deleted.
     * An empty id does nothing.
     */
    public void cancleRequest(String req_uuid) {
        if (!TextUtils.isEmpty(req_uuid)) {
            sendingRequest.remove(req_uuid);
            OkHttpUtils.getInstance().cancelTag(req_uuid);
            DbHelper.getInstance(ApplicationLoader.applicationContext).deletePostByReqUuidTransaction(req_uuid);
        }
    }

    /**
     * A req_uuid never registered also counts as cancelled, which is why the send methods put it
     * into sendingRequest first.
     */
    private boolean isCancle(String req_uuid) {
        return !sendingRequest.containsKey(req_uuid);
    }

    /**
     * Uploads the file at path as the user's album cover from the send queue. On success with a
     * cover_url it becomes "headerUrl" and "headerUrlCache" is dropped, so checkChangeAlbum no
     * longer resends it; rst 2010 to 2013 queues syncToken and retries with the same path.
     */
    public void changeAlbumBack(final String path) {
        friendCircleSendMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                File albumBack = new File(path);
                OkHttpUtils.post()
                        .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().changeBackReq)
                        .addParams("uid", String.valueOf(UserConfig.getClientUserId()))
                        .addFile("file", albumBack.getName(), albumBack)
                        .addParams("api", APIID)
                        .addParams("t", token)
                        .build()
                        .execute(new StringCallback() {
                            @Override public void onError(Call call, Exception e, int id) {
                                FileLog.e("change the album background failed!");
                            }

                            @Override public void onResponse(String response, int id) {
                                BackPic albumBack = new BackPic();
                                BackPic albumBack1 = (BackPic) ResObj.parse(response, albumBack);
                                if (albumBack1 == null) {
                                } else if (albumBack1.rst != 0) {
                                    if (albumBack1.rst == 2010
                                            || albumBack1.rst == 2011
                                            || albumBack1.rst == 2012
                                            || albumBack1.rst == 2013) {
                                        friendCircleSendMessageQueue.postRunnable(new Runnable() {
                                            @Override public void run() {
                                                String temp = syncToken();
                                                if (!TextUtils.isEmpty(temp)) {
                                                    changeAlbumBack(path);
                                                }
                                            }
                                        });
                                    }
                                } else if (albumBack1.data != null) {
                                    int uid = albumBack1.data.uid;
                                    String url = albumBack1.data.cover_url;
                                    if (url != null) {
                                        editor.remove("headerUrlCache");
                                        editor.putString("headerUrl", url);
                                        editor.apply();
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Resends the cover whose path is still saved as "headerUrlCache"; that key is removed only by
     * a successful changeAlbumBack or by cleanUp.
     */
    public void checkChangeAlbum() {
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("momconfig", Activity.MODE_PRIVATE);
        String cacheUrl = preferences.getString("headerUrlCache", "");
        if (!TextUtils.isEmpty(cacheUrl)) {
            changeAlbumBack(cacheUrl);
        }
    }

    /**
     * getMoments calls failer after a network error.
     */
    public static interface UpdateMomentDelegate {
        public void success();

        public void failer();
    }

    /**
     * Lets sendPost reach the list of moments the UI holds.
     */
    public static interface MomentsDataListener {
        List<CircleModel> getData();
    }

    /**
     * Removes, in place, every moment whose uid MessagesController does not know, and returns the
     * same list object, so callers must pass a modifiable list.
     */
    public List<CircleModel> unknownUserFilter(List<CircleModel> list) {
        for (Iterator<CircleModel> iterable = list.iterator(); iterable.hasNext();){
            CircleModel originModel = iterable.next();
            if (MessagesController.getInstance().getUser(originModel.uid) == null) {
                iterable.remove();
            }
        }
        return list;
    }

    public void quereAlbumBack(final String coverUid) {
        pullMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {

                OkHttpUtils.get()
                        .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().querybackReq)
                        .addParams("uid", String.valueOf(UserConfig.getClientUserId()))
                        .addParams("cover_uid", coverUid)
                        .addParams("t", token)
                        .addParams("api", APIID)
                        .build()
                        .execute(new StringCallback() {
                            @Override public void onError(Call call, Exception e, int id) {
                            }

                            @Override public void onResponse(String response, int id) {
                                BackPic albumBack = new BackPic();
                                BackPic albumBack1 = (BackPic) ResObj.parse(response, albumBack);
                                if (albumBack1 == null) {
                                } else if (albumBack1.rst != 0) {
                                    if (albumBack1.rst == 2010
                                            || albumBack1.rst == 2011
                                            || albumBack1.rst == 2012
                                            || albumBack1.rst == 2013) {
                                        pullMessageQueue.postRunnable(new Runnable() {
                                            @Override public void run() {
                                                String temp = syncToken();
                                                if (!TextUtils.isEmpty(temp)) {
                                                    quereAlbumBack(coverUid);
                                                }
                                            }
                                        });
                                    }
                                } else if (albumBack1.data != null) {
                                    if (albumBack1.data != null) {
                                        final int uid = albumBack1.data.uid;
                                        final String url = albumBack1.data.cover_url;
                                        if (!TextUtils.isEmpty(url)) {
                                            if (Integer.parseInt(coverUid) == UserConfig.getClientUserId()) {
                                                SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("momconfig", Activity.MODE_PRIVATE);
                                                String selfUrl = preferences.getString("headerUrl", "");
                                                if (!TextUtils.isEmpty(url) && !url.equals(selfUrl)) {
                                                    SharedPreferences.Editor editor = preferences.edit();
                                                    editor.putString("headerUrl", url);
                                                    editor.apply();
                                                    AndroidUtilities.runOnUIThread(new Runnable() {
                                                        @Override public void run() {
                                                            NotificationCenter.getInstance()
                                                                    .postNotificationName(NotificationCenter.friendAlbumBackgroundChanged, uid, url);
                                                        }
                                                    });
                                                }
                                            } else if (url.equals("http://") || url.equals("https://")) {

                                            } else {
                                                AndroidUtilities.runOnUIThread(new Runnable() {
                                                    @Override public void run() {
                                                        NotificationCenter.getInstance()
                                                                .postNotificationName(NotificationCenter.friendAlbumBackgroundChanged, uid, url);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * Exposes lockObj so callers can synchronize on a shared object; nothing in this class locks
     * it.
     */
    public Object getLockObj() {
        return lockObj;
    }

    /**
     * Returns pullMessageQueue, the queue that runs list, album and update pulls.
     */
    public DispatchQueue getUpdateMessageQueue() {
        return pullMessageQueue;
    }

    /**
     * Sends a contact change (fid and op) to the backend from the send queue; both the error and
     * the reply are ignored.
     */
    public void syncContacts(final String fid, final String op) {
        friendCircleSendMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                OkHttpUtils.post()
                        .url(HttpUrlUtils.getInstance().getBaseUrl() + HttpUrlUtils.getInstance().syncContact)
                        .addParams("uid", String.valueOf(UserConfig.getClientUserId()))
                        .addParams("fid", fid)
                        .addParams("op", op)
                        .addParams("API", APIID)
                        .addParams("t", token)
                        .build()
                        .execute(new StringCallback() {
                            @Override public void onError(Call call, Exception e, int id) {

                            }

                            @Override public void onResponse(String response, int id) {

                            }
                        });
            }
        });
    }

    /**
     * Blocking POST to a fixed address with a raw body: the three strings written as UTF-8 one
     * after another with no separators, followed by 123456 as a four-byte big-endian int. A
     * successful reply is logged, and the response is closed either way.
     */
    public void postStream() throws IOException {
        MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
        RequestBody requestBody = new RequestBody() {
            @Override public MediaType contentType() {
                return MEDIA_TYPE_MARKDOWN;
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                sink.writeUtf8("token");
                sink.writeUtf8("api");
                sink.writeUtf8("key_id");
                sink.writeInt(123456);

            }
        };
        Request request = new Request.Builder()
                .url("http://203.0.113.30:8888")
                .post(requestBody)
                .build();
        Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
        if (response.isSuccessful()) {
            Log.i("------>res", new String(response.body().bytes()));
        }
        response.close();
    }

    /**
     * Nearby search with an empty type filter.
     */
    public void getGooglePOIs(Location location) {
        getGooglePOIs(location, "");
    }

    /**
     * Builds a nearby-search URL from the location and type, e.g. latitude 1.5 and longitude 2.25
     * give "location=1.5,2.25&radius=1500&types=" followed by the key, and queues the request; the
     * reply is parsed with Gson into PlacesResponse and posted on the UI thread as
     * momentNearbyLocation. Errors are only logged.
     */
    public void getGooglePOIs(Location location, String type) {
        final String realUrl = GOOGLEAPI_BASE + "location=" + location.getLatitude() + "," + location.getLongitude()
                + "&radius=" + 1500 + "&types=" + type + "&key=YOUR_GOOGLE_API_KEY";
        friendCircleSendMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                OkHttpUtils.get()
                        .url(realUrl).build()
                        .execute(new StringCallback() {
                            @Override public void onError(Call call, Exception e, int id) {
                                Log.d(TAG, "onError: " + e.getMessage());
                            }

                            @Override public void onResponse(String response, int id) {
                                Log.d(TAG, "onResponse: " + response);
                                PlacesResponse cell = new Gson().fromJson(response, PlacesResponse.class);
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override public void run() {
                                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentNearbyLocation, cell);
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * Fetches the next page for a page token; the parameter shadows the static request token, so
     * only the page token goes into the URL. The parsed reply is posted as
     * momentMoreNearbyLocation, and errors are dropped.
     */
    public void getMoreGooglePOIs(String token) {
        final String realUrl = GOOGLEAPI_BASE + "pagetoken=" + token +
                "&key=YOUR_GOOGLE_API_KEY";
        friendCircleSendMessageQueue.postRunnable(new Runnable() {
            @Override public void run() {
                OkHttpUtils.get()
                        .url(realUrl).build()
                        .execute(new StringCallback() {
                            @Override public void onError(Call call, Exception e, int id) {
                            }

                            @Override public void onResponse(String response, int id) {
                                Log.d(TAG, "onResponse: " + response);
                                PlacesResponse cell = new Gson().fromJson(response, PlacesResponse.class);
                                AndroidUtilities.runOnUIThread(new Runnable() {
                                    @Override public void run() {
                                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentMoreNearbyLocation, cell);
                                    }
                                });
                            }
                        });
            }
        });
    }
}
