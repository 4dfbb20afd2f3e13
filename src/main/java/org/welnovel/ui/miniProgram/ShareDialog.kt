/*
 * Shows a bottom-sheet share menu built from items registered with putItem. show() copies those
 * items into a new SharePanel, tints the share icons and sets the share text. It then sets the
 * share image, either the given drawable or one loaded from an http(s) url. Opening posts
 * miniProgramMenuOpen, and every dismissal posts miniProgramMenuClose. Items must be added before
 * show(), because the panel is built from a snapshot taken at that moment.
 */
package org.welnovel.ui.miniProgram

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import org.welnovel.messenger.GlideUtils
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.myviews.SharePanel
import java.util.TreeMap

class ShareDialog(private val context: Context) {

    var image: Drawable? = null
    var text: String? = null
    var url: String? = null

    /**
     * A TreeMap iterates in ascending key order, so keys fix the panel order rather than insertion
     * order; putting an existing key replaces that entry.
     */
    private var items: TreeMap<Int, Triple<String, Drawable, View.OnClickListener?>>? = null
    private var dialog: Dialog? = null
    private var sharePanel: SharePanel? = null

    private fun buildDialog(context: Context) {
        val builder = BottomSheet.BottomSheetBuilder(context, false)
        // The three arrays are parallel and sized to the item count, or zero when items is null.
        val ss = arrayOfNulls<String>(items?.size ?: 0)
        val drawables = arrayOfNulls<Drawable>(items?.size ?: 0)
        val onClickListeners = arrayOfNulls<View.OnClickListener>(items?.size ?: 0)
        // For example, keys 5, 2 and 9 are read as 2, 5, 9 and fill indexes 0, 1 and 2.
        var i = 0
        items?.entries?.iterator()?.let {
            while (it.hasNext()) {
                it.next().also { item ->
                    ss[i] = item.value.first
                    drawables[i] = item.value.second
                    onClickListeners[i] = item.value.third
                    i++
                }
            }
        }

        sharePanel = SharePanel(
            context,
            ss,
            drawables,
            onClickListeners,
            false
        ).also {
            // Cancelling from the panel dismisses the dialog, which in turn posts
            // miniProgramMenuClose.
            it.setOnCancelListener {
                onShareCancelled()
            }
        }

        dialog = builder.setCustomView(sharePanel).create().also {
            it.setCanDismissWithSwipe(false)
            it.setApplyTopPadding(false)
            it.setNeedShadowBg(true)
            it.setApplyBottomPadding(false)
            // Runs on every dismissal, not only on panel cancel, pairing with miniProgramMenuOpen in
            // show().
            it.setOnDismissListener {
                onDialogDismissed(it)
            }
        }
    }

    private fun onShareCancelled() {
        dismiss()
    }

    private fun onDialogDismissed(di: DialogInterface) {
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotification(
            NotificationCenter.miniProgramMenuClose
        )
    }

    private fun initItems() {
        items = TreeMap()
    }

    /**
     * Items added after show() do not reach the visible panel until show() runs again.
     */
    fun putItem(i: Int, itemDetails: Triple<String, Drawable, View.OnClickListener?>) {
        items?.put(i, itemDetails)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun show() {
        // Every call builds a fresh dialog and panel and replaces the previous references.
        buildDialog(context)
        dialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }

        Theme.shareIcon1.setColorFilter(Theme.getColor("key_webShareIcon2"), PorterDuff.Mode.MULTIPLY)
        Theme.shareIcon2.setColorFilter(Theme.getColor("key_webShareIcon2"), PorterDuff.Mode.MULTIPLY)
        Theme.shareIcon3.setColorFilter(Theme.getColor("key_webShareIcon2"), PorterDuff.Mode.MULTIPLY)
        Theme.shareIcon4.setColorFilter(Theme.getColor("key_webShareIcon2"), PorterDuff.Mode.MULTIPLY)

        sharePanel?.setShareText(text)
        val currentImage = image
        // A drawable set directly takes precedence over url.
        if (currentImage != null) {
            sharePanel?.setShareImage(currentImage)
        } else if (url != null) {
            // The remote load only happens for an AppCompatActivity context, since it needs a
            // lifecycleScope; it stops when that lifecycle ends.
            if (context is AppCompatActivity) {
                // Load the share image from a remote url
                context.lifecycleScope.launch {
                    if (url?.startsWith("http://")!! || url?.startsWith("https://")!!) {
                        // The loaded drawable is kept in image, so a later show() uses it without
                        // loading again.
                        image = with(GlideUtils) {
                            Glide.with(context as Context).asDrawable().requestDrawableByAwait(context, url!!)
                        }
                        sharePanel?.setShareImage(image)
                    }
                }
            }
        }
        sharePanel?.hide()
        // Posted on every show, matched by miniProgramMenuClose from the dismiss listener.
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotification(
            NotificationCenter.miniProgramMenuOpen
        )
    }

    /**
     * Creating the map here ensures putItem calls made before show() are stored rather than
     * dropped.
     */
    init {
        initItems()
    }
}
