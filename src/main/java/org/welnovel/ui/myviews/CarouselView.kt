/*
 * Keeps a copy of the given users and an index into it, and shows the avatar at that index. While
 * running, a single posted Runnable advances the index, shows the avatar and posts itself again.
 * stop() cancels that post, and detaching from the window also stops the carousel. The observer is
 * registered only while the view is attached, so notifications start or stop it only then.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserObject
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper

/**
 * Shows the avatars of a list of users one after the other, a new one every two seconds while it
 * runs. A carouselViewAnimate notification stops it (0) or starts it again (START).
 */
class CarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs), NotificationCenter.NotificationCenterDelegate {

    companion object {
        const val START = 1
        private const val INTERVAL = 2000L
    }

    private val imageView = BackupImageView(context)
    private val users = ArrayList<TLRPC.User>()
    private var index = 0
    private var running = false
    /**
     * One Runnable instance is kept so that removeCallbacks in stop() can cancel the pending post.
     */
    private val next = Runnable { showNext() }

    init {
        addView(imageView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
    }

    fun setData(list: Collection<TLRPC.User>) {
        users.clear()
        users.addAll(list)
        index = 0
        show()
        // setData never starts the timer itself. With two or more users a running carousel keeps
        // going from index 0, and with fewer it is stopped.
        if (users.size < 2) {
            stop()
        }
    }

    /** Turns to the next avatar every two seconds; one avatar or none stays as it is. */
    fun start() {
        if (running || users.size < 2) {
            return
        }
        running = true
        // The first change comes one interval after start(), and showNext reposts itself after
        // each change.
        postDelayed(next, INTERVAL)
    }

    fun stop() {
        running = false
        removeCallbacks(next)
    }

    private fun showNext() {
        // A post that still fires after stop() or after the list was emptied does nothing and is
        // not reposted.
        if (!running || users.isEmpty()) {
            return
        }
        // Wraps around: with three users, index 2 goes to 0.
        index = (index + 1) % users.size
        show()
        postDelayed(next, INTERVAL)
    }

    private fun show() {
        // An empty list gives null here, which clears the image.
        val user = users.getOrNull(index)
        if (user == null) {
            imageView.setImageDrawable(null)
        } else {
            imageView.setImage(UserObject.getPhoto(user, false) as TLObject?, "50_50", AvatarDrawable(user))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        NotificationCenter.getInstance(UserConfig.selectedAccount).addObserver(this, NotificationCenter.carouselViewAnimate)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NotificationCenter.getInstance(UserConfig.selectedAccount).removeObserver(this, NotificationCenter.carouselViewAnimate)
        // Detaching stops the timer, and reattaching does not restart it. Only start() or a START
        // notification does.
        stop()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.carouselViewAnimate && args.size > 1) {
            // The second argument decides: START starts the carousel, and any other value stops
            // it. Notifications with fewer than two arguments are ignored.
            if (args[1] == START) start() else stop()
        }
    }
}
