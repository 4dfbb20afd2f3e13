/*
 * Shows a subclass's view as a system overlay window tied to one chat, user or secret chat.
 * addView first looks up the record in the MessagesController cache. If it is missing, it blocks
 * the caller until a task posted to the MessagesStorage storageQueue loads the record, then puts
 * it back into the cache. It then sets dialogId, builds top-right, non-focusable overlay params
 * and adds the view from createView. The other helpers forward to the same WindowManager, which is
 * only set once addView(account, ...) has run.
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

abstract class OverlayWindowBase{

    /**
     * Fetched on the first addView(account, ...) call; until then the forwarding helpers below do
     * nothing, because they use a null-safe call.
     */
    protected var windowManager:WindowManager?=null
        private set
    /**
     * Replaced with a new object on every addView(account, ...) call.
     */
    var layoutParams:WindowManager.LayoutParams?=null
        private set

    /**
     * Only the fields matching the id passed to addView are filled, and none are cleared, so
     * values from an earlier call remain.
     */
    protected var dialog:TLRPC.Chat?=null
    protected var chat:TLRPC.User?=null
    protected var user:TLRPC.EncryptedChat?=null
    protected var dialogId:Long = 0

    /**
     * Only the first non-zero id, checked as chatId, then userId, then chatParticipantId, is used.
     * If the record is found neither in the cache nor in storage, the method returns without
     * adding a view. With all ids zero, dialogId keeps its previous value.
     */
    fun addView(account:Int = UserConfig.selectedAccount, chatId:Int = 0, userId:Int = 0, chatParticipantId:Int = 0){
        if(windowManager == null) {
            windowManager = ApplicationLoader.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        if(chatId!=0) {
            dialog = MessagesController.getInstance(account).getChat(chatId)
            if (dialog == null) {
                // Not cached: load it on the storage queue and wait for the result
                val semaphore = Semaphore(0)
                MessagesStorage.getInstance(account).storageQueue.postRunnable {
                    dialog = MessagesStorage.getInstance(account).getChat(chatId)
                    semaphore.release()
                }
                try {
                    // Waits until the posted task releases the permit, so this must not run on the
                    // storageQueue thread itself; an interrupt is only logged, and the null check
                    // below decides.
                    semaphore.acquire()
                } catch (e: Exception) {
                    FileLog.e(e)
                }

                if (dialog == null)
                    return
                // Caching the loaded chat means the next lookup for this id is served from memory.
                MessagesController.getInstance(account).putChat(dialog!!, true)
            }
            // A positive chatId of 5 gives dialogId -5; any other value goes through
            // makeBroadcastId.
            dialogId = if (chatId > 0) -chatId.toLong() else AndroidUtilities.makeBroadcastId(chatId)
        }else if(userId!=0){
            chat = MessagesController.getInstance(account).getUser(userId)

            if (chat == null) {
                val semaphore = Semaphore(0)
                MessagesStorage.getInstance(account).storageQueue.postRunnable {
                    chat = MessagesStorage.getInstance(account).getUser(userId)
                    semaphore.release()
                }
                try {
                    semaphore.acquire()
                } catch (e: Exception) {
                    FileLog.e(e)
                }

                if (chat == null)
                    return
                MessagesController.getInstance(account).putUser(chat!!, true)
            }
            dialogId = userId.toLong()
        }else if(chatParticipantId!=0){
            user = MessagesController.getInstance(account).getEncryptedChat(chatParticipantId)
            if (user == null) {
                val semaphore = Semaphore(0)
                MessagesStorage.getInstance(account).storageQueue.postRunnable {
                    user = MessagesStorage.getInstance(account).getEncryptedChat(chatParticipantId)
                    semaphore.release()
                }
                try {
                    semaphore.acquire()
                } catch (e: Exception) {
                    FileLog.e(e)
                }

                if (user == null)
                    return
                MessagesController.getInstance(account).putEncryptedChat(user!!, true)
            }
            // The secret chat's user record is also needed before showing the view.
            chat = MessagesController.getInstance(account).getUser(user?.user_id)
            if (chat == null) {
                val semaphore = Semaphore(0)
                MessagesStorage.getInstance(account).storageQueue.postRunnable {
                    chat = MessagesStorage.getInstance(account).getUser(user?.user_id?:0)
                    semaphore.release()
                }
                try {
                    semaphore.acquire()
                } catch (e: Exception) {
                    FileLog.e(e)
                }

                if (chat == null)
                    return
                MessagesController.getInstance(account).putUser(chat!!, true)
            }
            // A secret chat's id goes into the high 32 bits
            dialogId = (chatParticipantId.toLong() shl 32)
        }
        // RIGHT or TOP gravity with x and y at 0 anchors the window to the top-right corner.
        layoutParams = WindowManager.LayoutParams()
        layoutParams!!.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams!!.gravity = Gravity.RIGHT or Gravity.TOP
        layoutParams!!.x = 0
        layoutParams!!.y = 0

        // Called after the records and dialogId are set, so the subclass can read them while
        // building its view.
        val view = createView()

        // TYPE_APPLICATION_OVERLAY is used from API 26, where TYPE_SYSTEM_ALERT is no longer
        // allowed for app overlays.
        layoutParams!!.type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        layoutParams!!.format = PixelFormat.RGBA_8888
        // NOT_FOCUSABLE leaves key input with the window beneath, NOT_TOUCH_MODAL lets touches
        // outside the view pass through, and LAYOUT_NO_LIMITS allows placement past the screen
        // edges.
        layoutParams!!.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams!!.flags = layoutParams!!.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS

        // A failure to add the window is logged and swallowed, so the caller gets no signal that
        // nothing appeared.
        try {
            windowManager?.addView(view, layoutParams)
        } catch (e: Exception) {
            FileLog.e(e)
        }
    }

    abstract fun createView(): View

    /**
     * Adds an extra view with the caller's params as given.
     */
    fun addView(view: View, params: WindowManager.LayoutParams?) {
        windowManager?.addView(view,params)
    }

    /**
     * Same type, format and flags as addView(account, ...), but no gravity is set.
     */
    fun createDefaultLayoutParams() = WindowManager.LayoutParams().apply {
        this.width = WindowManager.LayoutParams.WRAP_CONTENT
        this.height = WindowManager.LayoutParams.WRAP_CONTENT
        this.x = 0
        this.y = 0

        this.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        this.format = PixelFormat.RGBA_8888
        this.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        this.flags = this.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    }

    /**
     * The view must have been added through this same WindowManager.
     */
    fun removeView(view: View) {
        windowManager?.removeView(view)
    }

    /**
     * Applies changed params, such as a new x or y, to a view already added.
     */
    fun updateView(view: View, params: WindowManager.LayoutParams?) {
        windowManager?.updateViewLayout(view,params)
    }

}
