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

class QrCodeDialog(context: Context) : Dialog(context, R.style.QrCodeDialog) {

    private lateinit var profilePhoto: BackupImageView
    private lateinit var qrCodeView: ImageView
    private val profileData = AvatarDrawable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView()
        bindViews()
    }

    private fun setContentView() {
        val contentView = View.inflate(context, R.layout.dialog_qrcode_info, null)
        setContentView(contentView)
    }

    private fun bindViews() {
        profilePhoto = findViewById(R.id.ivProfilePhoto)
        profilePhoto.setRoundRadius(AndroidUtilities.dp(50f))
        qrCodeView = findViewById(R.id.ivQrCode)
    }

    private fun showDefaultPhoto() {
        profilePhoto.setImageDrawable(profileData)
    }


    private fun bindUser(user: TLRPC.User) {
        profileData.setInfo(user)
        val photo = user.photo
        if (photo != null) {
            var small = photo.photo_small
            if (small == null) small = photo.photo_big
            if (small != null) profilePhoto.setImage(small, "50_50", null, null) else showDefaultPhoto()
        } else showDefaultPhoto()
    }
}
