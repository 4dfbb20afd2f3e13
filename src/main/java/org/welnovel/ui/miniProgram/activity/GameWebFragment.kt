package org.welnovel.ui.miniProgram.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.gson.JsonObject
import com.jalvivo.mh.webapp_extensions.listener.VideoViewFloatingListener
import com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.FloatWindowUtils_in_sdk
import com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.view_in_sdk.FloatWindow_in_sdk
import com.mh.live_extensions.LiveFragment
import com.tencent.rtmp.ui.TXCloudVideoView
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.miniProgram.plugin.SystemConfigPlugin

/**
 * The game tab's web app (GameCenterView): it runs inside the main screen, so leaving it goes
 * back through the host instead of finishing the activity, and its live video can move to the
 * floating window.
 */
class GameWebFragment : LiveFragment() {
    private var hideCloseButton = false
    private var onBackPressedListener: (() -> Unit)? = null
    private val currentAccount = UserConfig.selectedAccount

    fun setAppID(appId: String?) {
        arguments = (arguments ?: Bundle()).apply { putString("appID", appId) }
    }

    fun setCloseButtonHidden(hidden: Boolean) {
        hideCloseButton = hidden
        if (view != null) {
            closeButtonHidden(hidden)
        }
    }

    fun setOnBackPressedListener(listener: () -> Unit) {
        onBackPressedListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = super.onCreateView(inflater, container, savedInstanceState)!!
        closeButtonHidden(hideCloseButton)
        return layout
    }

    override fun initializerPlugins() {
        super.initializerPlugins()
        // The game's settings (e.g. "screen_shot") reach GameCenterView as miniProgramConfigChanged.
        registerPlugin(SystemConfigPlugin(currentAccount, context, appID.toString()))
    }

    /** The game asked to leave: the host handles it as a back press. */
    override fun close() {
        val listener = onBackPressedListener
        if (listener != null) listener() else super.close()
    }

    /** The page's live video shows over it (it is not in the floating window). */
    fun showingVideoViewInWeb(): Boolean {
        return pageVideoView()?.isShown == true
    }

    fun screenOrientationChange(landscape: Boolean) {
        val params = JsonObject().apply {
            addProperty("landscape", landscape)
        }
        executeEvent("screenOrientationChangeObserved", params, null)
    }

    /** Moves the page's live video to the floating window; a tap on the window brings it back. */
    fun floatingVideoView() {
        val video = pageVideoView() ?: return
        if (!FloatWindowUtils_in_sdk.hasPermission(context)) {
            activity?.let { FloatWindowUtils_in_sdk.showPermissionReqDialog(it) }
            return
        }
        if (FloatWindow_in_sdk.get() == null) {
            setVideoViewFloatingListener(object : VideoViewFloatingListener {
                override fun onFloatingStart() {
                    FloatWindowUtils_in_sdk.show()
                }

                override fun onFloatingClose() {
                    restoreVideoView()
                }
            })
        }
        FloatWindowUtils_in_sdk.insertFloating(video)
    }

    private fun pageVideoView(): View? {
        return (view as? ViewGroup)?.children?.firstOrNull { it is TXCloudVideoView }
    }

    private fun restoreVideoView() {
        val window = FloatWindow_in_sdk.get() ?: return
        val video = (window.view as? ViewGroup)?.children?.firstOrNull { it is TXCloudVideoView } ?: return
        val root = view as? ViewGroup ?: return
        (video.parent as ViewGroup).removeView(video)
        // Back at index 1, where LiveFragment places it: above the page, under the native views.
        root.addView(video, 1)
        window.dismiss()
    }
}
