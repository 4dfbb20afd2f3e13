/*
 * A bot float action is shown as a 44dp-wide centered item holding an icon and a themed title. The
 * caller sets animatorType first, then starts the animators that getShowAnim and getDismissAnim
 * return. Type 1 spins the icon and toggles the name and width, type 2 fades and slides the whole
 * row, and any other value yields an empty animator.
 */
package org.welnovel.ui.myviews

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.core.view.isVisible
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.databinding.ItemFloatBotMenuBinding
import org.welnovel.tgnet.PTRPC2
import org.welnovel.ui.ActionBar.Theme

class MenuItemView(context: Context, info: PTRPC2.PT_BotFloatAction) : LinearLayout(context,null) {

    /**
     * Inflated without attaching, so init can add it as the only child.
     */
    val binding by lazy {
        ItemFloatBotMenuBinding.inflate(LayoutInflater.from(context), this, false)
    }
    var animatorType = 0
        set(value) {
            field = value
            // Type 2 starts hidden, 20dp low and transparent, which is the state getShowAnim
            // animates away from.
            if (value == 2) {
                binding.root.alpha = 0f
                binding.root.translationY = AndroidUtilities.dpf2(20f)
            }
        }

    init {
        // A null or non-numeric icon string becomes -1.
        binding.img.setImageDrawable(getBotFloatActionIconDrawable(info.icon?.toIntOrNull() ?: -1))
        binding.name.text = info.title
        binding.name.setTextColor(Theme.getColor("key_chat_bot_menu_text"))
        layoutParams = LinearLayout.LayoutParams(AndroidUtilities.dp(44f), ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        addView(binding.root)
    }

    fun dismiss() {
        isVisible =false
    }

    fun hideName() {
        binding.name.isVisible = false
        // Narrows the existing layout params in place, leaving room for the icon alone.
        layoutParams.width = AndroidUtilities.dp(20f)
    }

    fun getShowAnim(isStartSide: Boolean): ValueAnimator {
        return when (animatorType) {
            1 -> {
                // Show spins one way and dismiss spins the other, depending on the side.
                ObjectAnimator.ofFloat(binding.img, "rotation",0f,if(isStartSide) 360f else -360f).apply {
                    duration = 600
                    // This runs when the animator is built, so width and name come back before the
                    // spin plays.
                    layoutParams.width = AndroidUtilities.dp(44f)
                    binding.name.isVisible = true
                }
            }

            2 -> {
                // Only end values are given, so the animation starts from the current values, for
                // example alpha 0 to 1.
                val alpha1 = PropertyValuesHolder.ofFloat("alpha", 1f)
                val translationY1 = PropertyValuesHolder.ofFloat("translationY", 0f)
                ObjectAnimator.ofPropertyValuesHolder(binding.root, alpha1, translationY1).apply {
                    interpolator = OvershootInterpolator()
                    this@MenuItemView.isVisible =true
                }
            }

            else -> {
                ValueAnimator()
            }
        }
    }

    fun getDismissAnim(isStartSide: Boolean): ValueAnimator {
        return when (animatorType) {
            1 -> {
                ObjectAnimator.ofFloat(binding.img, "rotation",0f,if(isStartSide) -360f else 360f).apply {
                    duration = 600
                }.also {
                    // The name hides as soon as the animator is made, not when it ends.
                    hideName()
                }
            }

            2 -> {
                val alpha2 = PropertyValuesHolder.ofFloat("alpha", 0f)
                val translationY2 = PropertyValuesHolder.ofFloat("translationY", AndroidUtilities.dpf2(20f))
                // This reverses the type 2 show, back to 20dp low and transparent.
                ObjectAnimator.ofPropertyValuesHolder(binding.root, alpha2, translationY2)
            }

            else -> {
                // Has no values or target, so starting it moves nothing.
                ValueAnimator()
            }
        }
    }
}
