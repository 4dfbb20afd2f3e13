/*
 * Builds a screen showing the current user's avatar, name and a QR code that encodes the user's
 * phone number and names. createView inflates the layout and fills the header views. It then
 * either decodes a saved QR image from the app files directory or calls generateQRCode.
 * generateQRCode assembles a prefix plus Base64 text, then posts a UI-thread task that renders the
 * code, adds a rounded avatar logo when one is held, shows the image and saves it.
 * getThemeDescriptions binds theme keys to the views, and a change of the image color redraws the
 * code in that color.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.cardview.widget.CardView
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.WriterException
import java.io.File
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.qrcode.util.BitmapUtils
import org.welnovel.messenger.qrcode.util.QRCodeUtils
import org.welnovel.ui.components.qrCode.QRCodeUtil
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionBar.ThemeDescription
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView

class QRCodeActivity : BaseFragment() {
    private var qrImage: ImageView? = null
    private var textView: TextView? = null
    private lateinit var avatorView: BackupImageView
    private var avatorPhoto: TLRPC.FileLocation? = null
    private var avatarDrawable: AvatarDrawable? = null
    private lateinit var nameView: TextView
    private lateinit var cardContainer: CardView
    private lateinit var descriptionView: TextView
    /**
     * Set by generateQRCode from the avatar's image receiver, then overwritten in turn by each
     * rounding and logo step inside the posted task.
     */
    private var logoBitmap: Bitmap? = null
    /**
     * Holds the full QR payload; it is replaced on each generateQRCode call and read later by the
     * posted runnable.
     */
    private var stringBuilder: StringBuilder? = null

    override fun createView(context: Context): View? {
        actionBar.setBackButtonDrawable(Theme.back_button_drawable)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setAddToContainer(true)
        actionBar.setTitle(LocaleController.getString("QrCode", R.string.QrCode))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only item id -1 is handled, and it closes this fragment; other ids are ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        fragmentView = View.inflate(context, R.layout.activity_my_qr_code, null)
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"))
        qrImage = fragmentView.findViewById(R.id.qrCodeView)
        avatorView = fragmentView.findViewById(R.id.avatorView)
        nameView = fragmentView.findViewById(R.id.nameView)
        nameView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        cardContainer = fragmentView.findViewById<CardView>(R.id.cardContainer)
        cardContainer.setBackgroundColor(Theme.getColor("windowBackgroundWhite"))
        descriptionView = fragmentView.findViewById(R.id.descriptionView)
        descriptionView.setText(LocaleController.getString("ScanSelfQRCode", R.string.ScanSelfQRCode))
        descriptionView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText5"))
        // Returning true consumes every touch on the root view, so touches do not reach views
        // beneath this fragment.
        fragmentView.setOnTouchListener{ _, _ ->
                true
            }

        val user = UserConfig.getCurrentUser()
        // The null-safe chain leaves avatorPhoto null when there is no user, no photo or no small
        // photo.
        avatorPhoto = user?.photo?.photo_small
        avatarDrawable = AvatarDrawable(user, true)
        avatorView.setImage(avatorPhoto, "48_48", avatarDrawable)
        // A missing last name becomes an empty string, which leaves a trailing space after the
        // first name.
        nameView.setText(user?.first_name + " " + (user?.last_name ?: ""))

        // This existence check chooses between generating a new code and reusing a saved one. The
        // reuse branch decodes QRBitmap.jpg, the name that generateQRCode passes to saveBitmap.
        val bitmapFile = File(ApplicationLoader.getFilesDirFixed(), "QRBitmap11.jpg")
        if (!bitmapFile.exists()) {
            generateQRCode(Theme.getColor("qrcode_imageColor"))
        } else {
            val bitmap = BitmapFactory.decodeFile(ApplicationLoader.getFilesDirFixed().toString() + File.separator + "QRBitmap.jpg")
            qrImage!!.setImageBitmap(bitmap)
        }
        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        this.fixLayout()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.fixLayout()
    }

    private fun fixLayout() {

    }

    /**
     * Builds the QR payload from the current user and renders it with the given foreground color.
     * It is called from createView and again from the theme delegate when the image color changes.
     */
    private fun generateQRCode(color: Int) {
        val user = UserConfig.getCurrentUser()
        // This BackupImageView is not added to any layout here; it serves only to reach an
        // ImageReceiver for the avatar bitmap.
        val avatarImageView = BackupImageView(getParentActivity())
        if (user != null && user!!.photo != null && user!!.photo.photo_small != null) {
            avatarImageView.setImage(user!!.photo.photo_small, "50_50", AvatarDrawable(user))
            val imageReceiver = avatarImageView.getImageReceiver()
            // getBitmap is read right after setImage, and whatever it returns becomes logoBitmap.
            // Without a small photo this branch is skipped and logoBitmap keeps its earlier value,
            // null on the first call.
            logoBitmap = imageReceiver.getBitmap()
        }
        avatarImageView.setVisibility(View.GONE)
        stringBuilder = StringBuilder()
        stringBuilder!!.append("http://u.messenger.example/");
        var content = StringBuilder()
        // The payload text is +phone-first-last, with the + added only when the phone lacks it;
        // for example, phone 123, first name A and no last name give "+123-A-".
        if (!user!!.phone.startsWith("+")) {
            content.append("+")
        }
        content.append(user.phone)
        content.append("-").append(user.first_name).append("-").append(if (TextUtils.isEmpty(user.last_name))
            ""
        else
            user.last_name)
        // NO_WRAP keeps the Base64 output on one line, so it can be appended straight after the
        // prefix.
        val inputCodeResult = Base64.encodeToString(content.toString().toByteArray(), Base64.NO_WRAP)
        if (inputCodeResult != null) {
            stringBuilder!!.append(inputCodeResult)
        }

        // Rendering is posted to the UI thread because it ends in setImageBitmap. The runnable
        // reads stringBuilder and logoBitmap when it runs, not when it is posted.
        AndroidUtilities.runOnUIThread(Runnable {
            try {
                var bitmap = QRCodeUtils.createCode(stringBuilder!!.toString(), color)
                if (logoBitmap != null) {
                    // The same color and radius values go to both fillet passes, one before
                    // modifyLogo and one after it.
                    val backgroundColor = 347120
                    val pixelRound = 150
                    logoBitmap = BitmapUtils.fillet(backgroundColor, logoBitmap, pixelRound)
                    logoBitmap = QRCodeUtil.modifyLogo(logoBitmap)
                    logoBitmap = BitmapUtils.fillet(backgroundColor, logoBitmap, pixelRound)
                }
                // createBitmap is called whether or not logoBitmap is null.
                bitmap = QRCodeUtils.createBitmap(bitmap, logoBitmap)
                qrImage!!.setImageBitmap(bitmap)
                QRCodeUtils.saveBitmap(bitmap, "QRBitmap.jpg")

            } catch (e: WriterException) {
                // Only WriterException is caught; in that case the image stays unchanged and
                // nothing is saved.
                e.printStackTrace()
            }
        })
    }

    /**
     * Returns theme bindings for the root background, the action bar parts, textView and qrImage.
     * The qrImage entry carries a delegate instead of a flag.
     */
    override fun getThemeDescriptions(): Array<ThemeDescription>? {
        val themeDescriptionDelegate = object : ThemeDescription.ThemeDescriptionDelegate {
            override fun didSetColor(operation: String?, color: Int) {
                // Any operation other than the two button keys triggers a full regeneration with
                // the new color, which includes the avatar logo and a fresh save.
                if (operation != "qrcode_buttonBackground" && operation != "qrcode_buttonBackgroundPressed") {
                    generateQRCode(color)
                }
            }
        }

        return arrayOf(ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "qrcode_backgroundColor"), ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"), ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, "actionBarDefaultIcon"), ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"), ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"), ThemeDescription(textView, ThemeDescription.FLAG_TEXTCOLOR, null, null, null, null, "qrcode_textColor"), ThemeDescription(qrImage, 0, null, null, null, themeDescriptionDelegate, "qrcode_imageColor")
        )
    }
}
