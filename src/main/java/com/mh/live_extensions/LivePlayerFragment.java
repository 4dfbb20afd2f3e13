/*
 * Hosts a web page whose scripts drive a native live-stream player through registered plugins.
 * Plugin requests reach playerListener, which lazily builds the PlayerManager and video view,
 * inserts the view into the page's container, and starts, pauses, resumes or stops playback or
 * removes the player. playerStatusListener sends player status back to the page as
 * playerStatusChange events. The container comes from onCreateView and is dropped by releaseViews,
 * after which view insertion and removal are skipped. Lifecycle callbacks pause and resume
 * playback around onPause and onResume and tear the player down in onDestroy.
 */
package com.mh.live_extensions;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvivo.mh.webapp_extensions.fragments.MainFragment;
import com.jalvivo.mh.webapps.listener.JSResponseListener;
import com.mh.live_extensions.manager.PlayerManager;
import com.mh.live_extensions.model.LoginEntity;
import com.mh.live_extensions.plugins.ActiveLoginPlugin;
import com.mh.live_extensions.plugins.BasePlugin;
import com.mh.live_extensions.plugins.CallLoginViewPlugin;
import com.mh.live_extensions.plugins.ChannelConfigPlugin;
import com.mh.live_extensions.plugins.GetPlayerInfoPlugin;
import com.mh.live_extensions.plugins.InitPlayerPlugin;
import com.mh.live_extensions.plugins.NativeLoginPlugin;
import com.mh.live_extensions.plugins.OperationPlayerPlugin;
import com.mh.live_extensions.plugins.PlayerStatusChangePlugin;
import com.mh.live_extensions.plugins.RemovePlayerPlugin;
import com.mh.live_extensions.utils.DebugLog;
import com.mh.live_extensions.view.PullView;
import com.mh.live_extensions.view.dialog.NativeLoginDialog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

public class LivePlayerFragment extends MainFragment {
    private static String TAG = LivePlayerFragment.class.getSimpleName();
    /**
     * Root view of the page, cast from the base fragment's view in onCreateView; null before that
     * and after releaseViews.
     */
    private FrameLayout container;
    /**
     * Created by the first init request and cleared on removal or destroy; having a parent marks
     * the player as already inserted.
     */
    private TXCloudVideoView videoView;
    private String pullStreamUrl = "";
    private boolean wasPlaying;
    /**
     * Created by the first init request and kept across removals, so a later init reuses it and
     * only builds a new player and view.
     */
    private PlayerManager playManager;
    private boolean paused, started, destroyed;
    private int playerType = 3;
    private String playUrl;

    /**
     * Plugins call these methods on the UI thread, because BasePlugin.process posts every
     * request there first.
     */
    private BasePlugin.FragmentHandler playerListener = new BasePlugin.SimpleFragmentHandler() {
        @Override
        public void initPlayerPlugin(FrameLayout.LayoutParams layoutParams) {
            if (playManager == null) {
                playManager = new PlayerManager(getContext());
            }
            if (videoView == null) {
                videoView = new TXCloudVideoView(getContext());
            }
            // A parent means the view is already inserted, so a repeated init request changes
            // nothing, including the layout.
            FrameLayout playerParent = (FrameLayout) videoView.getParent();
            if (playerParent != null) {
                return;
            }
            if (container != null) {
                // Index 1 draws the video above the container's first child, where the page
                // asked. The container must already hold at least one child, or addView throws.
                container.addView(videoView, 1, layoutParams);
            }
            // attachView builds a new player bound to this view; setListener must follow, because
            // a prior stop or removal cleared the listener.
            playManager.attachView(videoView);
            playManager.setListener(playerStatusListener);
        }

        @Override
        public void nativeLoginPlugin() {
            // The dialog's callback forwards the login to the page as a nativeLogin event, and the
            // page's reply is received and discarded.
            NativeLoginDialog.newInstance(new NativeLoginDialog.LoginListener() {
                @Override
                public void onLogin(String time) {
                    // Only the fourth value varies: it is what the login dialog took.
                    LoginEntity params = new LoginEntity("1111", "2222", "http://www.gpqqtx.com/uploads/allimg/151027/231H1B03-3.jpg", time, "1");
                    executeEvent("nativeLogin", params, new JSResponseListener() {
                        @Override
                        public void onResponse(Object response) {

                        }
                    });
                }
            }).showDialog(requireActivity().getFragmentManager());
        }

        @Override
        public void removePlayerPlugin() {
            // stop() also drops the status listener, so status events stop until the next insert or play.
            if (playManager != null) {
                playManager.stop();
            }
            if (videoView != null) {
                videoView.onDestroy();
            }
            // Nulling videoView makes the next init request build a new view rather than reuse the
            // destroyed one.
            if (container != null) {
                container.removeView(videoView);
                videoView = null;
            }
        }

        @Override
        public void operationPlayerPlugin(OperationPlayerPlugin.OperationPlayerResponse request) {
            // A null request is ignored and leaves the stored URL unchanged.
            if (request == null) {
                return;
            }
            pullStreamUrl = request.pullStreamUrl;
            DebugLog.logInfo("pullStreamUrl>>>" + request.pullStreamUrl);
            DebugLog.logInfo("action>>>" + request.action);
            // Before any init request there is no manager, so every action is dropped, though the
            // URL is still stored.
            if (playManager != null) {
                if (request.isPlay()) {
                    // The listener is set again because an earlier stop cleared it; without this a
                    // replay would send no status events.
                    playManager.setListener(playerStatusListener);
                    playManager.startPlay(pullStreamUrl);
                } else if (request.isPause()) {
                    playManager.pause();
                } else if (request.isResume()) {
                    // resume(true) forces the resume; unlike onResume it does not check whether
                    // playback had been running.
                    playManager.resume(true);
                } else if (request.isStop()) {
                    playManager.stop();
                }
            }
        }

        @Override
        public boolean getPlayerInfoPlugin() {
            // True, with a toast, only when a manager exists and its player is playing; false
            // otherwise, including before any init.
            if (playManager != null && playManager.isPlaying()) {
                showToast("当前正在播放");
                return true;
            }
            return false;
        }
    };


    /**
     * Turns player events into playerStatusChange events for the page: status 1 when playback
     * starts and 3 while loading. Prepared, error, first frame and snapshot send nothing, and no
     * reply listener is passed.
     */
    private PlayerManager.Listener playerStatusListener = new PlayerManager.Listener() {
        @Override
        public void onPrepared() {

        }

        @Override
        public void onPlaying() {
            Map<String, Object> params = new HashMap<>();
            params.put("success", true);
            params.put("status", 1);
            executeEvent("playerStatusChange", params, null);
        }

        @Override
        public void onLoading() {
            Map<String, Object> params = new HashMap<>();
            params.put("success", true);
            params.put("status", 3);
            executeEvent("playerStatusChange", params, null);
        }

        @Override
        public void onError() {

        }

        @Override
        public void onFirstFrame() {

        }

        @Override
        public void onSnapshot(Bitmap bmp) {

        }
    };

    @Override
    public void initializerPlugins() {
        // Plugins given playerListener forward requests to the handler above; the active-login,
        // login-view and channel-config plugins take none.
        super.initializerPlugins();
        //初始化播放器
        registerPlugin(new InitPlayerPlugin(playerListener));
        //移除播放器
        registerPlugin(new RemovePlayerPlugin(playerListener));
        //操作播放器
        registerPlugin(new OperationPlayerPlugin(playerListener));
        registerPlugin(new ActiveLoginPlugin());
        registerPlugin(new CallLoginViewPlugin());
        //分配推流信息
        registerPlugin(new ChannelConfigPlugin());
        //播放器是否正在播放
        registerPlugin(new GetPlayerInfoPlugin(playerListener));
        //播放器状态变化
        registerPlugin(new PlayerStatusChangePlugin(playerListener));
        //登录
        registerPlugin(new NativeLoginPlugin(playerListener));
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast assumes the base fragment's root view is a FrameLayout; any other root type
        // throws ClassCastException here.
        this.container = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        return this.container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback stops before release, and release only drops the manager's context, so the
        // manager stays referenced. The view is then destroyed and detached just as a remove
        // request does.
        if (playManager != null) {
            playManager.stop();
            playManager.release();
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (container != null) {
            container.removeView(videoView);
            videoView = null;
        }
    }

    private boolean isEnabled() {
        return true;
    }

    /**
     * True until the first page load finishes; later loads leave the background alone.
     */
    boolean firstPageLoad = true;

    @Override
    public void onLoadPageFinish(String url) {
        super.onLoadPageFinish(url);
        if (firstPageLoad) {
            firstPageLoad = false;
            getController().setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // wasPlaying records whether playback was running, so onResume resumes only in that
        // case.
        if (playManager != null) {
            wasPlaying = playManager.isPlaying();
            playManager.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when onPause saw playback running; the flag is then cleared so it describes
        // only the most recent pause.
        if (playManager != null) {
            playManager.resume(wasPlaying);
            wasPlaying = false;
        }
    }

    @Override
    protected void registerNativeViewClass() {
        super.registerNativeViewClass();
        registerNativeView(PullView.class, "PullView");
    }

    @Override
    protected void releaseViews() {
        super.releaseViews();
        // Removes every child, the video view included, and drops the container; later init
        // requests then attach the player to a view that is never added, and remove requests no
        // longer clear videoView.
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
