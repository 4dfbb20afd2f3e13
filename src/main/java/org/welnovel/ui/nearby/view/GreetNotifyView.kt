/*
 * A rounded horizontal pill that holds a small avatar, a count text and an arrow icon.
 * updateGreetCount fills the pill from notification data and pops it in with a scale animation, or
 * hides it when there is nothing to show. The AnimatorSet is built on the first pop and reused
 * after that. It starts only when the view goes from GONE to VISIBLE, so updates while the pill is
 * already shown only refresh the text and avatar.
 */
package org.welnovel.ui.nearby.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NearbyNotifyData
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper

class GreetNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The three child references are nullable but are assigned in init, before any update can
     * reach them.
     */
    var avatarView: BackupImageView? = null
    var countView: TextView? = null
    var animatorSet: AnimatorSet? = null

    init {
        val bg = GradientDrawable().apply {
            cornerRadius = AndroidUtilities.dp(15f).toFloat()
            setColor(Theme.getColor("key_greeter_notifybg"))
        }
        background = bg
        gravity = Gravity.CENTER
        orientation = LinearLayout.HORIZONTAL
        avatarView = BackupImageView(context).apply {
            setRoundRadius(AndroidUtilities.dp(10f))
            addView(this, LayoutHelper.createLinear(20, 20, 5f, 0f, 0f, 0f))
        }
        // Inside apply, this is the child view. TextView and ImageView have no addView, so the
        // call goes to this LinearLayout and appends the child.
        countView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            setTextColor(Theme.getColor("key_shareGameTitle"))
            addView(this, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5f, 0f, 0f, 0f))
        }
        ImageView(context).apply {
            setImageResource(R.drawable.btn_newchat_arrow_r)
            addView(this, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, 10, 5f, 0f, 5f, 0f))
        }
    }

    /**
     * The placeholder drawable gets the uid and name only when data is present. With null data the
     * drawable is left without info, and the location passed to setImage is null.
     */
    private fun bindAvatar(notifyData: NearbyNotifyData?) {
        val avatarDrawable = AvatarDrawable()
        avatarDrawable.setRadius(AndroidUtilities.dp(8f))
        if (notifyData != null) {
            avatarDrawable.setInfo(notifyData.uid, notifyData.first_name, notifyData.last_name, false, null)
        }
        avatarView?.setImage(notifyData?.fileLocation, "20_20", avatarDrawable)
    }

    fun updateGreetCount(notifyData: NearbyNotifyData?) {
        // A null notification or a count of zero or less takes the hide branch.
        if (notifyData != null && notifyData.count > 0) {
            countView?.let {
                it.text = String.format(LocaleController.getString("greetNotifyCount", R.string.greetNotifyCount), notifyData.count)
            }
            bindAvatar(notifyData)
            // The pop plays only on a GONE to VISIBLE transition. Scale is set to 0 before the
            // view becomes visible, so it never shows at full size before growing. Both axes
            // animate 0 → 1.2 → 1 over 300 ms, which overshoots slightly.
            if (visibility == GONE) {
                scaleX = 0f
                scaleY = 0f
                visibility = VISIBLE
                if (animatorSet == null) {
                    val animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1.2f, 1f)
                    val animatorX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1.2f, 1f)
                    animatorSet = AnimatorSet().apply {
                        playTogether(animatorX, animatorY)
                        duration = 300
                    }
                }
                // Starting again while the set is running would restart the animation, so a
                // running set is left alone.
                if (!animatorSet!!.isRunning) {
                    animatorSet?.start()
                }
            }
        } else {
            // Cancelling mid-pop would leave a partial scale, so full scale is restored before the
            // view is hidden.
            if (animatorSet?.isRunning == true) {
                animatorSet?.cancel()
                scaleX = 1f
                scaleY = 1f
            }
            visibility = View.GONE
        }
    }
}
