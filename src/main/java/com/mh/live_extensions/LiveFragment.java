/*
 * Hosts a web page whose script drives a native live-stream player through plugins that share one
 * FragmentHandler. Page calls create the player and its video view, start, pause, resume or stop a
 * stream, query play state, remove the player and open a native login dialog. Player loading and
 * playing states flow back to the page as "playerStatusChange" events. The fragment's lifecycle
 * methods pause, resume and release the same shared player and view. onCreateView must run before
 * initPlayerPlugin, or the video view is attached to the player but never added to the screen.
 */
package com.mh.live_extensions;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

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
import java.util.Map;

public class LiveFragment extends MainFragment {
    private static String TAG = "LiveFragment";

    private boolean isPausing;
    private PlayerManager playManager;
    private String pullStreamUrl = "";
    private int reCount = 3;
    private boolean isMicPermissions;
    private FrameLayout mFlRootView;
    private TXCloudVideoView txCloudVideoView;
    private boolean isCameraOpenFail;
    private boolean isPushSuc;
    private String pushStreamUrl;
    /**
     * Callbacks invoked by the registered plugins; they share playManager and txCloudVideoView
     * with the lifecycle methods below.
     */
    private BasePlugin.FragmentHandler fragmentHandle = new BasePlugin.SimpleFragmentHandler() {

        // Creates the manager and view lazily so repeated init calls reuse them.
        @Override
        public void initPlayerPlugin(FrameLayout.LayoutParams layoutParams) {
            if (playManager == null) {
                playManager = new PlayerManager(getContext());
            }
            if(txCloudVideoView == null){
                txCloudVideoView = new TXCloudVideoView(getContext());
            }
            // A view that already has a parent means init already ran, so this also skips
            // re-attaching the view and resetting the listener.
            if ((FrameLayout) txCloudVideoView.getParent() != null) return;

            if (mFlRootView != null) {
                // Index 1 places the video view directly above the root's first child, where the
                // page asked. The root must already hold at least one child, or addView throws
                // IndexOutOfBoundsException.
                mFlRootView.addView(txCloudVideoView,1, layoutParams);
            }
            playManager.attachView(txCloudVideoView);
            playManager.setListener(playListener);
        }

        // The pull URL is stored even when no player exists yet. The action checks run in order
        // play, pause, resume, stop, and an action matching none of them does nothing.
        @Override
        public void operationPlayerPlugin(OperationPlayerPlugin.OperationPlayerResponse operationPlayerResponse) {
            if (operationPlayerResponse == null) return;
            pullStreamUrl = operationPlayerResponse.pullStreamUrl;
            DebugLog.logInfo("pullStreamUrl>>>" + operationPlayerResponse.pullStreamUrl);
            DebugLog.logInfo("action>>>" + operationPlayerResponse.action);
            if (playManager != null) {
                if (operationPlayerResponse.isPlay()) {
                    // The listener is set again before starting so status events reach the page
                    // for every new stream.
                    playManager.setListener(playListener);
                    playManager.startPlay(pullStreamUrl);
                } else if (operationPlayerResponse.isPause()) {
                    playManager.pause();
                } else if (operationPlayerResponse.isResume()) {
                    // Passes true, unlike onResume, which passes the state saved in onPause.
                    playManager.resume(true);
                } else if (operationPlayerResponse.isStop()) {
                    playManager.stop();
                }
            }
        }

        @Override
        public boolean getPlayerInfoPlugin() {
            // Returns false when no player was created; a toast is shown only when playback is
            // active.
            if (playManager != null) {
                boolean isPlay = playManager.isPlaying();
                if (isPlay)
                    showMsg("当前正在播放");
                return isPlay;
            }
            return false;
        }

        // Stops the player but keeps the manager, so a later initPlayerPlugin reuses it with a
        // newly built view.
        @Override
        public void removePlayerPlugin() {
            if (playManager != null) {
                playManager.stop();
            }
            if (txCloudVideoView != null) {
                txCloudVideoView.onDestroy();
            }
            if (mFlRootView != null) {
                mFlRootView.removeView(txCloudVideoView);
                txCloudVideoView = null;
            }
        }

        @Override
        public void nativeLoginPlugin() {
            NativeLoginDialog newInstance = NativeLoginDialog.newInstance(new NativeLoginDialog.LoginListener() {
                @Override
                public void onLogin(String wxAppId) {
                    //0.添加固定参数
                    LoginEntity loginEntity = new LoginEntity("1111", "2222", "http://avatar.example/uploads/allimg/151027/231H1B03-3.jpg", wxAppId, "1");
                    //1.调用native事件，可以带参数，也可以不带，result是native事件的返回内容；
                    executeEvent("nativeLogin", loginEntity, new JSResponseListener() {
                        @Override
                        public void onResponse(Object result) {
                        }
                    });
                }
            });
            // Shown through the activity's platform FragmentManager, not the support one.
            newInstance.showDialog(requireActivity().getFragmentManager());
        }
    };
    /**
     * Only loading and playing are reported to the page: status 3 for loading, 1 for playing, each
     * with success true. A null response listener means any reply is ignored. Error, first-frame,
     * prepared and snapshot callbacks do nothing.
     */
    private PlayerManager.Listener playListener = new PlayerManager.Listener() {
        @Override
        public void onError() {

        }

        @Override
        public void onFirstFrame() {

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onLoading() {
            Map map=new HashMap<>();
            map.put("success",true);
            map.put("status",3);
            executeEvent("playerStatusChange",map,null);
        }

        @Override
        public void onPlaying() {
            Map map=new HashMap<>();
            map.put("success",true);
            map.put("status",1);
            executeEvent("playerStatusChange",map,null);
        }

        @Override
        public void onSnapshot(Bitmap bitmap) {
        }
    };

    @Override
    protected void registerNativeViewClass() {
        super.registerNativeViewClass();
        // Makes PullView available to the page under the name "PullView".
        registerNativeView(PullView.class, "PullView");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is cast to FrameLayout and kept as the root into which the video view is
        // inserted.
        mFlRootView = (FrameLayout) super.onCreateView(inflater, container, savedInstanceState);
        return mFlRootView;
    }
    /**
     * Ensures the background change below happens only after the first page load, not on later
     * navigations.
     */
    boolean first=true;
    @Override
    public void onLoadPageFinish(String url) {
        super.onLoadPageFinish(url);
        if (first) {
            first=false;
            // Color value 0 is fully transparent, so the page background no longer paints over the
            // views layered in the root.
            getController().setBackgroundColor(0);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only plugins given fragmentHandle call back into this fragment; the login, login-view and
     * channel-config plugins are built without it.
     */
    @Override
    public void initializerPlugins() {
        super.initializerPlugins();
        registerPlugin(new InitPlayerPlugin(fragmentHandle));
        registerPlugin(new RemovePlayerPlugin(fragmentHandle));
        registerPlugin(new OperationPlayerPlugin(fragmentHandle));
        registerPlugin(new ActiveLoginPlugin());
        registerPlugin(new CallLoginViewPlugin());
        registerPlugin(new ChannelConfigInfoPlugin());
        registerPlugin(new GetPlayerInfoPlugin(fragmentHandle));
        registerPlugin(new PlayerStatusChangePlugin(fragmentHandle));
        registerPlugin(new NativeLoginPlugin(fragmentHandle));
    }


    @Override
    public void onResume() {
        // Clearing the flag keeps a later resume from reusing a stale value.
        super.onResume();
        if (playManager != null) {
            // Passes whether this fragment paused a playing player itself.
            playManager.resume(isPausing);
            isPausing = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playManager != null) {
            // Records whether playback was active before pausing, so onResume can tell a player
            // paused here from one the page had paused.
            isPausing = playManager.isPlaying();
            playManager.pause();
        }
    }

    /**
     * Stops and then releases the player, destroys the video view and detaches it; playManager
     * itself stays set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playManager != null) {
            playManager.stop();
            playManager.release();
        }
        if (txCloudVideoView != null) {
            txCloudVideoView.onDestroy();
        }
        if (mFlRootView != null) {
            mFlRootView.removeView(txCloudVideoView);
            txCloudVideoView = null;
        }
    }

    private void showMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Clears every child of the root and drops the reference, so later initPlayerPlugin calls
     * create the view but never add it.
     */
    protected void releaseViews() {
        super.releaseViews();
        if (mFlRootView != null) {
            mFlRootView.removeAllViews();
            mFlRootView = null;
        }
    }

    /**
     * Returns true unconditionally.
     */
    private boolean isOpenFuRender() {
        return true;
    }
}
