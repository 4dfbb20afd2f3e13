/*
 * Shows a QR code that encodes the account domain from ApiConfig, and lets the user save the
 * code's panel as an image or copy the domain text. onFragmentCreate encodes the bitmap on a
 * background coroutine while createView builds the action bar and the inflated layout. Both paths
 * set the bitmap on ivQrCode, so it appears whichever finishes last. Saving renders qrCodeLayout
 * to a bitmap and writes it as a PNG to app-specific storage. The PNG is then copied to a
 * timestamp-named file in a public Pictures folder, passed to the media scanner, and the result is
 * reported in a toast.
 */
package org.welnovel.ui.settings

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.toast
import org.welnovel.ui.components.qrCode.zxing.QRCodeEncoder
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.moment.messenger.MomentsUtils

class DownloadQrCodeActivity : BaseFragment() {
    /**
     * The panel captured when saving. It is assigned in initView, so it stays null until
     * createView runs, and until then the save click does nothing.
     */
    var qrCodeLayout: View? = null
    private var contentLayout: View? = null

    private var ivQrCode: ImageView? = null

    /**
     * Background for the whole screen, with its three gradient colors set in init.
     */
    private val bg = GradientDrawable()

    /**
     * Written from a Default-dispatcher coroutine and read on the main thread by createView and
     * that coroutine's main-thread block.
     */
    private var qrBitmap: Bitmap? = null

    init {
        bg.setColors(intArrayOf(0xff7f97a5.toInt(), 0xffddc39a.toInt(), 0xffcb954f.toInt()))
    }

    override fun onFragmentCreate(): Boolean {
        hasOwnBackground = true

        // Encoding runs off the main thread, at 200dp converted to pixels. If the view does not
        // exist yet, ivQrCode is still null, so the call in createView shows the bitmap later.
        CoroutineScope(Dispatchers.Default).launch {
            // 生成二维码
            qrBitmap = QRCodeEncoder.syncEncodeQRCode(ApiConfig.getInstance().accountDomain, AndroidUtilities.dp(200f))

            // Views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                ivQrCode?.setImageBitmap(qrBitmap)
            }
        }


        return super.onFragmentCreate()
    }

    override fun createView(context: Context): View {
        // A clickable parent consumes touches, so they are not handled by views underneath.
        parentLayout.isClickable = true
        parentLayout.setBackgroundResource(R.drawable.download_link_qr_activity_bg)
        initActionbar(context)

        fragmentView = initView(context)
        initListener()

        // Covers the case where encoding finished before the view existed. If it has not finished,
        // qrBitmap is still null and the coroutine sets the image afterwards.
        ivQrCode?.setImageBitmap(qrBitmap)

        return fragmentView
    }

    private fun initListener() {
        fragmentView.findViewById<View>(R.id.ivSaveAsImage).setOnClickListener {
            CoroutineScope(Dispatchers.Default).launch {
                qrCodeLayout?.let {
                    // The temporary PNG must exist before CopyFile runs. copyQrCodeToAlbum only
                    // picks the destination name and creates the folder.
                    var (bitmap, qrCodeFile) = writeQrcodeToTmpFile(it)
                    var dstFile = copyQrCodeToAlbum(qrCodeFile)
                    // Stays false if CopyFile throws, so the toast then reports failure.
                    var saved = false
                    try {
                        saved = MomentsUtils.getInstance().CopyFile(qrCodeFile, dstFile)
                        MediaScannerConnection.scanFile(ApplicationLoader.applicationContext, arrayOf(dstFile.absolutePath), arrayOf("image/*", "video/*")) { path, uri ->

                        }
                        // The bitmap is used only for the temporary file, so it can be recycled
                        // once the copy is done.
                        bitmap.recycle()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Runs on the main thread for the toast and is reached after the try whether
                    // or not the copy succeeded; a failed copy says so.
                    withContext(Dispatchers.Main) {
                        var message = if (saved) LocaleController.getString("SaveQrcodeSucessed", R.string.SaveQrcodeSucessed) else LocaleController.getString("SaveFailt", R.string.SaveFailt)
                        toast(message, 17, Theme.getToastBg(AndroidUtilities.dpf2(4f)), 0xffffffff.toInt(), AndroidUtilities.dp(16f), AndroidUtilities.dp(7f))
                    }
                }
            }
        }

        fragmentView.findViewById<View>(R.id.ivCopyLink).setOnClickListener {
            // Copies the same domain string that the QR code encodes.
            AndroidUtilities.copyToClipboard(ApiConfig.getInstance().accountDomain)
            var message = LocaleController.getString("DownlaodLinkCopySuccessed", R.string.DownlaodLinkCopySuccessed)
            toast(message, 17, Theme.getToastBg(AndroidUtilities.dpf2(4f)), 0xffffffff.toInt(), AndroidUtilities.dp(16f), AndroidUtilities.dp(7f))
        }
    }

    /**
     * Builds the destination File without writing anything. The extension is everything after the
     * first dot of the source name: "tmpQrCode-123.png" gives "png", so the result is
     * "<millis>.png". A name without a dot gives an indexOf of -1, so substring(0) keeps the whole
     * name.
     */
    fun copyQrCodeToAlbum(qrCodeFile: File): File {
        var albumDirPath = "${Environment.getExternalStorageDirectory()}/Pictures/Potato"
        var albumDir = File(albumDirPath)
        if (!albumDir.exists()) {
            albumDir.mkdirs()
        }

        var srcFileName = qrCodeFile.name
        var tt = System.currentTimeMillis()
        var dstFileName = "${tt}.${srcFileName.substring(srcFileName.indexOf(".") + 1)}"
        return File(albumDir, dstFileName)
    }

    /**
     * @return Pair<Bitmap ,File>
     */
    fun writeQrcodeToTmpFile(srcView: View): Pair<Bitmap, File> {
        // The bitmap takes the view's current laid-out size, so the view must already be measured
        // with a nonzero width and height.
        val bitmap = Bitmap.createBitmap(srcView.width, srcView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        srcView.draw(canvas)
        // Stored in the "qrCode" subfolder of app-specific external storage. The millisecond
        // timestamp keeps successive saves from sharing a name.
        val tmpQrCodeFile = File(ApplicationLoader.applicationContext.getExternalFilesDir("qrCode"), "tmpQrCode-${System.currentTimeMillis()}.png")

        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument has no effect. The image is compressed into
        // memory first, and use() closes the file stream after writeTo.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
        FileOutputStream(tmpQrCodeFile).use { output.writeTo(it) }
        output.flush()
        output.close()

        return Pair(bitmap, tmpQrCodeFile)
    }

    private fun initView(context: Context): View {
        var contentLayout = LinearLayout(context)
        contentLayout.background = bg
        contentLayout.isClickable = true
        contentLayout.orientation = LinearLayout.VERTICAL
        // On API 21 and above, the action bar's height includes the status bar height converted to
        // dp, so the bar also covers the area under the status bar.
        contentLayout.addView(actionBar, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, ActionBar.getCurrentActionBarHeightByDp() + if (Build.VERSION.SDK_INT >= 21) AndroidUtilities.px2dip(AndroidUtilities.statusBarHeight) else 0))

        this.contentLayout = LayoutInflater.from(context).inflate(R.layout.activity_download_qrcode, null)
        contentLayout.addView(this.contentLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))

        // This panel is looked up inside the inflated layout, and it is what writeQrcodeToTmpFile
        // draws.
        qrCodeLayout = contentLayout.findViewById(R.id.qrcodeLayout)
        contentLayout.findViewById<TextView>(R.id.tvName).text = LocaleController.getString("PotatoChatDownload", R.string.PotatoChatDownload)
        contentLayout.findViewById<TextView>(R.id.tvHintLabel).text = LocaleController.getString("DownloadQrCodeHint", R.string.DownloadQrCodeHint)
        contentLayout.findViewById<TextView>(R.id.tvShareLabel).text = LocaleController.getString("ShareTo2", R.string.Share)
        contentLayout.findViewById<TextView>(R.id.tvSaveAsImageLabel).text = LocaleController.getString("SaveImage", R.string.SaveImage)
        contentLayout.findViewById<TextView>(R.id.tvCopyLinkLabel).text = LocaleController.getString("CopyUrl", R.string.CopyUrl)

        // Once this is set, the background coroutine's setImageBitmap can take effect.
        ivQrCode = contentLayout.findViewById<ImageView>(R.id.ivQrCode)

        return contentLayout
    }

    private fun initActionbar(context: Context) {
        actionBar = createActionBar(context)
        actionBar.background = null
        // initView adds the action bar to its own LinearLayout, so the bar is not added to the
        // parent container.
        actionBar.setAddToContainer(false)
        actionBar.setTitleColor(0xffffffff.toInt())
        actionBar.setItemsColor(0xffffffff.toInt(), false)
        actionBar.enableCommonBackButton()
        actionBar.setTitle(LocaleController.getString("DownloadLink", R.string.DownloadLink))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only an item id of -1 closes the screen; any other id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }
}
