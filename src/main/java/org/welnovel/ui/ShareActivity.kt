/*
 * Receives share intents from other apps and routes them by action and MIME type. Plain text opens
 * a chat picker and is sent to each chat picked. One or more images open the moments send screen,
 * and each image path is delivered to that screen as a posted notification. onCreate first fills
 * the window with an ActionBarLayout that starts with no fragments. Any other action or type
 * leaves that layout empty. The delegate callbacks do nothing or return false.
 */
package org.welnovel.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.SendMessagesHelper
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.ActionBarLayout
import org.welnovel.ui.moment.ui.MomentsSendActivity

class ShareActivity : BaseActivity(), ActionBarLayout.ActionBarLayoutDelegate {
    private var actionBarLayout: ActionBarLayout? = null
    /**
     * Passed to actionBarLayout.init; it starts empty.
     */
    private val fragments = ArrayList<ActionBarFragment>()

    public override fun onRebuildFragments(layout: ActionBarLayout?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        actionBarLayout = ActionBarLayout(this)
        actionBarLayout!!.init(fragments)
        setContentView(actionBarLayout)
        val layoutParams = actionBarLayout!!.layoutParams
        // -1 is MATCH_PARENT, so the layout fills the window in both directions.
        layoutParams.width = -1
        layoutParams.height = -1
        actionBarLayout!!.layoutParams = layoutParams

        val intent = intent
        val action = intent.action
        val type = intent.type

        // Intents without a MIME type are ignored.
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                handleSendText(intent)
            } else if (type.startsWith("image/")) {
                handleSendImage(intent)
            }
        } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
            if (type.startsWith("image/")) {
                handleMultipleImages(intent)
            }
        }
    }

    /**
     * Every delegate hook below returns false.
     */
    override fun onPreIssueLayout(layout: ActionBarLayout?): Boolean {
        return false
    }

    override fun onPresentFragment(fragment: ActionBarFragment?, removeLast: Boolean, forceWithoutAnimation: Boolean, layout: ActionBarLayout?): Boolean {
        return false
    }

    override fun onRemoveFragment(fragment: ActionBarFragment?, layout: ActionBarLayout?): Boolean {
        return false
    }

    override fun needCloseLastFragment(): Boolean {
        return false
    }

    private fun handleSendText(intent: Intent) {
        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        val subject = intent.getStringExtra(Intent.EXTRA_TITLE)
        // The text goes to each chat picked from the chat list.
        val fragment = DialogListActivity()
        fragment.arguments = Bundle()
        fragment.setCallback { selectedDialogs ->
            for (did in selectedDialogs) {
                // One message per selected dialog id, sent from the currently selected account.
                SendMessagesHelper.getInstance(UserConfig.selectedAccount).sendMessage(sharedText, did, null, null, true, null, null, null)
            }
        }
        actionBarLayout!!.presentFragment(fragment)
    }

    private fun handleSendImage(intent: Intent) {
        // Null when the intent carries no stream extra.
        val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        val fragment = MomentsSendActivity(null)
        // The screen is presented before the path is posted, so the notification is sent while the
        // send screen is already shown.
        actionBarLayout!!.presentFragment(fragment)
        // The send screen takes the picture as it takes one from the camera screen.
        AndroidUtilities.getPath(imageUri)?.let {
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCirclePhotograph, it)
        }
    }

    private fun handleMultipleImages(intent: Intent) {
        // Null when the extra is missing, in which case the loop below is skipped.
        val imageUris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
        val fragment = MomentsSendActivity(null)
        actionBarLayout!!.presentFragment(fragment)
        // Each picture reaches the send screen as a single shared one does.
        imageUris?.forEach { imageUri ->
            AndroidUtilities.getPath(imageUri)?.let {
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCirclePhotograph, it)
            }
        }
    }
}
