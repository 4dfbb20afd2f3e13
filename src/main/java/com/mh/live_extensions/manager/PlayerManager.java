/*
 * Wraps one TXLivePlayer from the SDK: attachView builds a fresh player and binds it to a video
 * view, startPlay picks a stream type from the URL and plays it, and pause, resume, stop and
 * snapshot act on that player. Raw SDK play events are mapped to the Listener callbacks onPlaying,
 * onError, onFirstFrame and onLoading. attachView must run before startPlay, which uses the player
 * without a null check. stop drops both the SDK listener and the Listener, so both are set again
 * before the next play.
 */
package com.mh.live_extensions.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mh.live_extensions.utils.DebugLog;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayerManager{
    private Context context;
    private TXLivePlayer player;
    private int playType;//播放类型
    /**
     * Receives the mapped events; null after stop until setListener, and every callback checks for
     * null first.
     */
    private Listener listener;
    private final String tag = "PlayManager";

    /**
     * Codes outside the four cases are only logged, and no event here maps to onPrepared.
     */
    private ITXLivePlayListener playListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int i, Bundle bundle) {
            DebugLog.logInfo("i:"+i+" msg："+bundle.getString("EVT_MSG"));
            switch (i) {
                case 2004://开始播放
                    if (listener != null) {
                        listener.onPlaying();
                    }
                    break;
                case -2301://播放异常
                    if (listener != null) {
                        listener.onError();
                    }
                    break;
                case 2003://首帧
                    if (listener != null) {
                        listener.onFirstFrame();
                    }
                    break;
                case 2007://加载
                    if (listener != null) {
                        listener.onLoading();
                    }
                    break;
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {

        }
    };

    public Listener getListener() {
        return listener;
    }

    public PlayerManager(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new player and replaces the field; the previous player is not stopped
     * here.
     */
    public void initPlayer() {
        player = new TXLivePlayer(context);
        Log.e("initPlayer", "sdkVersion:" + TXLiveBase.getSDKVersionStr());
        TXLivePlayConfig config = new TXLivePlayConfig();
        config.setAutoAdjustCacheTime(true);//自动调整直播播放的缓冲时间
        // Equal minimum and maximum automatic cache times pin the buffer at one second.
        config.setMinAutoAdjustCacheTime(1.0f);//最小播放缓冲 1 秒
        config.setMaxAutoAdjustCacheTime(1.0f);//最大播放缓冲 1 秒
        player.setConfig(config);
        player.setRenderRotation(0);
        player.setRenderMode(0);
    }

    /**
     * The player is created first, then bound to the view and to the event listener.
     */
    public void attachView(TXCloudVideoView cloudVideoView) {
        initPlayer();
        player.setPlayerView(cloudVideoView);
        player.setPlayListener(playListener);
    }

    public boolean isPlaying() {
        // False before attachView has created a player.
        return player != null ? player.isPlaying() : false;
    }

    /**
     * 获取播放类型 推流类型
     *
     * @param playUrl
     */
    private void updatePlayType(String playUrl) {
        DebugLog.logInfo(playUrl);
        // An empty or null URL falls back to type 0, the same as rtmp.
        if (TextUtils.isEmpty(playUrl)) {
            playType = 0;
            return;
        }
        // Checks run in order, so an https URL containing both .flv and .m3u8 gets 1; a non-empty
        // URL matching no branch keeps whatever type the previous call set.
        if (playUrl.startsWith("rtmp://")) {
            playType = 0;
        } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".flv")) {
            playType = 1;
        } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://")) && playUrl.contains(".m3u8")) {
            playType = 3;
        } else if (playUrl.startsWith("http://") || playUrl.startsWith("https://")) {
            // Any other web stream is a plain video file (LiteAV's PLAY_TYPE_VOD_MP4).
            playType = 4;
        }
    }

    public void pause() {
        // Pausing only while playing keeps a second pause from reaching the player.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void resume(boolean isResume) {
        // isResume lets callers skip the resume, as the fragment's onResume does when playback was
        // not running before the pause.
        if (player != null && isResume) {
            player.resume();
        }
    }

    public void snapshot() {
        if (player != null) {
            // The bitmap arrives through the SDK callback and goes to listener.onSnapshot, if a
            // listener is still set.
            player.snapshot(bitmap -> notifySnapshot(bitmap));
        }

    }

    public void startPlay(String playUrl) {
        updatePlayType(playUrl);
        // stop() clears the player's listener, so every play sets it again.
        player.setPlayListener(playListener);
        player.startPlay(playUrl, playType);
    }

    public void release() {
        // Only the context is dropped; the player is neither stopped nor cleared, so the
        // fragment's onDestroy calls stop first.
        if (context != null) {
            context = null;
        }
    }

    public void stop() {
        if (player != null) {
            // Stops playback and detaches the SDK listener, then the Listener, so no callbacks
            // follow until both are set again.
            player.stopPlay(true);
            player.setPlayListener(null);
        }
        listener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void notifySnapshot(Bitmap bitmap){
        if (listener != null) {
            listener.onSnapshot(bitmap);
        }
    }

    public interface Listener {

        void onPrepared();

        /**
         * 播放中
         */
        void onPlaying();

        /**
         * 加载中
         */
        void onLoading();

        /**
         * 错误（网络断开）
         */
        void onError();

        /**
         * 首帧
         */
        void onFirstFrame();

        void onSnapshot(Bitmap bitmap);
    }


}
