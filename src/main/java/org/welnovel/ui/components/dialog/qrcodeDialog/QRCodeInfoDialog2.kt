/*
 * Shows a dialog inflated from a QR code info layout, holding a rounded profile photo view and a
 * QR code image view. onCreate inflates the layout, binds the views in findView and then sets the
 * content. The views are lateinit, so the avatar code must run only after onCreate. The avatar
 * prefers the small photo, then the big one, and falls back to a drawable built from the user.
 */
package org.welnovel.ui.components.dialog.qrcodeDialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView

class QRCodeInfoDialog2(context: Context) : Dialog(context, R.style.QrCodeDialog) {

    private var avatarDrawable = AvatarDrawable()

    private lateinit var ivProfilePhoto: BackupImageView
    private lateinit var ivQrCode: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = View.inflate(context, R.layout.dialog_qrcode_info, null)

        findView(root)

        setContentView(root)
    }

    private fun findView(root: View) {
        ivProfilePhoto = root.findViewById(R.id.ivProfilePhoto)
        ivProfilePhoto.setRoundRadius(AndroidUtilities.dp(50f))
        ivQrCode = root.findViewById<ImageView>(R.id.ivQrCode)

    }

    private fun initUserAvatar(user: TLRPC.User) {
        // This is filled before a photo is chosen, so the fallback drawable already carries this
        // user's info.
        avatarDrawable.setInfo(user)

        if (user.photo != null) {
            var photo = user.photo.photo_small
            if (photo == null) {
                photo = user.photo.photo_big
            }
            if (photo != null) {
                ivProfilePhoto.setImage(photo, "50_50", null, null)
            } else {
                initDefaultAvatar()
            }
        } else {
            initDefaultAvatar()
        }
    }

    private fun initDefaultAvatar() {
        ivProfilePhoto.setImageDrawable(avatarDrawable)
    }

}
