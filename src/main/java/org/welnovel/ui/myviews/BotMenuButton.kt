/*
 * Builds a 44dp-wide button that shows a bot command's icon and title, with collapse and expand
 * animators whose behaviour depends on mode. In mode 1 the icon spins a full turn while the title
 * is removed or restored, which also changes the button's width. In mode 2 the content fades and
 * slides down, or comes back up. Set mode before asking for an animator: these methods only build
 * the animator, and the caller must start it.
 */
package org.welnovel.ui.myviews

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.databinding.BotMenuButtonBinding
import org.welnovel.tgnet.TlObjects.BotCommand
import org.welnovel.ui.ActionBar.Theme

class BotMenuButton(context: Context, info: BotCommand) :
    LinearLayout(context, null) {
    /**
     * Inflated without attaching to this view, then added by hand in init; the lazy delegate
     * inflates it on first access, which is the first line of init.
     */
    val binding by lazy { BotMenuButtonBinding.inflate(LayoutInflater.from(context), this, false) }

    // 1: the icon rotates and the title hides, 2: the button fades and slides
    var mode: Int = 0
        set(value) {
            field = value

            // Setting mode 2 puts the content straight into its collapsed state (invisible and
            // 20dp down), which is the start point the expand animator moves it back from.
            if (mode == 2){
                binding.root.apply {
                    alpha = 0f
                    translationY = AndroidUtilities.dpf(20f)
                }
            }
        }

    init {
        binding.image.setImageDrawable(getBotFloatActionIconDrawable(info.icon))
        binding.title.text = info.title
        binding.title.setTextColor(Theme.getColor("key_chat_bot_menu_text"))

        layoutParams =
            LinearLayout.LayoutParams(AndroidUtilities.dp(44f), ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        addView(binding.root)
    }

    fun hide(){
        this.visibility = View.GONE
    }

    fun collapseAnimator(isStartSide: Boolean): ValueAnimator {
        var animator = ValueAnimator()

        // Any other mode, including the default 0, returns a plain ValueAnimator with no target or
        // values.
        when (mode) {
            1 -> {
                // On the start side, collapse turns the icon -360 degrees and expand turns it
                // +360; on the other side both signs are reversed.
                animator = ObjectAnimator.ofFloat(binding.image, "rotation", 0f, if (isStartSide) -360f else 360f).apply {
                    duration = 600
                }

                // The title is hidden at once, not during the spin, so the width drops to 20dp
                // before the caller even starts the animator.
                hideTitle()
            }

            2 -> {
                val alpha = PropertyValuesHolder.ofFloat("alpha", 0f)
                val translationY = PropertyValuesHolder.ofFloat("translationY", AndroidUtilities.dpf(20f))
                animator = ObjectAnimator.ofPropertyValuesHolder(binding.root, alpha, translationY)
            }
        }

        return animator
    }

    fun expandAnimator(isStartSide: Boolean): ValueAnimator {
        var animator = ValueAnimator()

        when (mode) {
            1 -> {
                animator = ObjectAnimator.ofFloat(binding.image, "rotation", 0f, if (isStartSide) 360f else -360f).apply {
                    duration = 600
                }

                // Restores the 44dp width from init that hideTitle cut to 20dp.
                layoutParams.width = AndroidUtilities.dp(44f)
                binding.title.visibility = View.VISIBLE
            }

            2 -> {
                val alpha = PropertyValuesHolder.ofFloat("alpha", 1f)
                val translationY = PropertyValuesHolder.ofFloat("translationY", 0f)
                animator = ObjectAnimator.ofPropertyValuesHolder(binding.root, alpha, translationY).apply {
                    interpolator = OvershootInterpolator()
                }
                // The whole button is made visible again in case hide() set it to GONE.
                visibility = View.VISIBLE
            }
        }

        return animator
    }

    fun hideTitle(){
        binding.title.visibility = View.GONE
        layoutParams.width = AndroidUtilities.dp(20f)
    }
}
