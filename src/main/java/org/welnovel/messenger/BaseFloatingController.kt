/*
 * Base class for overlay windows that belong to a chat, a user or an encrypted chat.
 * addView(chatId, userId, encId) takes the first nonzero id and resolves its entity from the
 * MessagesController cache, or else from storage. It then sets dialog_id, builds overlay layout
 * params into windowParams and attaches the view that the subclass returns from createView(). The
 * other view helpers pass views and params straight to windowManager, which only addView(chatId,
 * userId, encId) assigns. Until that call they do nothing.
 */
package org.welnovel.messenger

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import org.welnovel.tgnet.TLRPC
import java.util.concurrent.Semaphore

abstract class BaseFloatingController {

    protected var currentUser: TLRPC.User? = null
    protected var currentChat: TLRPC.Chat? = null
    protected var currentEncryptedChat: TLRPC.EncryptedChat? = null
    /**
     * Set only by a successful addView(chatId, userId, encId) call. If the entity can't be loaded,
     * the call returns early and this keeps its previous value.
     */
    protected var dialog_id: Long = 0
    /**
     * Null until the first addView(chatId, userId, encId) call. The safe calls in the helper
     * methods then skip silently.
     */
    protected var windowManager: WindowManager? = null
        private set
    /**
     * A new object is stored on each call that gets past entity loading. It stays null or stale if
     * that call returns early.
     */
    private var windowParams: WindowManager.LayoutParams? = null

    fun getWindowParams():WindowManager.LayoutParams?{
        return windowParams
    }

    /**
     * The ids are checked in the order chatId, userId, encId, and only the first nonzero one is
     * used. If all are zero, no entity is loaded and the view is still added.
     */
    fun addView(chatId:Int = 0,userId:Int = 0,encId:Int = 0) {
        if (windowManager == null) {
            windowManager = ApplicationLoader.applicationContext.getSystemService(Context.WINDOW_SERVICE)   as WindowManager
        }

        // Entities missing from the cache are loaded from storage, blocking until the storage queue is done
        if (chatId != 0) {
            currentChat = MessagesController.getInstance().getChat(chatId)
            if (currentChat == null) {
                // The semaphore starts with zero permits, so acquire() holds the calling thread
                // until the storage runnable has assigned the field and released it.
                val semaphore = Semaphore(0)
                MessagesStorage.getInstance().storageQueue.postRunnable {
                    currentChat = MessagesStorage.getInstance().getChat(chatId)
                    semaphore.release()
                }
                try {
                    semaphore.acquire()
                } catch (e: Exception) {
                    FileLog.e(e)
                }

                // Returning here means no window params are built and no view is added.
                if (currentChat == null) {
                    return
                }
                // The loaded chat is put into the cache, so later lookups find it there.
                MessagesController.getInstance().putChat(currentChat, true)
            }
            // For example, chatId 5 gives dialog_id -5, while chatId -5 gives makeBroadcastId(-5).
            dialog_id = if (chatId > 0) {
                -chatId.toLong()
            } else {
                AndroidUtilities.makeBroadcastId(chatId)
            }
        }else if (userId != 0) {
            currentUser = MessagesController.getInstance().getUser(userId)
            if (currentUser == null) {
                val semaphore = Semaphore(0)
                MessagesStorage.getInstance().storageQueue.postRunnable {
                    currentUser = MessagesStorage.getInstance().getUser(userId)
                    semaphore.release()
                }
                try {
                    semaphore.acquire()
                } catch (e: Exception) {
                    FileLog.e(e)
                }
                if (currentUser == null) {
                    return
                }
                MessagesController.getInstance().putUser(currentUser, true)
            }
            dialog_id = userId.toLong()
        }
        else if (encId != 0) {
            currentEncryptedChat = MessagesController.getInstance().getEncryptedChat(encId)
            if (currentEncryptedChat == null) {
                val semaphore = Semaphore(0)
                MessagesStorage.getInstance().storageQueue.postRunnable {
                    currentEncryptedChat = MessagesStorage.getInstance().getEncryptedChat(encId)
                    semaphore.release()
                }
                try {
                    semaphore.acquire()
                } catch (e: Exception) {
                    FileLog.e(e)
                }

                if (currentEncryptedChat == null) {
                    return
                }
                MessagesController.getInstance().putEncryptedChat(currentEncryptedChat, true)
            }
            // An encrypted chat also needs its peer user, which is looked up the same way by the
            // chat's user_id.
            currentUser = MessagesController.getInstance().getUser(currentEncryptedChat?.user_id)
            if (currentUser == null) {
                val semaphore = Semaphore(0)
                MessagesStorage.getInstance().storageQueue.postRunnable {
                    currentUser = MessagesStorage.getInstance().getUser(currentEncryptedChat?.user_id?:0)
                    semaphore.release()
                }
                try {
                    semaphore.acquire()
                } catch (e: Exception) {
                    FileLog.e(e)
                }
                if (currentUser == null) {
                    return
                }
                MessagesController.getInstance().putUser(currentUser, true)
            }
            // For example, encId 3 gives 3 shl 32 = 12884901888.
            dialog_id = encId.toLong() shl 32
        }

        windowParams =  WindowManager.LayoutParams()
        windowParams?.width =  WindowManager.LayoutParams.WRAP_CONTENT
        windowParams?. height =  WindowManager.LayoutParams.WRAP_CONTENT
        // Anchors the window to the top-right corner with zero offsets.
        windowParams?. gravity= Gravity.TOP or Gravity.RIGHT
        windowParams?. x= 0
        windowParams?. y= 0


        // This is called after the entity fields and dialog_id are set, so the subclass can read
        // them while building the view.
        val view = createView()

        // From API 26, overlays must use TYPE_APPLICATION_OVERLAY, and older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= 26) {
            windowParams?.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            windowParams?.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }

        windowParams?. format= PixelFormat.RGBA_8888
        // The window takes no focus, lets touches outside it pass to windows below, and may extend
        // past the screen edges.
        windowParams?. flags= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        try {
            // Any exception here is logged and not rethrown to the caller.
            windowManager?.addView(view,windowParams)
        }catch (e:Exception){
            FileLog.e(e)
        }
    }

    abstract fun createView(): View

    /**
     * Adds an extra view with caller-supplied params, usually from generateWindowParams().
     */
    fun addView(view: View, params: WindowManager.LayoutParams?) {
        windowManager?.addView(view,params)
    }

    fun updateView(view: View, layoutParams: WindowManager.LayoutParams?) {
        windowManager?.updateViewLayout(view,layoutParams)
    }

    fun removeView(view: View ) {
        windowManager?.removeView(view)
    }

    /**
     * Uses the same settings as addView(chatId, userId, encId) but no gravity. Each call returns a
     * fresh object, which is not stored in windowParams.
     */
    fun generateWindowParams():WindowManager.LayoutParams{
        val windowParams = WindowManager.LayoutParams()
        windowParams.width =  WindowManager.LayoutParams.WRAP_CONTENT
        windowParams. height =  WindowManager.LayoutParams.WRAP_CONTENT
        windowParams. x= 0
        windowParams. y= 0
        if (Build.VERSION.SDK_INT >= 26) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        windowParams. format= PixelFormat.RGBA_8888
        windowParams. flags= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        return windowParams
    }
}
