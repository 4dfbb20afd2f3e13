/*
 * Receives shares from other apps and hosts an ActionBarLayout that fills the window. onCreate
 * builds the layout first and then routes the intent by action and MIME type. A single shared
 * image opens the moments send screen, and its file path is then posted through
 * NotificationCenter. Every ActionBarLayoutDelegate callback here returns false.
 */
package org.welnovel.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.ActionBar.ActionBarLayout
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.moment.ui.MomentsSendActivity

class ShareToMomentsActivity : FragmentActivity(),
    ActionBarLayout.ActionBarLayoutDelegate {

    private var actionBarLayout: ActionBarLayout? = null

    /**
     * This list is passed to actionBarLayout.init in onCreate, and nothing else in this activity
     * touches it.
     */
    private val mainFragmentsStack = ArrayList<BaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        actionBarLayout = ActionBarLayout(this)
        // init runs before any routing of the share, so the layout is set up before dealPicStream
        // presents a fragment on it.
        actionBarLayout!!.init(mainFragmentsStack)
        setContentView(actionBarLayout)

        // setContentView has already given the layout its params, so they are non-null here;
        // forcing both sides to MATCH_PARENT makes the layout fill the window.
        val relativeLayoutParams = actionBarLayout!!.layoutParams
        relativeLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        relativeLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        actionBarLayout!!.layoutParams = relativeLayoutParams


        val intent = intent
        val action = intent.action
        val type = intent.type
        // For example, one shared JPEG arrives as ACTION_SEND with type image/jpeg and goes to
        // dealPicStream. Any other action, or a null type, is ignored.
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                dealTextMessage(intent)
            } else if (type.startsWith("image/")) {
                dealPicStream(intent)
            }

        } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
            // With ACTION_SEND_MULTIPLE only image types are routed, so several text items do
            // nothing.
            if (type.startsWith("image/")) {
                dealMultiplePicStream(intent)
            }

        }
    }

    private fun dealTextMessage(intent: Intent) {

        val shareText = intent.getStringExtra(Intent.EXTRA_TEXT)
        val shareTitle = intent.getStringExtra(Intent.EXTRA_TITLE)

    }

    private fun dealPicStream(intent: Intent) {

        val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        val momentsSendActivity = MomentsSendActivity(null)
        actionBarLayout!!.presentFragment(momentsSendActivity)
        // The send screen takes the picture as it takes one from the camera screen.
        AndroidUtilities.getPath(imageUri)?.let {
            // If getPath returns null, nothing is posted and the send screen stays open without
            // this image.
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.friendCirclePhotograph, it)
        }




    }


    private fun dealMultiplePicStream(intent: Intent) {
        val imageUris = intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
    }

    override fun onPreIme(): Boolean {
        return false
    }

    override fun needPresentFragment(
        fragment: BaseFragment?,
        removeLast: Boolean,
        forceWithoutAnimation: Boolean,
        layout: ActionBarLayout?
    ): Boolean {
        return false
    }

    override fun needAddFragmentToStack(fragment: BaseFragment?, layout: ActionBarLayout?): Boolean {
        return false
    }

    override fun needCloseLastFragment(layout: ActionBarLayout?): Boolean {
        return false
    }

    override fun onRebuildAllFragments(layout: ActionBarLayout?) {}


}
