/*
 * Draws a file-type badge: a tinted base icon overlaid with either an extension-specific drawable
 * or the extension written as text, centered. setFileWithTextSize picks the overlay and all tints,
 * reading selected only at that moment, so setSelected has to be called before it to take effect.
 * layoutIcon fixes the position, and draw paints from the state those two calls left. Selection
 * changes colors only under the night theme.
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
import java.io.File
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.ui.ActionBar.Theme

class FileTypeIcon {
    /**
     * Read only inside setFileWithTextSize, so changing it alone does not recolor an icon already
     * set up.
     */
    private var selected = false
    var width: Int = dp(40.0f)
    var height: Int = dp(40.0f)
    var iconSize: Int = dp(20.0f)

    val textPaint: TextPaint = TextPaint()

    /**
     * Holds the extension text, used only for extensions with no dedicated drawable. It is null
     * whenever extensionIcon is set.
     */
    private var textLayout: StaticLayout? = null
    /**
     * A private copy of Theme.fileBaseIcon, so the bounds and tint set here apply only to this
     * badge.
     */
    private val baseIcon = Theme.fileBaseIcon.let { it.constantState?.newDrawable()?.mutate() ?: it }
    private var extensionIcon: Drawable? = null

    private var fileName = ""

    private fun dp(value: Float): Int {
        return AndroidUtilities.dp(value)
    }

    private var left = 0
    private var top = 0

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    fun draw(canvas: Canvas) {
        baseIcon.setBounds(left, top, left + width, top + height)
        baseIcon.draw(canvas)

        textLayout?.let {
            canvas.save()
            // The canvas is translated to center the text block and restored afterwards, so the
            // offset does not leak into later drawing. For example, a 120px badge with a 60px wide
            // layout draws at left + 30.
            canvas.translate(left + (width - it.width) / 2f, top + (height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }

        extensionIcon?.let {
            val r = Rect()
            // The glyph is centered at iconSize, half the default badge: in a 120px badge a 60px
            // icon starts 30px in.
            r.left = (left + (width - iconSize) / 2f).toInt()
            r.top = (top + (height - iconSize) / 2f).toInt()
            r.right = r.left + iconSize
            r.bottom = r.top + iconSize
            it.setBounds(r)
            it.draw(canvas)
        }

    }

    /**
     * Generates a Java overload that uses the default 11dp text size. Both overlays are cleared
     * first, so a previous file's glyph or text never carries over.
     */
    @JvmOverloads
    fun setFileWithTextSize(fileName: String, textSize: Float = dp(11f).toFloat()) {
        this.fileName = fileName
        this.extensionIcon = null
        this.textLayout = null
        textPaint.color = Color.parseColor("#1FAAF4")
        if (Theme.isNightTheme()) {
            textPaint.color = if (selected) {
                Color.parseColor("#D2EBFD")
            } else {
                Color.parseColor("#1FAAF4")
            }
        }
        textPaint.isAntiAlias = true
        textPaint.textSize = textSize

        this.baseIcon.setColorFilter(Color.parseColor("#1FAAF4"), PorterDuff.Mode.MULTIPLY)
        try {
            val file = File(fileName)
            // The extension is the text after the last dot of the final path segment, so
            // "a.tar.gz" gives "gz" and "README" gives "". Lowercasing lets "PDF" match "pdf".
            val name = file.extension
            when (name.lowercase()) {
                "apk" -> {
                    extensionIcon = Theme.fileApkIcon
                    extensionIcon?.setColorFilter(Color.parseColor("#A4C639"), PorterDuff.Mode.MULTIPLY)
                    baseIcon.setColorFilter(Color.parseColor("#A4C639"), PorterDuff.Mode.MULTIPLY)
                }
                "ipa" -> {
                    extensionIcon = Theme.fileIpaIcon
                    extensionIcon?.setColorFilter(Color.parseColor("#1FAAF4"), PorterDuff.Mode.MULTIPLY)
                    baseIcon.setColorFilter(Color.parseColor("#1FAAF4"), PorterDuff.Mode.MULTIPLY)
                }
                "pdf" -> {
                    extensionIcon = Theme.filePdfIcon
                    extensionIcon?.setColorFilter(Color.parseColor("#EB4032"), PorterDuff.Mode.MULTIPLY)
                    baseIcon.setColorFilter(Color.parseColor("#EB4032"), PorterDuff.Mode.MULTIPLY)
                }
                "txt" -> {
                    extensionIcon = Theme.fileTxtIcon
                    extensionIcon?.setColorFilter(Color.parseColor("#CD9C6C"), PorterDuff.Mode.MULTIPLY)
                    baseIcon.setColorFilter(Color.parseColor("#CD9C6C"), PorterDuff.Mode.MULTIPLY)
                }
                "doc", "wps", "wpt", "docm", "docx", "dotm", "dotx" -> {
                    extensionIcon = Theme.fileDocIcon
                    extensionIcon?.setColorFilter(Color.parseColor("#377DED"), PorterDuff.Mode.MULTIPLY)
                    baseIcon.setColorFilter(Color.parseColor("#377DED"), PorterDuff.Mode.MULTIPLY)
                }
                "dps", "dpt", "ppt", "potm", "potx", "ppam", "ppsm", "ppsx", "pptm", "pptx" -> {
                    extensionIcon = Theme.filePptIcon
                    extensionIcon?.setColorFilter(Color.parseColor("#E67A3A"), PorterDuff.Mode.MULTIPLY)
                    baseIcon.setColorFilter(Color.parseColor("#E67A3A"), PorterDuff.Mode.MULTIPLY)
                }
                "et", "ett", "xls", "xlam", "xlsb", "xlsm", "xlsx", "xltm", "xltx" -> {
                    extensionIcon = Theme.fileXlsIcon
                    extensionIcon?.setColorFilter(Color.parseColor("#32BE6A"), PorterDuff.Mode.MULTIPLY)
                    baseIcon.setColorFilter(Color.parseColor("#32BE6A"), PorterDuff.Mode.MULTIPLY)
                }
                else -> {
                    // A missing extension is shown as "?". The text is limited to one line at 70%
                    // of the badge width, truncated in the middle, so a 120px badge allows 84px.
                    val extension = if (name.isEmpty()) "?" else name
                    textLayout = StaticLayoutEx.createStaticLayout(extension, textPaint, (width * 0.7f).toInt(), Layout.Alignment.ALIGN_CENTER,
                                             1.0f, 0.0f, false, TextUtils.TruncateAt.MIDDLE, (width * 0.7f).toInt(), 1)
                }
            }
        } catch (e: Exception) {
            FileLog.logError(e)
            // On failure the base icon falls back to the default tint and no overlay is set.
            baseIcon.setColorFilter(Color.parseColor("#1FAAF4"), PorterDuff.Mode.MULTIPLY)
        }

        if (Theme.isNightTheme()) {
            // Applied after the switch, so under the night theme the per-extension colors are
            // replaced by the selected or default color.
            extensionIcon?.setColorFilter(if (selected) Color.parseColor("#D2EBFD") else Color.parseColor("#1FAAF4"), PorterDuff.Mode.MULTIPLY)
            baseIcon?.setColorFilter(
                    if (selected) Color.parseColor("#D2EBFD") else Color.parseColor("#1FAAF4"),
                    PorterDuff.Mode.MULTIPLY)
        }
    }

    // Centers the icon inside the given bounds
    fun layoutIcon(width: Int, measuredHeight: Int, right: Int, bottom: Int) {
        // The first two arguments act as the start offsets of the span, whose ends are right and
        // bottom. For example, width 100, right 300 and a 120px badge give (300 − 100 − 120) / 2 +
        // 100 = 140, so the badge spans 140 to 260, centered on 200.
        this.left = (right - width - this.width) / 2 + width
        this.top = (bottom - measuredHeight - this.height) / 2 + measuredHeight
    }

}
