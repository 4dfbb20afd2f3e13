/*
 * Manages a single floating overlay window for a video player view. It checks and requests the
 * draw-over-other-apps permission, builds the overlay through FloatWindow_in_sdk at a fixed size
 * and top-right start position, and forwards show, move and destroy calls to whatever window
 * FloatWindow_in_sdk.get() returns. A chain of add handlers is linked once, when the object is
 * first used. insertFloating passes a player view to the first handler and shows the window only
 * if that handler reports success. show, updateLocation and insertFloating act only while
 * FloatWindow_in_sdk.get() returns a window, such as one built by initFloatWindow.
 */
package com.jalvivo.mh.webapp_extensions.views.floating_in_sdk

import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.BounceInterpolator

import androidx.fragment.app.FragmentActivity

import com.jalvivo.mh.webapp_extensions.R
import com.jalvivo.mh.webapp_extensions.WebApplication
import com.jalvivo.mh.webapp_extensions.utils.DeviceUtils
import com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.addhandler_in_sdk.BaseAddHandler_in_sdk
import com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.addhandler_in_sdk.PlayerViewHandler
import com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.view_in_sdk.FloatWindow_in_sdk

import java.lang.reflect.Method

object FloatWindowUtils_in_sdk {
    /**
     * Overlay size in pixels, converted from dp once when the object is initialised; also used to
     * place the window against the right screen edge.
     */
    val VIDEO_VIEW_FLOATING_WIDTH = DeviceUtils.dp(300f)
    val VIDEO_VIEW_FLOATING_HEIGHT = DeviceUtils.dp(178f)
    private val MIN_CLICK_DELAY_TIME = 500
    /**
     * Head of the handler chain, assigned by initHandlers; insertFloating starts every insert
     * here.
     */
    private var firstHandler: BaseAddHandler_in_sdk? = null
    private var handlers = ArrayList<BaseAddHandler_in_sdk>()

    /**
     * Runs on first access to the object, so the chain is linked before any insertFloating call.
     */
    init {
        initHandlers()
    }

    private fun addObserver() {
    }

    private fun removeObserver() {
    }

    @JvmStatic
    fun hasPermission(context: Context?): Boolean {
        return Settings.canDrawOverlays(context)
    }

    /**
     * Reads the overlay app-op through the AppOpsManager.checkOp(int, int, String) method looked
     * up by reflection. Any exception, including a missing method or a non-Int result, yields
     * false. Oppo devices return true without checking.
     */
    private fun hasPermissionBelowMarshmallow(context: Context?): Boolean {
        try {
            if (DeviceUtils.isOppo()) {
                return true
            }

            if (context == null) {
                return false
            }
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            var method: Method? = null
            method = AppOpsManager::class.java.getMethod(
                "checkOp", Integer.TYPE,
                Integer.TYPE,
                String::class.java
            )
            // 24 is the app-op code for drawing over other apps
            val result = method?.invoke(
                manager,
                24,
                Binder.getCallingUid(),
                context.getApplicationContext().getPackageName()
            ) as Int
            // Only MODE_ALLOWED counts as granted; every other mode returns false.
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            return false
        }

    }

    @JvmStatic
    fun updateLocation(x: Int, y: Int) {
        // Does nothing when no window exists.
        if (FloatWindow_in_sdk.get() != null) {
            FloatWindow_in_sdk.get()?.updateXY(x,y)
        }
    }

    @JvmStatic
    fun show() {
        if (FloatWindow_in_sdk.get() != null) {
            FloatWindow_in_sdk.get()?.show()
        }
    }

    @JvmStatic
    val isShowing: Boolean
        get() = FloatWindow_in_sdk.get() != null && FloatWindow_in_sdk.get()?.isShowing() == true




    @JvmStatic
    fun destroyFloatWindow() {
        removeObserver()
        try {
            // Any exception from destroy is swallowed, so this call never propagates an error.
            FloatWindow_in_sdk.destroy()
        } catch (e: Exception) {
        }

    }

    @JvmStatic
    fun reqOverlayPermission(activity: FragmentActivity) {
        // Vivo and Lenovo fall back to the app-details settings screen if the overlay settings
        // screen cannot be started. Both paths use request code 111, so the activity's result
        // handler sees the same code either way.
        if (DeviceUtils.isVivo() || DeviceUtils.isLenovo()) {
            try {
                activity.startActivityForResult(
                    Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.packageName)
                    ), 111
                )
            } catch (e: Exception) {
                Log.d("FloatWindowUtils", ":e.getMessage()=" + e.message)
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivityForResult(intent, 111)
                } catch (e1: Exception) {
                    Log.d("FloatWindowUtils", ":e1.getMessage()=" + e1.message.toString())
                }

            }

        } else {
            try {
                activity.startActivityForResult(
                    Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.packageName)
                    ), 111
                )
            } catch (e: Exception) {
                // On other devices a failure is only logged and no fallback screen is tried.
                Log.d("FloatWindowUtils", ":e.getMessage()=" + e.message)
            }

        }
    }

    @JvmStatic
    fun showPermissionReqDialog(
        activity: FragmentActivity
    ) {

        // The positive button calls reqOverlayPermission; the negative button has a null listener,
        // so it only dismisses the dialog.
        val alertDialogBuilder =
            AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        alertDialogBuilder.setMessage(activity.resources.getString(R.string.PermissionDrawAboveOtherAppsForFloating))
        alertDialogBuilder.setTitle(activity.resources.getString(R.string.AuthorizedAccess))
            .setPositiveButton(activity.resources.getString(R.string.PermissionOpenSettings)
            ) { dialog, which -> reqOverlayPermission(activity) }
            .setNegativeButton(
                activity.resources.getString(R.string.cancel),
                null
            )
        alertDialogBuilder.show()
    }

    @JvmStatic
    fun initFloatWindow(
        clickListener: View.OnClickListener?,
        clickOnCenterListener: View.OnClickListener
    ) {
        // Inflated with the application context, so the root view holds no reference to an
        // activity.
        val floatingWindowRoot: View =
            View.inflate(WebApplication.getInstance().application, R.layout.floating_view_layout, null)
        // The empty listener makes the root clickable, so it consumes taps without acting on them.
        floatingWindowRoot.setOnClickListener(View.OnClickListener { })
        try {
            // Places the window's right edge on the screen's right edge. For example, a 1080
            // px-wide screen with 300 dp equal to 900 px gives x = 180.
            val x =DeviceUtils.getRealScreenSize().x -VIDEO_VIEW_FLOATING_WIDTH
            val y = DeviceUtils.dp(67f)
            FloatWindow_in_sdk.with(WebApplication.getInstance().application)
                ?.setView(floatingWindowRoot)
                ?.setWidth(VIDEO_VIEW_FLOATING_WIDTH) //设置控件宽高
                ?.setHeight(VIDEO_VIEW_FLOATING_HEIGHT)
                ?.setX(x) //设置控件初始位置
                ?.setY(y)
                ?.setViewStateListener(object : ViewStateListener_in_sdk {
                    override fun onPositionUpdate(x: Int, y: Int) {

                    }

                    override fun onShow() {

                    }

                    override fun onDismiss() {

                    }

                    override fun onMoveAnimStart() {

                    }

                    override fun onMoveAnimEnd() {

                    }

                    // Routes a tap on the centre button to clickOnCenterListener and any other tap
                    // to clickListener, both receiving the inflated root view.
                    override fun onClick(isCenterButton: Boolean) {
                        if (isCenterButton) {
                            if (clickOnCenterListener != null) {
                                clickOnCenterListener.onClick(floatingWindowRoot)
                            }
                        } else {
                            if (clickListener != null) {
                                clickListener.onClick(floatingWindowRoot)
                            }
                        }
                    }
                })
                ?.setMoveStyle(500, BounceInterpolator())
                ?.setDesktopShow(false) //桌面显示
                ?.build()
        } catch (e: Exception) {
            // Build failures are logged only when they carry a message; addObserver still runs
            // afterwards.
            val message = e.message
            if (message != null) {
                Log.e("FloatWindowUtils", message)
            }
        }

        addObserver()
    }


    /**
     * Appends a PlayerViewHandler, links each handler to the one after it, and makes the first
     * entry the head.
     */
    private fun initHandlers() {
        if (handlers == null) {
            handlers = ArrayList()
        }
        handlers.add(PlayerViewHandler())
        val len = handlers.size - 1
        if (len >= 0) {
            // For handlers A, B, C this links A to B at i = 1 and B to C at i = 2. With the single
            // handler added above, no links are made.
            for (i in 0..len) {
                if (i > 0) {
                    val pre_handler = handlers[i - 1] as BaseAddHandler_in_sdk
                    val last_handler = handlers[i] as BaseAddHandler_in_sdk
                    pre_handler.setNextHandler(last_handler)
                }
                if (i == len) break
            }
        }

        // The add above guarantees at least one entry, so index 0 exists.
        firstHandler = handlers[0]
    }

    @JvmStatic
    fun insertFloating(playerView: Any): Boolean {
        var insertSuccess = false
        try {
            // If the head is not a PlayerViewHandler, the safe cast gives null and insertSuccess
            // stays false.
            val handler = firstHandler as? PlayerViewHandler
            if (handler != null) {
                // A null result makes !! throw; the catch below logs it and the result stays
                // false.
                insertSuccess = handler.handlerAddPlayerView(playerView)!!
            }
        } catch (e: Exception) {
            Log.e("FloatWindowUtils", "insertFloating error: $e")
        }

        // The window is shown only after a successful insert.
        if (insertSuccess) {
            if (FloatWindow_in_sdk.get() != null) {
                FloatWindow_in_sdk.get()?.show()
            }
        }
        return insertSuccess
    }
}
