/*
 * Shows a QR code for a group chat or for the current user, fetched from the server and drawn in
 * one of several styles. createView builds the profile header from the fragment arguments, fixes
 * the InputPeer, builds the overflow menu and then posts requestQrCode. The reply's link and style
 * id go to drawQrCode, which encodes the link with ZXing, scales the module matrix in renderResult
 * and hands it to one style renderer that paints inside an Rx Observable and sets the result on
 * qrCodeView. The shared fields requestId and loadingTimer tie each network request to the delayed
 * loading dialog, whose dismissal cancels a request still pending. Save and share render the
 * on-screen container to a PNG on a separate dispatch queue.
 */
package org.welnovel.ui.ptactivities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.Version

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Hashtable
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.AvatarUtils
import org.welnovel.messenger.DispatchQueue
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.SendMessagesHelper
import org.welnovel.messenger.qrcode.util.BitmapUtils
import org.welnovel.tgnet.PTRPC2.GroupQrCode
import org.welnovel.tgnet.PTRPC2.GroupQrCodeChangeReq
import org.welnovel.tgnet.PTRPC2.GroupQrCodeReq
import org.welnovel.tgnet.TLRPC.Chat
import org.welnovel.tgnet.TLRPC.InputPeer
import org.welnovel.tgnet.TLRPC.TL_inputPeerChannel
import org.welnovel.tgnet.TLRPC.TL_inputPeerChat
import org.welnovel.tgnet.TLRPC.TL_inputPeerSelf
import org.welnovel.tgnet.TLRPC.User
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.DialogListActivity
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.components.qrCode.QRCodeUtil
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.util.RxUtil

/**
 * Runs in one of two modes picked from the "type" argument; the mode decides the peer, the header,
 * the menu entries and the hint texts. All lateinit view fields are set in initView, so every
 * method that touches them must run after createView.
 */
class GroupQRCodeActivity : BaseFragment() {
    private var loadingDialog: LoadingDialog? = null
    private var chat: Chat? = null
    private lateinit var avatarView: BackupImageView
    private lateinit var hint: TextView
    private lateinit var qrCodeView: ImageView
    private lateinit var container: ConstraintLayout
    /**
     * Letter avatar built from the user or chat; shown when no photo is available and drawn into
     * the QR center when avatarView has no loaded bitmap.
     */
    private var avatarDrawable = AvatarDrawable()

    /**
     * Delayed trigger for the loading dialog: it calls showLoading after 300 ms, and the response
     * paths dispose it, so a fast reply never shows the dialog.
     */
    var loadingTimer: Disposable? = null
    /**
     * Mode values read from the "type" argument; initView rejects any other value with
     * IllegalArgumentException.
     */
    private val TYPE_GROUP = 1
    private val TYPE_PERSONAL = 2
    private var type = TYPE_GROUP//默认为群组类型
    /**
     * Style id that picks the renderer in drawQrCode. requestQrCode overwrites it with the
     * server's styleId and changeQrCode cycles it through 0 to 5; values outside 1 to 5 fall
     * through to drawDefault.
     */
    private var currentStyle = 1//默认的style
    /**
     * Menu item ids passed to addSubIconItem and matched in onItemClick; they must stay distinct
     * from each other, from 0 (the overflow item) and from -1, which onItemClick treats as close.
     */
    private val saveToAlbum = 1//保存到相册
    private val shareQrCode = 2//分享二维码
    private val changeStyle = 3//切换样式
    private val resetQrCode = 4//重置二维码
    private val scan = 5//扫一扫
    /**
     * Set once in initPersonalProfile or initGroupProfile and sent with every fetch and change
     * request.
     */
    private var peer: InputPeer? = null//二维码对应的Peer

    /**
     * Cleared before moving to the scanner so onFragmentDestroy leaves the orientation lock in
     * place.
     */
    private var resumeSensor = true
    /**
     * Compared with userDetailInfo.gender in initGenderDrawable to pick the icon tint.
     */
    private var GenderMale = 0
    private val GenderFemale = 1
    /**
     * Module range of a finder pattern in drawStyle1: from module 0 up to, but not including,
     * module 7, i.e. the 7-module square in a corner.
     */
    private var startModel = 0 //起始模块的起始位置，这里为0，第一行第一列
    //起始模块的结束位置
    private val endModel = 7
    /**
     * Keeps the screen in portrait while this fragment is shown; onFragmentDestroy undoes the lock
     * unless the scanner was opened.
     */
    override fun onResume() {
        AndroidUtilities.lockOrientation(parentActivity)
        parentActivity?.setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onFragmentDestroy() {
        if (resumeSensor)
            AndroidUtilities.unlockOrientation(parentActivity)
    }

    /**
     * Requests are only sent when the connection manager reports state 3 or 5; createView,
     * changeQrCode and requestQrCode all check this first.
     */
    private fun isConnected(): Boolean {
        return connectionsManager.getConnectionState() == 3 || connectionsManager.getConnectionState() == 5
    }

    @SuppressLint("CheckResult")
    override fun createView(context: Context): View {
        // When offline no timer is started, so no loading dialog appears and requestQrCode shows
        // the no-network error instead.
        if (isConnected()) {
            loadingTimer = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { showLoading() },
                    { e -> e.printStackTrace() }
                )
        }
        actionBar.setBackButtonDrawable(Theme.back_button_drawable)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setAddToContainer(true)

        actionBar.setTitle(LocaleController.getString("groupQRCode", R.string.groupQRCode))
        actionBar.setDividerLine()
        // initView must run before generateMenu, since it sets type, which decides which menu
        // entries are added.
        initView(context)
        generateMenu(context)
        // Posted so the fetch starts after the view is attached; drawQrCode sizes the code from
        // qrCodeView's measured width, which is zero before layout.
        qrCodeView.post { requestQrCode() }
        return fragmentView
    }

    private fun initView(context: Context) {
        fragmentView = View.inflate(context, R.layout.activity_group_qrcode, null)
        // Consumes taps on the background so they do not fall through to views underneath.
        fragmentView.setOnClickListener { }
        fragmentView.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"))
        fragmentView.setBackgroundColor(Theme.getColor("background_global"))
        hint = fragmentView.findViewById(R.id.hint)
        qrCodeView = fragmentView.findViewById(R.id.qrCode)
        container = fragmentView.findViewById(R.id.qrContainer)
        val name = fragmentView.findViewById<TextView>(R.id.name)
        // A missing argument means personal mode, even though the field starts as TYPE_GROUP.
        type = arguments.getInt("type", TYPE_PERSONAL)//默认为个人类型
        hint.text = LocaleController.getString("loading", R.string.groupQrCodeLoading)
        avatarView = fragmentView.findViewById(R.id.avatar)
        avatarView.setRoundRadius(AndroidUtilities.dp(50F))
        if (type == TYPE_GROUP) {//群组
            initGroupProfile(name)
        } else if (type == TYPE_PERSONAL) {//个人的
            initPersonalProfile(name, context)
        } else {
            throw IllegalArgumentException("type can only be 1 or 2")
        }
    }

    private fun initPersonalProfile(name: TextView, context: Context) {
        this.actionBar.setTitle(LocaleController.getString("QRCode", R.string.MyQrCode))
        // Throws if there is no current user.
        val selfUser = userConfig.getCurrentUser()!!
        initUserAvatar(selfUser)
        // The personal code is requested for the caller itself, so no user id is sent.
        peer = TL_inputPeerSelf()
        initUserName(selfUser, name)
        initGenderDrawable(context, name)
    }

    private fun initGenderDrawable(context: Context, name: TextView) {
        val manDrawable = ContextCompat.getDrawable(context, R.drawable.icon_personallist_man)
        // Without the self full info the icon stays grey; with it, gender 0 tints blue, 1 red and
        // any other value grey. MULTIPLY blends the theme color with the drawable's own pixels.
        if (messagesController.getSelfUserPtFull() == null) {
            manDrawable!!.setColorFilter(Theme.getColor("key_personalinfo_icon_glay_color"), PorterDuff.Mode.MULTIPLY)
        } else {
            val gender = messagesController.getSelfUserPtFull().userDetailInfo.gender
            if (gender == GenderMale) {
                manDrawable!!.setColorFilter(Theme.getColor("key_personalinfo_icon_blue_color"), PorterDuff.Mode.MULTIPLY)
            } else if (gender == GenderFemale) {
                manDrawable!!.setColorFilter(Theme.getColor("key_personalinfo_icon_red_color"), PorterDuff.Mode.MULTIPLY)
            } else {
                manDrawable!!.setColorFilter(Theme.getColor("key_personalinfo_icon_glay_color"), PorterDuff.Mode.MULTIPLY)
            }
        }
        // setCompoundDrawables uses the bounds already set on the drawable, so they must be set
        // first; 15 by 18 dp is the drawn size.
        manDrawable!!.setBounds(0, 0, AndroidUtilities.dp(15F), AndroidUtilities.dp(18F))
        name.setCompoundDrawables(null, null, manDrawable, null)
        name.compoundDrawablePadding = 8
    }

    private fun initUserName(selfUser: User, name: TextView) {
        // A null last name leaves a trailing space after the first name.
        name.text = selfUser.first_name + " " + (selfUser.last_name ?: "")
    }

    private fun initUserAvatar(selfUser: User) {
        // Set before any image choice so the letter drawable is ready both for the fallback and
        // for attachAvatar.
        avatarDrawable.setInfo(selfUser)//自己的头像中的“昵称第一个字”
        if (selfUser.photo != null) {
            // The small photo is preferred; the big one is used only when the small one is null,
            // and the letter avatar when both are null or there is no photo at all.
            var photo = selfUser.photo.photo_small
            if (photo == null) {
                photo = selfUser.photo.photo_big
            }
            if (photo != null) {
                avatarView.setImage(photo, "50_50", null, null)
            } else {
                initDefaultAvatar()
            }
        } else {
            initDefaultAvatar()
        }
    }

    private fun initGroupProfile(name: TextView) {
        // The name comes straight from the "name" argument, so it is set before the chat lookup
        // below.
        initGroupName(name)
        val chatId = arguments.getInt("chat_id", 0)
        // chat_id defaults to 0; the chat!! uses below throw if the controller has no chat for the
        // id.
        chat = messagesController.getChat(chatId)
        initGroupAvatar()
        // Supergroups are addressed as channels, which also need the access hash; basic groups
        // only need the chat id.
        peer = if (chat!!.megagroup) {
            buildMegaGroupPeer()
        } else {
            buildGroupPeer()
        }
    }

    private fun buildGroupPeer(): TL_inputPeerChat {
        val peerChat = TL_inputPeerChat()
        peerChat.chat_id = chat!!.id
        return peerChat
    }

    private fun buildMegaGroupPeer(): TL_inputPeerChannel {
        val peerChannel = TL_inputPeerChannel()
        peerChannel.channel_id = chat!!.id
        peerChannel.access_hash = chat!!.access_hash
        return peerChannel
    }

    private fun initGroupAvatar() {
        avatarDrawable.setInfo(chat)//头像中的“群昵称第一个字”
        if (chat!!.photo != null) {
            initGroupAvatarFromPhoto()
        } else {
            initDefaultAvatar()
        }
    }

    /**
     * Falls back in order: small photo, big photo, a merged image of photo.users at 59 dp square,
     * then the letter avatar.
     */
    private fun initGroupAvatarFromPhoto() {
        var photo = chat!!.photo.photo_small
        if (photo == null) {
            photo = chat!!.photo.photo_big
        }
        if (photo != null) {
            avatarView.setImage(photo, "50_50", null, null)
        } else {
            if (chat != null && chat!!.photo != null && chat!!.photo.users != null) {
                val bitmap: Bitmap = AvatarUtils.formatMergePhotos(chat!!.photo.users, AndroidUtilities.dp(59F), AndroidUtilities.dp(59F))
                avatarView.setImageBitmap(bitmap)
            } else {
                initDefaultAvatar()
            }
        }
    }

    private fun initDefaultAvatar() {
        avatarView.setImageDrawable(avatarDrawable)
    }

    private fun initGroupName(name: TextView) {
        name.text = arguments.getString("name")
        // Group names may wrap to two lines and are cut with an ellipsis after that.
        name.setSingleLine(false)
        name.maxLines = 2
        name.ellipsize = TextUtils.TruncateAt.END
        // Group mode starts at -1, which drawQrCode renders with drawDefault until the server
        // reply sets a style.
        currentStyle = -1
        actionBar.setTitle(LocaleController.getString("groupQRCode", R.string.groupQRCode))
    }

    @SuppressLint("CheckResult")
    private fun generateMenu(context: Context) {
        val menu: ActionBarMenu = actionBar.createMenu()
        // Item ids come from the fields above; -1 closes the fragment.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == saveToAlbum) {
                    saveToAlbum()
                } else if (id == shareQrCode) {
                    shareTo()
                } else if (id == resetQrCode) {
                    changeQrCode(true)
                } else if (id == changeStyle) {
                    changeQrCode(false)
                } else if (id == scan) {
                    // On API 23 and up without the camera permission, it is requested with code 20
                    // and the scanner opens from onRequestPermissionsResultFragment. Otherwise the
                    // scanner replaces this fragment on the stack.
                    if (Build.VERSION.SDK_INT >= 23 && parentActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        parentActivity.requestPermissions(arrayOf(Manifest.permission.CAMERA), 20)
                    } else {
                        // Cleared before this fragment is removed, so onFragmentDestroy does not
                        // unlock the orientation under the scanner.
                        resumeSensor = false
                        presentFragment(QrScanActivity())
                        removeSelfFromStack()
                    }
                } else if (id == -1) {
                    finishFragment()
                }
            }

            override fun canOpenMenu(): Boolean {
                return true
            }
        })
        // All actions live in one overflow item with id 0; the sub-items use the id fields.
        val item = menu.addItem(0, R.drawable.ic_ab_other)
        var saveToAlbumDrawable: Drawable = context.getResources().getDrawable(R.drawable.icon_a_save)
        //染色
        setColorFilter(saveToAlbumDrawable)
        item.addSubIconItem(saveToAlbum, saveToAlbumDrawable, LocaleController.getString("saveToAlbum", R.string.saveQrCode))
        // Group mode offers save and share; personal mode offers save, reset, change style and
        // scan instead.
        if (type == TYPE_GROUP) {
            saveToAlbumDrawable = context.getResources().getDrawable(R.drawable.icon_a_share)
            //染色
            setColorFilter(saveToAlbumDrawable)
            item.addSubIconItem(shareQrCode, saveToAlbumDrawable, LocaleController.getString("shareQrCode", R.string.shareQrCode))
        } else {
            saveToAlbumDrawable = context.getResources().getDrawable(R.drawable.icon_a_reset)
            //染色
            setColorFilter(saveToAlbumDrawable)
            item.addSubIconItem(resetQrCode, saveToAlbumDrawable, LocaleController.getString("resetQrCode", R.string.resetQrCode))
            saveToAlbumDrawable = context.getResources().getDrawable(R.drawable.icon_a_style)
            //染色
            setColorFilter(saveToAlbumDrawable)
            item.addSubIconItem(changeStyle, saveToAlbumDrawable, LocaleController.getString("changeStyle", R.string.changeStyle))
            saveToAlbumDrawable = context.getResources().getDrawable(R.drawable.icon_a_scan)
            //染色
            setColorFilter(saveToAlbumDrawable)
            item.addSubIconItem(scan, saveToAlbumDrawable, LocaleController.getString("scan", R.string.Scan))
        }
    }

    override fun onRequestPermissionsResultFragment(requestCode: Int, permissions: Array<String>, grantResults: IntArray?) {
        if (requestCode == 20) {
            // Only the first grant result is checked, as only the camera permission is requested.
            // Unlike the menu path, this keeps this fragment on the stack and leaves resumeSensor
            // set.
            if (grantResults != null && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                parentActivity.setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT)
                presentFragment(QrScanActivity())
            }
        }
    }

    /**
     * Each call creates a new dialog and replaces loadingDialog; save, share and the loading timer
     * all call it.
     */
    private fun showLoading() {
        loadingDialog = LoadingDialog(parentActivity)
        showDialog(loadingDialog)
        loadingDialog?.setOnDismissListener {// Dialog 关闭时取消未完成的请求
            // requestId is -1 whenever no request is pending, since each response callback resets
            // it first; only a dismissal during a pending request cancels it and shows the
            // canceled hint.
            if (requestId != -1) {
                connectionsManager.cancelRequest(requestId, true)
                hint.text = LocaleController.getString("canceled", R.string.qrCodeLoadCanceled)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun shareTo() {
        // The chooser is opened with the fromMoments flag; its callback receives the selected
        // dialog ids.
        val activity = DialogListActivity()
        val arg = Bundle()
        arg.putBoolean("fromMoments", true)
        activity.arguments = arg
        activity.setCallback { selectedDialogs ->
            showLoading()
            // Rendering, file writing and sending run on a separate dispatch queue; only the
            // dialog update goes back to the UI thread.
            DispatchQueue("write").postRunnable(Runnable {
                val pair = writeQrcodeToTmpFile()
                val bitmap = pair.first
                val outputFile = pair.second
                try {
                    val mediaInfo = ArrayList<SendMessagesHelper.SendingMediaInfo>()
                    val info = SendMessagesHelper.SendingMediaInfo()
                    info.path = outputFile.getPath()
                    mediaInfo.add(info)
                    // The same one-entry media list is prepared for each chosen dialog, so every
                    // chat gets the same PNG file.
                    for (did in selectedDialogs) {
                        sendMessagesHelper.prepareSendingMedia(mediaInfo, did, null, null, false, false)
                    }
                    bitmap.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached whether or not the loop threw, so success() is called in both cases.
                AndroidUtilities.runOnUIThread(Runnable {
                    loadingDialog?.success()
                })
            })
        }
        presentFragment(activity)
    }

    @SuppressLint("CheckResult")
    private fun saveToAlbum() {
        showLoading()
        DispatchQueue("write").postRunnable(Runnable {
            // Writes the temp PNG first, then builds the album destination and copies the temp
            // file there.
            val pair = writeQrcodeToTmpFile()
            val bitmap = pair.first
            val tempFile = pair.second
            val outputFile = copyQrCodeToAlbum(tempFile)
            try {
                // CopyFile reports a failed copy by returning false, not by throwing.
                if (!MomentsUtils.getInstance().CopyFile(tempFile, outputFile)) {
                    throw IOException(LocaleController.getString("SaveFailt", R.string.SaveFailt))
                }
                // The media scan makes the new file visible to gallery apps; its completion
                // callback does nothing.
                MediaScannerConnection.scanFile(ApplicationLoader.applicationContext, arrayOf(outputFile.getAbsolutePath()),
                    arrayOf("image/*", "video/*"),
                    { _, _ -> })
                bitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the loading dialog is dismissed and the exception message, or
                // "Unknown Error", goes to showError; the early return skips success().
                AndroidUtilities.runOnUIThread(Runnable {
                    dismissCurrentDialog()
                    val msg = e.message
                    showError(if (msg != null) msg else "Unknown Error")
                })
                return@Runnable
            }
            AndroidUtilities.runOnUIThread(Runnable {
                loadingDialog?.success()
            })
        })
    }

    /**
     * Only builds the destination File and creates the album directory; the caller does the copy.
     * The new name is the current time plus the text after the first dot, so
     * tmpQrCode-<millis>.png becomes <now>.png.
     */
    private fun copyQrCodeToAlbum(qrCodeFile: File): File {
        val storageDir = Environment.getExternalStorageDirectory().toString() + "/Pictures/Potato"
        val dir = File(storageDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val oldName = qrCodeFile.getName()
        val newName = java.lang.Long.toString(System.currentTimeMillis()) + "." + oldName.substring(oldName.indexOf(".") + 1)
        return File(dir, newName)
    }

    /**
     * Captures what the container shows right now, at its current pixel size, so the saved image
     * matches the screen. Returns the bitmap so the caller can recycle it after use.
     */
    private fun writeQrcodeToTmpFile(): Pair<Bitmap, File> {
        // 获得规定尺寸的Bitmap
        val viewWidth = container.getWidth()
        val viewHeight = container.getHeight()
        val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        container.draw(canvas)
        // The temp file goes into the app's external files directory under qrCode, named with the
        // current time.
        val outputFile = File(ApplicationLoader.applicationContext.getExternalFilesDir("qrCode"), "tmpQrCode-" + System.currentTimeMillis() + ".png")
        // 将bitmap转化成字节的形式
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val fos = FileOutputStream(outputFile)
        baos.writeTo(fos)
        baos.flush()
        baos.close()
        fos.close()
        return Pair(bitmap, outputFile)
    }

    private fun setColorFilter(saveToAlbumDrawable: Drawable) {
        // Multiplies the theme's light color into the icon, tinting all menu icons alike.
        saveToAlbumDrawable.setColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Shared by reset and change style. Reset keeps the current style id; change style advances it
     * first.
     */
    private fun changeQrCode(reset: Boolean) {
        if (!isConnected()) {
            val msg = LocaleController.getString("NoNetwork", R.string.noNetwork)
            showError(msg)
            return
        }
        if (!reset) {
            // Style ids cycle 0 to 5: 4 becomes 5, 5 wraps to 0, and -1 (the group start value)
            // becomes 0. Style 0 is drawn with drawDefault.
            if (currentStyle >= 5) {
                currentStyle = 0
            } else {
                currentStyle += 1
            }
        }
        val changeReq = GroupQrCodeChangeReq()
        changeReq.isReset = reset
        changeReq.peer = peer
        changeReq.style_id = currentStyle
        if (reset) {
            // Reset asks for confirmation first; change style is sent right away.
            showResetHint(changeReq)
        } else {
            doChange(changeReq)
        }
    }

    private fun showResetHint(changeReq: GroupQrCodeChangeReq) {
        val builder = AlertDialog.Builder(parentActivity)
        builder.setTitle(LocaleController.getString("ResetConfirm", R.string.resetQrCodeConfirm))
        builder.setMessage(LocaleController.getString("ResetHint", R.string.resetQrCodeHint))
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { dialogInterface, i ->
            dismissCurrentDialog()
            doChange(changeReq)
        }
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
        showDialog(builder.create())
    }

    /**
     * Id of the pending request, or -1 when none; the loading dialog's dismiss listener reads it
     * to cancel a request still in flight.
     */
    var requestId = -1

    @SuppressLint("CheckResult")
    private fun doChange(changeReq: GroupQrCodeChangeReq) {
        // Same 300 ms delayed loading dialog as createView; each response path disposes the timer
        // so a fast reply shows no dialog.
        loadingTimer = Observable.timer(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showLoading() },
                { e -> e.printStackTrace() }
            )
        requestId = connectionsManager.sendRequest(changeReq) { response, error ->
            requestId = -1
            try {
                if (error == null) {
                    AndroidUtilities.runOnUIThread {
                        loadingTimer?.dispose()
                        val groupQrCode = response as GroupQrCode
                        if (type == TYPE_GROUP) {
                            // In group mode the hint shows the code's date; in personal mode it
                            // shows the scan prompt.
                            val date = String.format(
                                LocaleController.getString("groupQrCodeDate", R.string.groupQrCodeDate),
                                LocaleController.formatDateChat(groupQrCode.date)
                            )
                            hint.text = date
                        } else {
                            hint.text = LocaleController.getString("scanSelfQrCode", R.string.ScanSelfQRCode)
                        }
                        val link = groupQrCode.link
                        // drawQrCode reads currentStyle, which here is the value changeQrCode just
                        // set.
                        drawQrCode(link)
                        // Clears the loading dialog if the timer had already shown it.
                        dismissCurrentDialog()
                    }
                } else {
                    Log.e("qrCode", error.text)
                    AndroidUtilities.runOnUIThread {
                        loadingTimer?.dispose()
                        dismissCurrentDialog()
                        val msg = error.text
                        showError(msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AndroidUtilities.runOnUIThread {
                    loadingTimer?.dispose()
                    dismissCurrentDialog()
                    val msg = e.message
                    showError(if (msg != null) msg else "Unknown Error")
                }
            }
        }
    }

    /**
     * Known server error codes are mapped to localized text; any other string, including already
     * localized messages from callers, is shown as is. The message goes both into the hint line
     * and into an alert.
     */
    private fun showError(text: String) {
        var msg = text
        when (msg) {
            "QR_CODE_OVERDUE" -> msg = LocaleController.getString("QR_CODE_OVERDUE", R.string.qrCodeOverdue)
            "QR_CODE_NOT_FIND" -> msg = LocaleController.getString("QR_CODE_NOT_FIND", R.string.qrCodeNotFound)
            "INTERNAL_SERVER_ERROR" -> msg = LocaleController.getString("INTERNAL_SERVER_ERROR", R.string.qrCodeError)
            "ADMIN_NO_RIGHTS" -> msg = LocaleController.getString("ADMIN_NO_RIGHTS", R.string.qrCodeNoRights)
        }
        hint.text = msg
        val builder = AlertDialog.Builder(parentActivity)
        builder.setTitle(parentActivity.getString(org.welnovel.messenger.R.string.AppName))
        builder.setMessage(msg)
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null)
        showDialog(builder.create())
    }

    @SuppressLint("CheckResult")
    private fun requestQrCode() {
        // The request is built before the connection check; when offline nothing is sent and the
        // hint shows the no-network text.
        val groupQrCodeReq = GroupQrCodeReq()
        groupQrCodeReq.peer = peer
        if (!isConnected()) {
            val msg = LocaleController.getString("NoNetwork", R.string.noNetwork)
            showError(msg)
            return
        }
        requestId = connectionsManager.sendRequest(groupQrCodeReq) { response, error ->
            requestId = -1
            // All handling runs on the UI thread, so the catch below also covers a reply of
            // another type or a drawing failure.
            AndroidUtilities.runOnUIThread {
                loadingTimer?.dispose()
                try {
                    if (error == null) {
                        val groupQrCode = response as GroupQrCode
                        val link = groupQrCode.link
                        // The server's style id replaces the local one before drawing, so
                        // drawQrCode uses the style the server returned.
                        currentStyle = groupQrCode.styleId
                        if (type == TYPE_GROUP) {
                            // isUserName selects a fixed text instead of the code's date: the
                            // public hint for groups, the scan prompt for the user.
                            val userName = groupQrCode.isUserName
                            if (userName) {
                                hint.text = LocaleController.getString("groupQrCodePublic", R.string.groupQrCodePublic)
                            } else {
                                val date = String.format(
                                    LocaleController.getString("groupQrCodeDate", R.string.groupQrCodeDate),
                                    LocaleController.formatDateChat(groupQrCode.date)
                                )
                                hint.text = date
                            }
                        } else {
                            if (groupQrCode.isUserName) {
                                hint.text = LocaleController.getString("scanSelfQrCode", R.string.ScanSelfQRCode)
                            } else {
                                val date = String.format(
                                    LocaleController.getString("selfQrCodeDate", R.string.selfQrCodeDate),
                                    LocaleController.formatDateChat(groupQrCode.date)
                                )
                                hint.text = date
                            }
                        }
                        drawQrCode(link)
                        dismissCurrentDialog()
                    } else {
                        // The error text goes through showError, which maps known codes such as
                        // QR_CODE_OVERDUE to localized messages.
                        dismissCurrentDialog()
                        val msg = error.text
                        showError(msg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    dismissCurrentDialog()
                    val msg = e.message
                    showError(if (msg != null) msg else "Unknown Error")
                }
            }
        }
    }

    /**
     * Picks the error correction level and target size for each style, then passes the scaled
     * matrix and its version to the renderer. Style 1 and the default use the full view width with
     * level H; styles 2, 3 and 5 use half the width; style 4 uses a size whose diagonal fits.
     */
    private fun drawQrCode(link: String) {
        val hints = Hashtable<EncodeHintType, Any>()
        // The link is encoded as UTF-8 bytes.
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        val qrWidth = qrCodeView.getMeasuredWidth() / 2
        when (currentStyle) {
            1 -> {
                val resultPair =
                    buildMatrixAndVersion(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H, link, hints, qrCodeView.measuredWidth)
                drawStyle1(resultPair.first, resultPair.second)
            }
            2 -> {
                val resultPair = buildMatrixAndVersion(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.Q, link, hints, qrWidth)
                drawStyle2(resultPair.first, resultPair.second)
            }
            3 -> {
                val resultPair = buildMatrixAndVersion(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.Q, link, hints, qrWidth)
                drawStyle3(resultPair.first, resultPair.second)
            }
            4 -> {
                // Style 4 is drawn turned by 45 degrees, so its side is the target span divided by
                // √2. E.g. measured width 500: span 500/125*91 = 364, side sqrt(364²/2) ≈ 257,
                // whose diagonal is again about 364.
                val qrSrc = (qrCodeView.getMeasuredWidth() / 125.0 * 91.0).toDouble()
                val necessaryQrWidth = sqrt(qrSrc.pow(2.0) / 2).toInt()
                val resultPair = buildMatrixAndVersion(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.M, link, hints, necessaryQrWidth)
                drawStyle4(resultPair.first, resultPair.second)
            }
            5 -> {
                val resultPair = buildMatrixAndVersion(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H, link, hints, qrWidth)
                drawStyle5(resultPair.first, resultPair.second)
            }
            else -> {
                val resultPair =
                    buildMatrixAndVersion(com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.H, link, hints, qrCodeView.measuredWidth)
                drawDefault(resultPair.first, resultPair.second)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun attachAvatar(bitMatrix: BitMatrix, canvas: Canvas) {
        var bitmap: Bitmap? = avatarView.getImageReceiver().getBitmap()
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(
                (bitMatrix.width * 1f / 5).toInt(),
                (bitMatrix.width * 1f / 5).toInt(),
                if (avatarDrawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            )
            val avatarCanvas = Canvas(bitmap)
            avatarDrawable.setBounds(0, 0, (bitMatrix.width * 1f / 5).toInt(), (bitMatrix.width * 1f / 5).toInt())
            avatarDrawable.draw(avatarCanvas)
        }
        val fillet = 150
        val target: Bitmap = BitmapUtils.fillet(BitmapUtils.ALL, QRCodeUtil.modifyLogo(BitmapUtils.fillet(BitmapUtils.ALL, bitmap, fillet)), fillet)
        canvas.drawBitmap(
            target, (bitMatrix.width - target.width) / 2F,
            (bitMatrix.height - target.height) / 2F, null
        )
        canvas.save()
        canvas.restore()
    }

    @SuppressLint("CheckResult")
    private fun drawDefault(bitMatrix: BitMatrix, version: Version) {
        //创建文件框的画笔
        val picPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        //二维码的宽度
        val matrixW: Int = bitMatrix.width
        val vb = version.versionNumber
        // Module count per side for this version: 21 for version 1 and 4 more per version, e.g. 25
        // for version 2. piccW is the matrix width in pixels divided by that count, e.g. 400/25 =
        // 16.
        val qrcodeWidth = (5 + (vb - 1) * 4) + 16
        val piccW = matrixW / qrcodeWidth

        val modeColor = Color.parseColor("#000000")
        picPaint.color = modeColor
        // The drawing runs inside the Observable; the ImageView is only set in subscribe.
        Observable.create<Bitmap> { emitter ->
            val qrCode = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(qrCode!!)
            val rectShape = RectF()
            var posX = 0
            // Steps through the matrix one module at a time and tests the top-left pixel of each
            // cell: posY is the x coordinate and posX the y.
            while (posX < bitMatrix.height) {
                var posY = 0
                while (posY < bitMatrix.width) {
                    rectShape[posY.toFloat(), posX.toFloat(), (posY + piccW).toFloat()] = (posX + piccW).toFloat()
                    if (bitMatrix.get(posY, posX)) {
                        canvas.drawRect(rectShape, picPaint)
                    }
                    posY += piccW
                }
                posX += piccW
            }
            attachAvatar(bitMatrix, canvas)
            emitter.onNext(qrCode!!)
            emitter.onComplete()
        }
            .compose(RxUtil.ioMain())
            .subscribeOn(Schedulers.io())
            .subscribe { qrCodeView.setImageBitmap(it) }
    }

    /**
     * Encodes the link at the given level and scales its matrix, with no quiet zone, to about
     * qrWidth pixels square.
     */
    private fun buildMatrixAndVersion(
        errorCorrectionLevel: com.google.zxing.qrcode.decoder.ErrorCorrectionLevel, link: String, hints: Hashtable<EncodeHintType, Any>,
        qrWidth: Int
    ): Pair<BitMatrix, Version> {
        val qrCode = com.google.zxing.qrcode.encoder.Encoder.encode(link, errorCorrectionLevel, hints)
        val matrixMap = renderResult(qrCode, qrWidth, qrWidth, 0)
        val bitMatrix = matrixMap["BitMatrix"] as BitMatrix
        val version = matrixMap["Version"] as Version
        return Pair(bitMatrix, version)
    }

    @SuppressLint("CheckResult")
    private fun drawStyle1(bitMatrix: BitMatrix, version: Version) {
        //创建文件框的画笔
        val picPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        //二维码的宽度
        val matrixW: Int = bitMatrix.width
        val vb = version.versionNumber
        val qrcodeWidth = (5 + (vb - 1) * 4) + 16
        val piccW = matrixW / qrcodeWidth

        // Pixel bounds of the finder regions: start to end covers the first 7 modules from the top
        // or left, center to centerWithoutBottom the last 7 on the right, and centerWithoutBottom1
        // to centerWithoutBottom the last 7 at the bottom. E.g. piccW 10, 21 modules, matrixW 210:
        // 0..70, 140..210 and 140..210.
        val start = startModel * piccW
        val end = endModel * piccW
        val center = (qrcodeWidth - endModel) * piccW
        val centerWithoutBottom = matrixW - piccW * startModel
        val centerWithoutBottom1 = matrixW - piccW * endModel
        val observable = Observable.create<Bitmap> { emitter ->
            val qrCode = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(qrCode!!)
            for (i in 0 until bitMatrix.height step piccW) {
                var j = 0
                while (j < bitMatrix.width) {
                    val rectShape: RectF = RectF().apply { set(j.toFloat(), i.toFloat(), (j + piccW).toFloat(), (i + piccW).toFloat()) }
                    if ((j >= start) and (j < end) and (i >= start) and (i < end)) {
                        picPaint.color = Color.parseColor("#0D5181")
                        if (bitMatrix.get(j, i)) {
                            //0深蓝
                            canvas.drawRect(rectShape, picPaint)
                        }
                    } else if ((j >= center) and (j < centerWithoutBottom) and (i >= start) and (i < end)) {
                        picPaint.color = Color.parseColor("#FD4A52")
                        if (bitMatrix.get(j, i)) {
                            //1粉红
                            canvas.drawRect(rectShape, picPaint)
                        }
                    } else if ((j >= start) and (j < end) and (i >= centerWithoutBottom1) and (i < centerWithoutBottom)) {
                        // 左下角定位块区域在循环后单独绘制
                    } else {
                        // Dark modules get a random pick of blue or pink per module, so each
                        // render looks different; light modules are drawn as white circles.
                        // nextInt() % 2 is 0 for even values, negative ones included.
                        picPaint.color = if (bitMatrix.get(j, i)) {
                            if (Random().nextInt() % 2 == 0) {
                                Color.parseColor("#0D5181")
                            } else {
                                Color.parseColor("#FD4A52")
                            }
                        } else {
                            Color.WHITE
                        }
                        //圆点
                        canvas.drawCircle(rectShape.left + (piccW / 2), rectShape.top + (piccW / 2), piccW / 2F, picPaint)
                    }
                    j += piccW
                }
            }
            // The ring's one-module stroke is centered half a module in, so it covers modules 0 to
            // 6; the filled square spans modules 2 to 4. E.g. piccW 10, matrixW 210: the ring
            // covers 0..70 by 140..210 and the center 20..50 by 160..190.
            val paint = Paint()
            paint.isAntiAlias = true
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = piccW.toFloat()
            paint.color = Color.parseColor("#0D5181")
            canvas.drawRect(
                RectF(piccW * 0.5F, matrixW - 6.5F * piccW, 6.5F * piccW, matrixW - piccW * 0.5F),
                paint
            )
            paint.color = Color.parseColor("#FD4A52")
            paint.style = Paint.Style.FILL
            canvas.drawRect(
                RectF(piccW * 2F, matrixW - 5F * piccW, 5F * piccW, matrixW - piccW * 2F),
                paint
            )
            attachAvatar(bitMatrix, canvas)
            emitter.onNext(qrCode!!)
            emitter.onComplete()
        }
        //线程调度
        observable.compose(RxUtil.ioMain())
            .subscribe { qrCodeView.setImageBitmap(it) }
    }

    @SuppressLint("CheckResult")
    private fun drawStyle2(bitMatrix: BitMatrix, version: Version) {
        val width = qrCodeView.measuredWidth
        val bitBg = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        //创建文件框的画笔
        val picPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        //二维码的宽度
        val matrixW: Int = bitMatrix.width
        val vb = version.versionNumber
        val qrcodeWidth = (5 + (vb - 1) * 4) + 16
        val piccW = matrixW / qrcodeWidth

        val observable = Observable.create<Bitmap> { emitter ->
            val qrCode = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(qrCode!!)

            val onColor = Color.parseColor("#FFCAC2")

            picPaint.color = Color.parseColor("#FE6850")
            var posX = 0
            while (posX < bitMatrix.height) {
                var posY = 0
                while (posY < bitMatrix.width) {
                    val rectShape: RectF = RectF().apply { set(posY.toFloat(), posX.toFloat(), (posY + piccW).toFloat(), (posX + piccW).toFloat()) }
                    if (bitMatrix.get(posY, posX)) {
                        canvas.drawRect(rectShape, picPaint)
                    }
                    posY += piccW
                }
                posX += piccW
            }
            // The avatar spans about 1/3.5 of the matrix width, e.g. 82 px for a 290 px matrix.
            var bitmapWidth = (bitMatrix.width / 3.5f).toInt()
            // 二维码头像
            attachAvatar(bitmapWidth, bitmapWidth, canvas, bitMatrix)
            val canvasBg = Canvas(bitBg)
            //背景
            val backgroundBitmap = BitmapFactory.decodeResource(parentActivity.resources,
                R.drawable.style2_bg)
            val matrix = Matrix()
            // The background is scaled by one factor on both axes so its width matches the view;
            // anything taller than the view falls outside bitBg.
            var scaleWidth = width.toFloat() / backgroundBitmap.width
            matrix.postScale(scaleWidth, scaleWidth)
            val scalBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.width, backgroundBitmap.height, matrix, false)
            canvasBg.drawBitmap(scalBitmap, 0F, 0F, null)
            // Left edge that centers the code: the matrix is built for half the view width, so
            // width/4 plus half the unused slack puts its middle at width/2. E.g. width 600,
            // matrix 290: 150 + 5 = 155; the top is 600/20*7 + 5 = 215.
            scaleWidth = width / 4.0f + (width / 2 - bitMatrix.width) / 2
            var displacementHeight = width / 20.0f * 7 + (width / 2 - bitMatrix.width) / 2
            // Frame margin of one module on each side, e.g. 10 px when piccW is 10.
            var associatedWith = piccW * 1F
            val bgRect: RectF = RectF().apply {
                set(
                    (scaleWidth - associatedWith).toFloat(), (displacementHeight - associatedWith), (scaleWidth + qrCode!!.width) + associatedWith,
                    (displacementHeight + qrCode!!.height) + associatedWith
                )
            }
            val paint4bg = Paint()
            paint4bg.color = onColor
            paint4bg.isAntiAlias = true
            paint4bg.style = Paint.Style.FILL
            canvasBg.drawRect(bgRect, paint4bg)
            canvasBg.drawBitmap(qrCode!!, scaleWidth, displacementHeight, null)
            // The code bitmap and the scaled background are recycled once drawn into bitBg; only
            // bitBg is emitted.
            qrCode!!.recycle()
            scalBitmap.recycle()
            emitter.onNext(bitBg)
            emitter.onComplete()
        }

        //线程调度
        observable.compose(RxUtil.ioMain())
            .subscribe { qrCodeView.setImageBitmap(it) }
    }

    @SuppressLint("CheckResult")
    private fun drawStyle3(bitMatrix: BitMatrix, version: Version) {
        val width = qrCodeView.measuredWidth
        val bitBg = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        //创建文件框的画笔
        val picPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        //二维码的宽度
        val matrixW: Int = bitMatrix.width
        val vb = version.versionNumber
        val qrcodeWidth = (5 + (vb - 1) * 4) + 16
        val piccW = matrixW / qrcodeWidth

        val observable = Observable.create<Bitmap> { emitter ->
            val qrCode = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(qrCode!!)
            val onColor = Color.parseColor("#000000")
            val onBgColor = Color.parseColor("#FFFFFF")
            picPaint.color = onColor
            var posX = 0
            while (posX < bitMatrix.height) {
                var posY = 0
                while (posY < bitMatrix.width) {
                    val rectShape: RectF = RectF().apply { set(posY.toFloat(), posX.toFloat(), (posY + piccW).toFloat(), (posX + piccW).toFloat()) }
                    if (bitMatrix.get(posY, posX)) {
                        canvas.drawRect(rectShape, picPaint)
                    }
                    posY += piccW
                }
                posX += piccW
            }
            var bitmapWidth = (bitMatrix.width / 3.5f).toInt()
            // 二维码头像
            attachAvatar(bitmapWidth, bitmapWidth, canvas, bitMatrix)
            val canvasBg = Canvas(bitBg)

            //背景
            val backgroundBitmap = BitmapFactory.decodeResource(parentActivity.resources,
                R.drawable.style3_bg)
            val matrix = Matrix()
            var scaleWidth = width.toFloat() / backgroundBitmap.width
            matrix.postScale(scaleWidth, scaleWidth)
            val scalBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.width, backgroundBitmap.height, matrix, false)
            canvasBg.drawBitmap(scalBitmap, 0F, 0F, null)
            scaleWidth = width / 4.0f + (width / 2 - bitMatrix.width) / 2
            val displacementHeight = width / 20.0f * 9 + (width / 2 - bitMatrix.width) / 2
            var associatedWith = piccW * 1F
            val bgRect: RectF = RectF().apply {
                set(
                    (scaleWidth - associatedWith).toFloat(), (displacementHeight - associatedWith), (scaleWidth + qrCode!!.width) + associatedWith,
                    (displacementHeight + qrCode!!.height) + associatedWith
                )
            }
            val paint4bg = Paint()
            paint4bg.color = onBgColor
            paint4bg.isAntiAlias = true
            paint4bg.style = Paint.Style.FILL
            canvasBg.drawRect(bgRect, paint4bg)
            //在白色底框上放二维码
            canvasBg.drawBitmap(qrCode!!, scaleWidth, displacementHeight, null)
            qrCode!!.recycle()
            scalBitmap.recycle()
            emitter.onNext(bitBg)
            emitter.onComplete()
        }

        //线程调度
        observable.compose(RxUtil.ioMain())
            .subscribe { qrCodeView.setImageBitmap(it) }
    }

    @SuppressLint("CheckResult")
    private fun attachAvatar(w: Int, h: Int, canvas: Canvas, bitMatrix: BitMatrix) {
        //画出中心的logo(头像)
        val bitmap0 = Bitmap.createBitmap(w, h, if (avatarDrawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
        val canvas0 = Canvas(bitmap0)
        if (avatarView.getImageReceiver().getBitmap() == null) {
            avatarDrawable.bounds = Rect(0, 0, w, h)
            avatarDrawable.draw(canvas0)
        } else {
            val matrix = Matrix()
            // The same factor is used for both axes, taken from the width only, so a non-square
            // photo keeps its aspect ratio and may not fill h.
            var scaleWidth = w.toFloat() / avatarView.getImageReceiver().getBitmap().width
            matrix.postScale(scaleWidth, scaleWidth)
            canvas0.drawBitmap(avatarView.getImageReceiver().getBitmap(), matrix, null)
        }
        val fillet = 150
        val target: Bitmap = BitmapUtils.fillet(BitmapUtils.ALL, QRCodeUtil.modifyLogo(BitmapUtils.fillet(BitmapUtils.ALL, bitmap0, fillet)), fillet)
        canvas.drawBitmap(
            target, (bitMatrix.width - target.width) / 2F,
            (bitMatrix.height - target.height) / 2F, null
        )
        target.recycle()
    }

    @SuppressLint("CheckResult")
    private fun drawStyle4(bitMatrix: BitMatrix, version: Version) {
        val width = qrCodeView.measuredWidth
        val bitBg = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        //文件框的画笔
        val picPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        //二维码的宽度
        val matrixW: Int = bitMatrix.width
        val vb = version.versionNumber
        val qrcodeWidth = (5 + (vb - 1) * 4) + 16
        val piccW = matrixW / qrcodeWidth

        val observable = Observable.create<Bitmap> { emitter ->
            val qrCode = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(qrCode!!)

            val onColor = Color.parseColor("#30D083")

            var posX = 0
            while (posX < bitMatrix.height) {
                var posY = 0
                while (posY < bitMatrix.width) {
                    if (bitMatrix.get(posY, posX)) {
                        val rectShape: RectF = RectF().apply { set(posY.toFloat(), posX.toFloat(), (posY + piccW).toFloat(), (posX + piccW).toFloat()) }
                        picPaint.color = onColor
                        canvas.drawRect(rectShape, picPaint)
                    }
                    posY += piccW
                }
                posX += piccW
            }
            val canvasBg = Canvas(bitBg)

            //背景
            val backgroundBitmap = BitmapFactory.decodeResource(parentActivity.resources,
                R.drawable.style4_bg)
            val matrix = Matrix()
            val scaleWidth = width.toFloat() / backgroundBitmap.width
            val scaleHeight = width.toFloat() / backgroundBitmap.height
            // The smaller factor keeps the whole background inside the square; e.g. a 400 by 500
            // image in a 500 px view scales by 1.0 and is drawn at x = (500 - 400)/2 = 50.
            val min = min(scaleWidth, scaleHeight)
            matrix.postScale(min, min)
            val scaledRotateBgBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.width, backgroundBitmap.height,
                matrix, false)
            canvasBg.drawBitmap(scaledRotateBgBitmap, (width - backgroundBitmap.width * min) / 2, 0F, null)
            val rotateM = Matrix()
            // Diagonal of the square code, e.g. about 363 px for a 257 px matrix; it is the
            // rotated width used when centering below.
            val bitMatrixDiagonal = sqrt(((bitMatrix.width.toDouble().pow(2.0) + bitMatrix.width.toDouble().pow(2.0)))).toFloat()
            val titleEdge = bitMatrix.width / 362.0f * 62
            // Maps the square's corners: top-left and bottom-right stay, while top-right and
            // bottom-left move titleEdge inward toward the top-left to bottom-right diagonal,
            // making a narrower rhombus. The -45° rotation that follows lays that diagonal flat,
            // so the code appears as a flattened diamond.
            rotateM.setPolyToPoly(
                floatArrayOf(
                    0.0f,
                    0.0f,
                    0.0f + bitMatrix.width,
                    0.0f,
                    0.0f + bitMatrix.width,
                    0.0f + bitMatrix.width,
                    0.0f,
                    0.0f + bitMatrix.width
                ), 0,
                floatArrayOf(
                    0.0f,
                    0.0f,
                    0.0f + bitMatrix.width - titleEdge,
                    0.0f + titleEdge,
                    0.0f + bitMatrix.width,
                    0.0f + bitMatrix.width,
                    0.0f + titleEdge,
                    0.0f + bitMatrix.width - titleEdge
                ), 0, 4
            )
            rotateM.postRotate(-45f)
            val rotateBitmap = Bitmap.createBitmap(qrCode!!, 0, 0, bitMatrix.width, bitMatrix.height, rotateM, false)
            // Centered horizontally by its diagonal; the top offset is 5/125 of the view width,
            // e.g. 20 px for 500.
            canvasBg.drawBitmap(
                rotateBitmap, (width - bitMatrixDiagonal) / 2F,
                (width / 125f * 5), null
            )
            qrCode!!.recycle()
            emitter.onNext(bitBg)
            emitter.onComplete()
        }

        //线程调度
        observable.compose(RxUtil.ioMain())
            .subscribe { qrCodeView.setImageBitmap(it) }
    }

    @SuppressLint("CheckResult")
    private fun drawStyle5(bitMatrix: BitMatrix, version: Version) {
        val width = qrCodeView.measuredWidth
        val bitBg = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        //创建文件框的画笔
        val picPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        //二维码的宽度
        val matrixW: Int = bitMatrix.width
        val vb = version.versionNumber
        val qrcodeWidth = (5 + (vb - 1) * 4) + 16
        val piccW = matrixW / qrcodeWidth

        val observable = Observable.create<Bitmap> { emitter ->
            val qrCode = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(qrCode!!)

            val onColor = Color.parseColor("#640F14")

            picPaint.color = onColor
            var posX = 0
            while (posX < bitMatrix.height) {
                var posY = 0
                while (posY < bitMatrix.width) {
                    val rectShape: RectF = RectF().apply { set(posY.toFloat(), posX.toFloat(), (posY + piccW).toFloat(), (posX + piccW).toFloat()) }
                    if (bitMatrix.get(posY, posX)) {
                        canvas.drawRect(rectShape, picPaint)
                    }
                    posY += piccW
                }
                posX += piccW
            }
            var bitmapWidth = (bitMatrix.width / 3.5f).toInt()
            // 二维码头像
            attachAvatar(bitmapWidth, bitmapWidth, canvas, bitMatrix)
            val canvasBg = Canvas(bitBg)

            //背景
            val backgroundBitmap = BitmapFactory.decodeResource(parentActivity.resources,
                R.drawable.style5_bg)
            val matrix = Matrix()
            var scaleWidth = width.toFloat() / backgroundBitmap.width
            matrix.postScale(scaleWidth, scaleWidth)
            val scalBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.width, backgroundBitmap.height, matrix, false)
            canvasBg.drawBitmap(scalBitmap, 0F, 0F, null)
            scaleWidth = width / 4.0f + (width / 2 - bitMatrix.width) / 2
            val displacementHeight = width / 20.0f * 9 + (width / 2 - bitMatrix.width) / 2
            var associatedWith = piccW * 1F
            val bgRect: RectF = RectF().apply {
                set(
                    (scaleWidth - associatedWith).toFloat(), (displacementHeight - associatedWith), (scaleWidth + qrCode!!.width) + associatedWith,
                    (displacementHeight + qrCode!!.height) + associatedWith
                )
            }
            val paint4bg = Paint()
            paint4bg.color = Color.parseColor("#FFFFFF")
            paint4bg.isAntiAlias = true
            paint4bg.style = Paint.Style.FILL
            canvasBg.drawRect(bgRect, paint4bg)
            canvasBg.drawBitmap(qrCode!!, scaleWidth, displacementHeight, null)
            qrCode!!.recycle()
            scalBitmap.recycle()
            emitter.onNext(bitBg)
            emitter.onComplete()
        }

        //线程调度
        observable.compose(RxUtil.ioMain())
            .subscribe { qrCodeView.setImageBitmap(it) }
    }

    // 期望尺寸大于二维码尺寸时返回整数放大倍数，否则返回0
    private fun calculateScale(qrCodeSize: Int, expectSize: Int): Int {
        // E.g. a 25-module code and a 410 px target give 16; a code already as wide as the target
        // gives 0, meaning no upscaling.
        return if (qrCodeSize >= expectSize) {
            0
        } else expectSize / qrCodeSize
    }

    /**
     * Scales the module matrix of [code] to about the expected size and returns a Map
     * with the keys "BitMatrix" (the scaled BitMatrix) and "Version" (the QR code version).
     *
     * @param code Encoder.encode return QRCode
     * @param width width that you want to scale
     * @param height height that you want to scale
     * @param quietZone quiet zone size in modules
     * @return a Map with the format <"BitMatrix", BitMatrix> and <"Version", Version>.
     */
    private fun renderResult(code: com.google.zxing.qrcode.encoder.QRCode, width: Int, height: Int, quietZone: Int): Map<String, Any> {
        // With quiet zone 0, as buildMatrixAndVersion passes, qrWidth equals the module count.
        val input = code.matrix ?: throw IllegalStateException()
        val inputWidth: Int = input.width
        val inputHeight: Int = input.height
        val qrWidth = inputWidth + (quietZone shl 1)
        val qrHeight = inputHeight + (quietZone shl 1)
        var qrWidthExpect = width
        var qrHeightExpect = height

        // The factor uses the smaller target side so the code fits both dimensions.
        val scale = calculateScale(qrWidth, Math.min(qrWidthExpect, qrHeightExpect))
        if (scale > 0) {
            Log.d(
                "renderResult", "qrCode scale enable! scale: $scale, qrSize:$qrWidth, expectSize:${width}x$height"
            )

            // The target shrinks to a whole multiple of the module count, and the quiet zone term
            // is zero when quietZone is 0. E.g. 25 modules, target 410: scale 16, target becomes
            // 400.
            qrWidthExpect = (scale * qrWidth + (Math.min(qrWidthExpect, qrHeightExpect) - scale * qrWidth) / 4 * quietZone)
            qrHeightExpect = qrWidthExpect

            // Non-square targets keep their aspect ratio by recomputing the other side from the
            // shrunk one with integer division.
            if (width == height) {
                qrHeightExpect = qrWidthExpect
            } else if (width > height) { // 当 qrCode 高度 <= 宽度的时候，将高度设置为预计的高度，宽度重新让其对照高度计算
                qrHeightExpect = qrWidthExpect
                qrWidthExpect = width * qrHeightExpect / height
            } else { // 当 qrCode 宽度 <= 高度的时候，将宽度设置为预计的高度，高度重新让其对照宽度计算
                qrWidthExpect = qrHeightExpect
                qrHeightExpect = height * qrWidthExpect / width
            }
        }

        // When the target is smaller than the code, the output keeps the code's own size and
        // multiple ends up 1.
        val outputWidth2 = max(qrWidthExpect, qrWidth)
        val outputHeight2 = max(qrHeightExpect, qrHeight)

        // Whole pixels per module, the smaller of both axes, so all modules fit the output.
        val multiple = min(outputWidth2 / qrWidth, outputHeight2 / qrHeight)

        // Leftover pixels are split on both sides to center the code, e.g. an output of 410 for 25
        // modules at 16 px leaves (410 - 400)/2 = 5.
        val leftPadding = (outputWidth2 - (inputWidth * multiple)) / 2
        val topPadding = (outputHeight2 - (inputHeight * multiple)) / 2

        // Each dark module becomes a multiple by multiple block; all other pixels, padding
        // included, stay unset.
        val output = BitMatrix(outputWidth2, outputHeight2)
        var inputY = 0
        var outputY = topPadding

        while (inputY < inputHeight) {
            // Write the contents of this row of the barcode 0 1
            var inputX = 0
            var outputX = leftPadding
            while (inputX < inputWidth) {
                // ByteMatrix stores modules as bytes, with 1 marking a dark module.
                if (input.get(inputX, inputY).toInt() == 1) {
                    // 形成 multiple * multiple 的区域块来填充黑点
                    output.setRegion(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }

        // The keys must match the lookups in buildMatrixAndVersion; the version gives the
        // renderers the module count.
        val resultMap = HashMap<String, Any>()
        resultMap["BitMatrix"] = output
        resultMap["Version"] = code.version
        return resultMap
    }
}
