/*
 * Base for floating windows drawn over other apps. show resolves the target chat, user or secret
 * chat for an account and computes its dialog id. It then asks the subclass for a view and adds
 * that view at the top right through the system window manager. Each lookup checks the in-memory
 * controller first; on a miss it blocks on the account's storage queue and caches the result. The
 * window manager is fetched only in show, so addView, removeView and updateView do nothing until
 * show has run once.
 */
package org.welnovel.messenger

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import java.util.concurrent.Semaphore
import org.welnovel.tgnet.TLRPC

abstract class WindowOverlay {

    /**
     * Set on the first show and reused after that; it is null before then.
     */
    private var windowManager: WindowManager? = null
    /**
     * Parameters of the window added by show; subclasses can read them, but only show replaces
     * them.
     */
    var layoutParams: WindowManager.LayoutParams? = null
        private set
    /**
     * Each show sets only the fields of its own branch, so values from earlier calls stay in the
     * others.
     */
    protected var chat: TLRPC.Chat? = null
    /**
     * Holds the user found by channelId, or for a secret chat the user behind it.
     */
    protected var channel: TLRPC.User? = null
    protected var user: TLRPC.EncryptedChat? = null
    /**
     * Dialog id of the shown target; it keeps its earlier value, starting at 0, when all three ids
     * are 0.
     */
    protected var dialogId: Long = 0

    /**
     * Called by show after the target fields and dialogId are set, so the view may read them.
     */
    abstract fun createView(): View

    /**
     * Only the first non-zero id among chatId, channelId and userId is used, in that order.
     */
    fun show(
            currentAccount: Int = UserConfig.selectedAccount,
            chatId: Int = 0,
            channelId: Int = 0,
            userId: Int = 0
    ) {
        if (windowManager == null) {
            windowManager = ApplicationLoader.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }

        if (chatId != 0) {
            chat = MessagesController2.getInstance(currentAccount).getChat(chatId)

            if (chat == null) {
                // Not cached: load it on the account queue and block until it is done
                val countDownLatch = Semaphore(0)
                // The semaphore starts with no permits, so acquire blocks the caller until this
                // runnable has run on the storage queue.
                MessagesStorage.getInstance(currentAccount).storageQueue.postRunnable {
                    chat = MessagesStorage.getInstance(currentAccount).getChat(chatId)
                    countDownLatch.release()
                }
                try {
                    countDownLatch.acquire()
                } catch (e: Exception) {
                    FileLog.error(e)
                }

                // Nothing was found in storage either, so no view is created or added.
                if (chat == null) {
                    return
                }

                // Cache the loaded chat so the next show finds it without blocking.
                MessagesController2.getInstance(currentAccount).putChat(chat!!, true)
            }
            // Positive chat ids are negated, e.g. chatId 42 gives -42; other values go through
            // AndroidUtilities.toDialogId.
            dialogId = if (chatId > 0) -chatId.toLong() else AndroidUtilities.toDialogId( chatId)
        } else if (channelId != 0) {
            channel = MessagesController2.getInstance(currentAccount).getUser(channelId)

            if (channel == null) {
                val countDownLatch = Semaphore(0)
                MessagesStorage.getInstance(currentAccount).storageQueue.postRunnable {
                    channel = MessagesStorage.getInstance(currentAccount).getUser(channelId)
                    countDownLatch.release()
                }

                try {
                    countDownLatch.acquire()
                } catch (e: Exception) {
                    FileLog.error(e)
                }

                if (channel == null) {
                    return
                }

                MessagesController2.getInstance(currentAccount).putUser(channel!!, true)
            }

            // A user id is its own dialog id, e.g. 7 stays 7.
            dialogId = channelId.toLong()
        } else if (userId != 0) {
            user = MessagesController2.getInstance(currentAccount).getEncryptedChat(userId)

            if (user == null) {
                val countDownLatch = Semaphore(0)
                MessagesStorage.getInstance(currentAccount).storageQueue.postRunnable {
                    user = MessagesStorage.getInstance(currentAccount).getEncryptedChat(userId)
                    countDownLatch.release()
                }

                try {
                    countDownLatch.acquire()
                } catch (e: Exception) {
                    FileLog.error(e)
                }

                if (user == null) {
                    return
                }

                MessagesController2.getInstance(currentAccount).putEncryptedChat(user!!, true)
            }

            // A secret chat also needs its user's entry; if that cannot be loaded, show returns
            // without adding a view.
            channel = MessagesController2.getInstance(currentAccount).getUser(user?.user_id)
            if (channel == null) {
                val countDownLatch = Semaphore(0)
                MessagesStorage.getInstance(currentAccount).storageQueue.postRunnable {
                    channel = MessagesStorage.getInstance(currentAccount).getUser(user?.user_id ?: 0)
                    countDownLatch.release()
                }

                try {
                    countDownLatch.acquire()
                } catch (e: Exception) {
                    FileLog.error(e)
                }

                if (channel == null) {
                    return
                }

                MessagesController2.getInstance(currentAccount).putUser(channel!!, true)
            }
            // A secret chat's id goes in the high 32 bits, e.g. userId 5 gives 21474836480.
            dialogId = userId.toLong() shl 32
        }

        // Top-right gravity with offsets of 0 pins the window to that corner.
        layoutParams = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP or Gravity.RIGHT
            x = 0
            y = 0
        }

        val view = createView()
        // From Android 8.0 on, overlay windows must use TYPE_APPLICATION_OVERLAY; older releases
        // take TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams?.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams?.type = WindowManager.LayoutParams.TYPE_PHONE
        }
        layoutParams?.format = PixelFormat.RGBA_8888
        // The overlay takes no key focus, lets touches outside it reach windows behind, and may
        // extend past the screen edges.
        layoutParams?.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        try {
            // A failed add is only logged, and layoutParams stays set even so.
            windowManager?.addView(view, layoutParams)
        } catch (e: Exception) {
            FileLog.error(e)
        }
    }

    /**
     * Builds the same window settings as show but without gravity, and stores nothing; it is meant
     * for views the subclass adds itself through addView.
     */
    fun createLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        x = 0
        y = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE
        }
        format = PixelFormat.RGBA_8888
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    }

    fun addView(view: View, layoutParams: WindowManager.LayoutParams?) {
        windowManager?.addView(view, layoutParams)
    }

    fun removeView(view: View) {
        windowManager?.removeView(view)
    }

    /**
     * Applies new params, such as a changed x or y, to a view that has already been added.
     */
    fun updateView(view: View, layoutParams: WindowManager.LayoutParams?) {
        windowManager?.updateViewLayout(view, layoutParams)
    }

    protected fun getWindowManager(): WindowManager? {
        return windowManager
    }
}
