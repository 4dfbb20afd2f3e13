/*
 * Shows a dialog with the current user's avatar and a QR code drawn from a link the server
 * returns. Options.Builder creates the dialog and attaches its Options before it is shown.
 * onCreate then inflates the layout, binds the views and fills the avatar from the fragment's
 * current user. It also sends the code request, whose reply is handled on the UI thread and kept
 * in qrBitmap for the optional save button. Without a fragment in the options, onCreate stops
 * after binding views.
 */
package org.welnovel.ui.components.dialog.qrcodeDialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.messenger.qrcode.util.QRCodeUtils
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView

class QrCodeDialog(context: Context) : Dialog(context, R.style.QrCodeDialog) {

    private lateinit var profilePhoto: BackupImageView
    private lateinit var qrCodeView: ImageView
    /**
     * Fallback avatar, filled by setInfo in bindUser and shown when the user has no photo
     * location.
     */
    private val profileData = AvatarDrawable()
    private var options: Options? = null
    /**
     * Stays null until a successful reply arrives, and a save click does nothing while it is null.
     */
    private var qrBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView()
        bindViews()
        // Options are set only by Builder.build, so a dialog made with the bare constructor
        // returns here with empty views and no request.
        val fragment = options?.fragment ?: return
        fragment.userConfig.currentUser?.let { bindUser(it) }
        val saveView = findViewById<View>(R.id.ivSaveQrCode)
        // The !! cannot fail here because the elvis above has already returned when options was
        // null.
        saveView.visibility = if (options!!.showSave) View.VISIBLE else View.GONE
        saveView.setOnClickListener { qrBitmap?.let { QRCodeUtils.saveBitmap(it, "QRBitmap.jpg") } }
        requestQrCode(fragment)
    }

    /** Asks the server for the link of the account's own code and draws it. */
    private fun requestQrCode(fragment: BaseFragment) {
        val req = PTRPC2.GroupQrCodeReq()
        req.peer = TLRPC.TL_inputPeerSelf()
        // The reply is moved to the UI thread before qrCodeView is touched; an error or a reply of
        // another type leaves the image empty with no message.
        fragment.connectionsManager.sendRequest(req) { response, error ->
            AndroidUtilities.runOnUIThread {
                if (error == null && response is PTRPC2.GroupQrCode) {
                    qrBitmap = QRCodeUtils.createCode(response.link, Color.BLACK)
                    qrCodeView.setImageBitmap(qrBitmap)
                }
            }
        }
    }

    fun setOnDismissed(action: Runnable) {
        // Dialog keeps a single dismiss listener, so calling this again replaces the earlier
        // action.
        setOnDismissListener { action.run() }
    }

    /**
     * Takes no arguments, so the call inside resolves to Dialog's setContentView(View) overload
     * rather than to itself.
     */
    private fun setContentView() {
        val contentView = View.inflate(context, R.layout.dialog_qrcode_info, null)
        setContentView(contentView)
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and the
     * lateinit fields throw if they are read before assignment.
     */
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
            // Prefers the small photo and falls back to the big one; the setInfo drawable is used
            // when both are missing or the user has no photo at all.
            var small = photo.photo_small
            if (small == null) small = photo.photo_big
            if (small != null) profilePhoto.setImage(small, "50_50", null, null) else showDefaultPhoto()
        } else showDefaultPhoto()
    }

    /**
     * The private constructor means only Builder creates these, and values are fixed once built.
     */
    class Options private constructor(val fragment: BaseFragment?, val type: Int, val source: Int, val showSave: Boolean) {

        class Builder {
            private var fragment: BaseFragment? = null
            private var type = 0
            private var source = 0
            private var showSave = false

            fun setFragment(fragment: BaseFragment) = apply { this.fragment = fragment }
            fun setType(type: Int) = apply { this.type = type }
            fun setSource(source: Int) = apply { this.source = source }
            fun setShowSave(showSave: Boolean) = apply { this.showSave = showSave }

            /**
             * setFragment must be called first, because fragment!! throws otherwise; the
             * fragment's parentActivity becomes the dialog's context.
             */
            fun build(): QrCodeDialog {
                val dialog = QrCodeDialog(fragment!!.parentActivity)
                dialog.options = Options(fragment, type, source, showSave)
                return dialog
            }
        }
    }
}
