/*
 * Shows a confirmation dialog for opening a red packet, with the sender's avatar, name and a
 * currency line. Views are inflated and wired in init, so showUser and setListener can be called
 * at any time after construction. Tapping open plays the animation and then notifies the listener,
 * while close only dismisses.
 */
package org.welnovel.ui.pwdRp

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater

import org.welnovel.messenger.R
import org.welnovel.messenger.UserUtils
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.databinding.RedPacketDialogBinding
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AvatarDrawable

/**
 * 红包领取确认弹窗。
 */
class RedPacketDialog(context: Context) : Dialog(context,R.style.CustomDialog) {


    private val binding by lazy { RedPacketDialogBinding.inflate(LayoutInflater.from(context)) }

    /**
     * May stay null, in which case tapping open only plays the animation; that tap never dismisses
     * the dialog.
     */
    private var listener:ConfirmListener? = null

    init{

        binding.apply {
            avatarImage.setRoundRadius(AndroidUtilities.dp(30f))
            senderText.setTextColor(Theme.getColor("key_ffcb92"))
            infoText.setTextColor(Theme.getColor("key_ffcb92"))
            openButton.setOnClickListener {
                animationView.playAnimation()
                listener?.onConfirm()
            }

            closeButton.setOnClickListener {
                this@RedPacketDialog.dismiss()
            }

            // Set to its first frame before setContentView, so the animation starts from the
            // beginning when the open button is first tapped.
            animationView.progress = 0f
            setContentView(root)
        }
    }

    interface ConfirmListener{
        fun onConfirm()
    }

    /**
     * Sets the avatar with 15dp initials, a name cut with length 5, and puts the currency text as
     * given into infoText.
     */
    fun showUser(user: TLRPC.User, currency:String?){
        binding.avatarImage.setImage(UserUtils.getUserPhoto(user,false), "100_100", AvatarDrawable().apply {setInfo(user); setTextSize(AndroidUtilities.dp(15f))})
        val userName = UserUtils.getTruncatedName(user,5)
        binding.senderText.text = LocaleController.formatString(R.string.PwdRpSendFrom,userName)
        binding.infoText.text = currency
    }

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    fun getListener(): ConfirmListener? {
        return listener
    }
}
