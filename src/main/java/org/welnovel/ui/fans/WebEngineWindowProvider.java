package org.welnovel.ui.fans;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.web.browser.model.DownloadItem;

import java.io.InputStream;

import agent.AgentWeb;

/**
 * What a fans web page reports to the screen that hosts it: page events, downloads, permission
 * requests and the actions its script sends through FansJsBridge.
 */
public interface WebEngineWindowProvider {

    Activity getActivity();

    boolean isIntercepting();

    View onCreateView(boolean dialog, boolean userGesture);

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onProgressChanged(int progress);

    void onReceivedIcon(Bitmap icon);

    void onReceivedTouchIconUrl(String url);

    void onPageUpdate(String url);

    void onScaleChanged(float oldScale, float newScale);

    boolean shouldOverrideUrlLoading(String url);

    void onLoadResource(String url);

    void onUrlChanged(String url);

    void onPageError(String url);

    void onShowCustomView();

    void onHideCustomView();

    boolean startFileChooser(Intent intent);

    void onVisibilityChanged(boolean visible);

    void argTest(String arg);

    void onLinkHover(String href, int x, int y);

    void onTitleChanged(String title);

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

    void onDownloadFile(String url, String referer, String originalDownloadFileName, String mimetype, String cookie,
                        DownloadItem.DownloadAction operationAfterDownload, String userAgent, InputStream stream, long streamSize);

    int requestRuntimePermissions(String[] array);

    void openIntentUrl(String url);

    AgentWeb createAgentWebFor(String url, boolean navigateImmediately);

    void onCommand(String action, String payload);

    void onMessageReceived(Object internalRepresentation);

    /**
     * An action sent by the page's script; unless a screen handles actions here, it goes on to
     * onCommand.
     */
    default void doAction(String action, String param) {
        onCommand(action, param);
    }
}
