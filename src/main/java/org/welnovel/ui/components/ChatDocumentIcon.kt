/*
 * Draws the file-type badge of a document message: a 40dp tinted background with either a type
 * icon or the extension text on it. setFileName chooses the icon and the tint colors from the file
 * extension, and it reads isOutOwner while doing so, so setOutOwner has to be called first.
 * setRect centers the fixed-size badge in a box, and draw paints the background, then the text,
 * then the icon at that stored position.
 */
package org.welnovel.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.view.View

import java.io.File

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.ui.ActionBar.Theme

class ChatDocumentIcon(private val parent: View) {

    /**
     * A private copy of the Theme drawable, so a color filter set here affects only this icon;
     * setFileName re-applies one on every call.
     */
    private val bgDrawable = Theme.chat_msgDocumentBgDrawable.let { it.constantState?.newDrawable()?.mutate() ?: it }
    /**
     * After setFileName, at most one of this layout and contentDrawable is non-null, so draw shows
     * text or an icon but not both.
     */
    private var extensionLayout: StaticLayout? = null
    private var contentDrawable: Drawable? = null

    /**
     * The badge keeps this fixed size whatever box setRect gets.
     */
    private val width: Int = dp(40f)
    private val height: Int = dp(40f)
    private val contentIconSize: Int = dp(20f)
    /**
     * The top-left corner is computed by setRect and stays at 0 until setRect runs.
     */
    private var left: Int = 0
    private var top: Int = 0
    private var fileName: String =""

    private val extensionPaint = TextPaint()
    private var isOutOwner = false

    fun getParent(): View {
        return parent
    }

    fun setOutOwner(outOwner: Boolean) {
        isOutOwner = outOwner
    }

    fun setFileName(fileName: String) {
        this.fileName = fileName

        // Both are cleared first, so nothing from the previous file survives if the new name falls
        // into a different branch.
        contentDrawable = null
        extensionLayout = null

        // This is the default accent for the text and the background. Each known extension then
        // replaces the background tint below.
        extensionPaint.color = Color.parseColor("#1FAAF4")
        if (Theme.isDarkTheme()) {
            extensionPaint.color = Color.parseColor(if (isOutOwner) "#D2EBFD" else "#1FAAF4")
        }
        extensionPaint.isAntiAlias = true
        extensionPaint.textSize = dp(11f).toFloat()
        // Unknown extensions keep this default tint, because the else branch does not touch
        // bgDrawable.
        bgDrawable.setColorFilter(Color.parseColor("#1FAAF4"), PorterDuff.Mode.MULTIPLY)

        try {
            // The extension is the part after the last dot of the name. For example,
            // "Report.Final.DOCX" gives "DOCX", which is lowercased to "docx" and matches the Word
            // branch.
            var ext = File(fileName).extension.lowercase()
            // Matching uses the lowercased extension, but the text shown for an unknown type uses
            // the original case, and a name with no extension shows "?". That text is ellipsized
            // in the middle to width minus 40 raw pixels, then placed on a single centered line of
            // width minus 20. At an 80px width, for example, that is 40px of text on a 60px line.
            when (ext) {
                "doc", "wps", "wpt", "docm", "docx", "dotm", "dotx" -> {
                    // contentDrawable is the shared Theme instance itself, so the filter set here
                    // stays on it for every other user until some call sets a new one.
                    contentDrawable = Theme.chat_msgDocumentWord
                    contentDrawable?.setColorFilter(Color.parseColor("#377DED"), PorterDuff.Mode.MULTIPLY)
                    bgDrawable.setColorFilter(Color.parseColor("#377DED"), PorterDuff.Mode.MULTIPLY)
                }
                "et", "ett", "xls", "xlam", "xlsb", "xlsm", "xlsx", "xltm", "xltx" -> {
                    contentDrawable = Theme.chat_msgDocumentExcel
                    contentDrawable?.setColorFilter(Color.parseColor("#32BE6A"), PorterDuff.Mode.MULTIPLY)
                    bgDrawable.setColorFilter(Color.parseColor("#32BE6A"), PorterDuff.Mode.MULTIPLY)
                }
                "apk" -> {
                    contentDrawable = Theme.chat_msgDocumentApk
                    contentDrawable?.setColorFilter(Color.parseColor("#A4C639"), PorterDuff.Mode.MULTIPLY)
                    bgDrawable.setColorFilter(Color.parseColor("#A4C639"), PorterDuff.Mode.MULTIPLY)
                }
                "pdf" -> {
                    contentDrawable = Theme.chat_msgDocumentPDF
                    contentDrawable?.setColorFilter(Color.parseColor("#EB4032"), PorterDuff.Mode.MULTIPLY)
                    bgDrawable.setColorFilter(Color.parseColor("#EB4032"), PorterDuff.Mode.MULTIPLY)
                }
                "dps", "dpt", "ppt", "potm", "potx", "ppam", "ppsm", "ppsx", "pptm", "pptx" -> {
                    contentDrawable = Theme.chat_msgDocumentPPT
                    contentDrawable?.setColorFilter(Color.parseColor("#E67A3A"), PorterDuff.Mode.MULTIPLY)
                    bgDrawable.setColorFilter(Color.parseColor("#E67A3A"), PorterDuff.Mode.MULTIPLY)
                }
                "txt" -> {
                    contentDrawable = Theme.chat_msgDocumentTxt
                    contentDrawable?.setColorFilter(Color.parseColor("#CD9C6C"), PorterDuff.Mode.MULTIPLY)
                    bgDrawable.setColorFilter(Color.parseColor("#CD9C6C"), PorterDuff.Mode.MULTIPLY)
                }
                "ipa" -> {
                    contentDrawable = Theme.chat_msgDocumentIpa
                    contentDrawable?.setColorFilter(Color.parseColor("#1FAAF4"), PorterDuff.Mode.MULTIPLY)
                    bgDrawable.setColorFilter(Color.parseColor("#1FAAF4"), PorterDuff.Mode.MULTIPLY)
                }
                else -> {
                    // Unknown type: show the extension text itself instead of an icon
                    extensionLayout = StaticLayoutEx.createStaticLayout(
                            TextUtils.ellipsize(if (File(fileName).extension.isNotEmpty()) File(fileName).extension else "?", extensionPaint, (width - 20 - 20).toFloat(), TextUtils.TruncateAt.MIDDLE),
                            extensionPaint,
                            width - 20,
                            Layout.Alignment.ALIGN_CENTER,
                            1f,
                            0f,
                            false,
                            TextUtils.TruncateAt.MIDDLE,
                            width - 20,
                            1)
                }
            }
        }catch (e:Exception){
            // After a failure only the default background tint is restored, and whichever of
            // contentDrawable or extensionLayout was set before the failure stays as it is.
            FileLog.e(e)
            bgDrawable.setColorFilter(Color.parseColor("#1FAAF4"), PorterDuff.Mode.MULTIPLY)
        }

        // In the dark theme, every type color chosen above is replaced by a single tint that
        // depends only on isOutOwner. The per-type colors therefore show only in the light theme.
        if (Theme.isDarkTheme()){
            contentDrawable?.setColorFilter(Color.parseColor(if (isOutOwner) "#D2EBFD" else "#1FAAF4"), PorterDuff.Mode.MULTIPLY)
            bgDrawable?.setColorFilter(Color.parseColor(if (isOutOwner) "#D2EBFD" else "#1FAAF4"), PorterDuff.Mode.MULTIPLY)
        }
    }

    fun setRect(left: Int, top: Int, right: Int, bottom: Int) {
        // Centers the badge in the box. With left 0, right 100 and width 80, the badge's left edge
        // becomes 10. A box narrower than the badge gives a position left of the box.
        this.left = left + (right - left - width) / 2
        this.top = top + (bottom - top - height) / 2
    }

    fun draw(canvas: Canvas) {
        // Bounds are set on every draw, because setRect may have moved the badge since the last
        // frame.
        bgDrawable.setBounds(left, top, left + width, top + height)
        bgDrawable.draw(canvas)

        if (extensionLayout != null) {
            canvas.save()
            // Text starts 10px in, which is half of the 20px taken off its line width, so the line
            // sits centered. It is also centered vertically by its own height.
            canvas.translate(left + 10f, top.toFloat() + (height - extensionLayout!!.height) / 2f)
            extensionLayout?.draw(canvas)
            canvas.restore()
        }

        contentDrawable?.apply {
            val p = Rect()
            // A 10dp inset plus a 20dp icon plus 10dp leaves the icon centered in the 40dp badge.
            p.left = left + dp(10f)
            p.top = top + dp(10f)
            p.right = p.left + contentIconSize
            p.bottom = p.top + contentIconSize
            bounds = p
            draw(canvas)
        }
    }

    private fun dp(value: Float): Int {
        return AndroidUtilities.dp(value)
    }

}
