/*
 * Hosts a web page and lets the page drive a live-stream player through registered plugins. Page
 * requests reach actionListener, which creates the player and its video view on an init request
 * and inserts the view into the root container from onCreateView. Later operation requests play,
 * pause, resume or stop a stream URL on that player. An operation does nothing until an init
 * request has created the player. Player events go back to the page as playerStatusChange events,
 * and the fragment's own pause, resume and destroy callbacks pause, resume and release the player.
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
import com.mh.live_extensions.plugins.ChannelConfigInfoPlugin;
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

public class PullStreamFragment extends MainFragment {

    private static String TAG = "b";
    /**
     * Last URL the page sent with an operation request; each operation overwrites it, even one
     * that is not a play.
     */
    private String streamUrl = "";
    /**
     * Created on the first startPlay and kept when the page removes the player, so later plays
     * reuse it; only onDestroy releases it.
     */
    private PlayerManager player;
    /**
     * Dropped after each removal, so the next startPlay builds and inserts a fresh view.
     */
    private TXCloudVideoView videoView;
    /**
     * clearContainer sets this to null, after which startPlay no longer inserts the view.
     */
    private FrameLayout container;
    /** Where the page asked the player view to go; it fills the page until the page asks. */
    private FrameLayout.LayoutParams playerLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Set by every operation request while a player exists: true only for a pause action, so a
     * play, resume or stop clears it. onResume reads it.
     */
    private boolean pausedByUser;
    private int maxRetries = 3;
    /**
     * 播放事件监听器
     */
    private BasePlugin.FragmentHandler actionListener = new BasePlugin.SimpleFragmentHandler() {
        @Override
        public void removePlayerPlugin() {
            // Stops playback and removes the view but keeps the player, so a later init request
            // reuses it.
            onStopPlay();
        }

        @Override
        public void initPlayerPlugin(FrameLayout.LayoutParams layoutParams) {
            // The layout is stored before startPlay because startPlay reads it when inserting the
            // view; if the view is already inserted, startPlay returns early and the new layout is
            // not applied.
            playerLayout = layoutParams;
            startPlay();
        }

        @Override
        public void operationPlayerPlugin(OperationPlayerPlugin.OperationPlayerResponse info) {
            if (info == null) return;
            streamUrl = info.pullStreamUrl;
            DebugLog.logInfo("pullStreamUrl>>>" + streamUrl);
            DebugLog.logInfo("action>>>"+info.action);
            // Without a player, which only an init request creates, the request is dropped after
            // streamUrl is updated.
            if (player != null){
                pausedByUser = info.isPause();
                if (info.isPlay()) {
                    // startPlay re-inserts the view if a removal dropped it. When the view is
                    // already inserted it returns before setting the listener, so the listener is
                    // set again here before the stream starts.
                    startPlay();
                    player.setListener(playerListener);
                    player.startPlay(streamUrl);
                }
                else if (info.isPause()) player.pause();
                else if (info.isResume()) player.resume(true);
                else if (info.isStop()) player.stop();
            }
        }

        @Override
        public void nativeLoginPlugin() {
            // Asks for a nickname and sends it to the page as a nativeLogin event. The other login
            // entity arguments are fixed literals, and the page's reply is ignored.
            NativeLoginDialog.newInstance(new NativeLoginDialog.LoginListener() {
                @Override
                public void onLogin(String nickName) {
                    LoginEntity eventParams = new LoginEntity("1111", "2222", "http://www.gpqqtx.com/uploads/allimg/151027/231H1B03-3.jpg",
                            nickName, "1");
                    executeEvent("nativeLogin", eventParams, new JSResponseListener() {
                        @Override
                        public void onResponse(Object o) {
                        }
                    });
                }
            }).showDialog(requireActivity().getFragmentManager());
        }

        @Override
        public boolean getPlayerInfoPlugin() {
            // Without a player the answer is false and no toast is shown.
            if (player != null && player.isPlaying()) {
                showMessage("当前正在播放");
                return true;
            }
            return false;
        }
    };

    /**
     * 播放状态监听器
     */
    private PlayerManager.Listener playerListener = new PlayerManager.Listener() {
        @Override
        public void onError() {
        }

        @Override
        public void onPlaying() {
            // Status 1 reports that playback began. onLoading sends status 3 on the same event
            // name.
            HashMap<String, Object> map = new HashMap<>();
            map.put("success", true);
            map.put("status", 1);
            executeEvent("playerStatusChange", map, null);
        }

        @Override
        public void onFirstFrame() {
        }

        @Override
        public void onSnapshot(Bitmap bitmap) {
        }

        @Override
        public void onLoading() {
            HashMap<String, Object> map = new HashMap<>();
            map.put("success", true);
            map.put("status", 3);
            executeEvent("playerStatusChange", map, null);
        }

        @Override
        public void onPrepared() {

        }


    };
    private boolean isLoading;
    private boolean hasStarted;
    private String lastUrl;
    private boolean isMuted;

    private void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 开始播放
     */
    private void startPlay() {
        // Player and view are built lazily, so repeated init or play requests reuse them; the view
        // is rebuilt only after onStopPlay has dropped it.
        if (player == null) {
            player = new PlayerManager(getContext());
        }
        if (videoView == null) {
            videoView = new TXCloudVideoView(getContext());
        }
        //视频视图已添加则不再重复添加
        if ((FrameLayout) videoView.getParent() != null) return;
        if (container != null) {
            // Index 1 places the view after the container's first child, where the page asked.
            // The container must already hold at least one child, or addView throws.
            container.addView(videoView, 1, playerLayout);
        }
        // Reached only when the view has no parent, so attachView and setListener run once per
        // inserted view. With a null container the view is attached without being added to the
        // layout.
        player.attachView(videoView);
        player.setListener(playerListener);
    }


    /**
     * 是否支持播放
     *
     * @return true支持，false不支持
     */
    private boolean isPlaybackSupported() {
        return true;
    }


    protected void clearContainer() {
        // The superclass releases its views first. Then the root is emptied and its reference
        // dropped, so later startPlay calls skip inserting the view.
        super.releaseViews();
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }


    @Override
    public void initializerPlugins() {
        super.initializerPlugins();
        // Six of these plugins get actionListener and can call back into this fragment; the other
        // three are built without it. The superclass registers its own plugins first.
        registerPlugin(new InitPlayerPlugin(actionListener));
        registerPlugin(new NativeLoginPlugin(actionListener));
        registerPlugin(new OperationPlayerPlugin(actionListener));
        registerPlugin(new ActiveLoginPlugin());
        registerPlugin(new CallLoginViewPlugin());
        registerPlugin(new ChannelConfigInfoPlugin());
        registerPlugin(new GetPlayerInfoPlugin(actionListener));
        registerPlugin(new RemovePlayerPlugin(actionListener));
        registerPlugin(new PlayerStatusChangePlugin(actionListener));
    }

    /**
     * 停止播放
     */
    private void onStopPlay() {
        if (player != null) {
            player.stop();
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        // The view is removed and its reference dropped only while a container is held.
        if (container != null) {
            container.removeView(videoView);
            videoView = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the superclass's root view as the container the player view goes into; the cast
        // throws if that root is not a FrameLayout.
        return this.container = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike a removal request, destroy also releases the player after stopping it.
        if (player != null) {
            player.stop();
            player.release();
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (container != null) {
            container.removeView(videoView);
            videoView = null;
        }
    }


    boolean firstLoad = true;

    @Override
    public void onLoadPageFinish(String url) {
        super.onLoadPageFinish(url);
        // The controller's background is cleared only on the first finished page load; later loads
        // leave it as it is.
        if (firstLoad) {
            firstLoad = false;
            getController().setBackgroundColor(Color.TRANSPARENT);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // pausedByUser is left as the page set it, so onResume keeps a pause the page asked for.
        if (player != null) {
            player.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            // Playback resumes only when the page did not pause it.
            if (!pausedByUser) player.resume(true);
        }
    }


    @Override
    protected void registerNativeViewClass() {
        super.registerNativeViewClass();
        // Lets the page create native PullView views under the name PullView.
        registerNativeView(PullView.class, "PullView");
    }
}
