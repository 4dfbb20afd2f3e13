/*
 * Renders a fixed-size audio message card with a play button, a thin progress line, a time label
 * and a waveform, and lets the user drag along the line to seek. A player drives it through the
 * AudioPlayView methods: start, pause, resume and stop go to setState, which swaps the button
 * icon, and updateProgress feeds setProgressTime, which moves progressX and rebuilds the time
 * label. onMeasure sets the geometry; until it runs progressRect is empty, so every computed
 * position collapses to zero. Touches arrive from the host through handleTouchEvent, and a release
 * reports the chosen position to SeekBarDelegate.seekTo as a fraction of the track width.
 */
package org.welnovel.ui.moment.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.WaveformUtils
import org.welnovel.ui.components.ActionButton
import org.welnovel.ui.moment.AudioPlayView

class MomentAudioView : View, AudioPlayView {

    override
    /**
     * Returns the last fraction given to setProgressTime; reset does not clear it, so after
     * playback finishes it still reads 1.
     */
    val pauseProgress: Float?
        get() {
            Log.i("knock", "getPauseProgeress")
            return progress
        }

    override
    /**
     * Only logs; no state is restored.
     */
    fun restorePlayingStatus() {
        Log.i("knock", "restorePlayingStatus")
    }

    override
    /**
     * The clock shows duration minus time, so with duration 125 and time 60 the label reads 1:05 /
     * 2:05; duration comes from setDuration.
     */
    fun updateProgress(time: Int, fraction: Float) {
        setProgressTime(fraction, duration.toLong() - time)
    }

    override
    fun startAudioPlay() {
        Log.i("knock", "startAudioPlay")
        setState(STATE_PLAYING)
    }

    override
    /**
     * Only logs; the displayed duration changes only through setDuration.
     */
    fun setAudioDuration(duration: Int) {
        Log.i("knock", "setAudioDurition $duration")
    }

    override
    fun stopAudioPlay() {
        // STATE_STOPPED also rewinds the line and label through reset.
        setState(STATE_STOPPED)
        Log.i("knock", "stopAudioPlay")
    }

    override
    fun resumeAudioPlay() {
        Log.i("knock", "resumeAudioPlay")
        setState(STATE_PLAYING)
    }

    override
    /**
     * Only logs; neither progress nor the label is updated.
     */
    fun restorePauseStatus(time: Int, fraction: Float) {
        Log.i("knock", "restorePauseStatus $time $fraction")
    }

    override
    fun pauseAudioPlay() {
        setState(STATE_PAUSED)
        Log.i("knock", "pauseAudioPlay")
    }

    /**
     * Receives the seek position as a fraction of the track, 0 at its left edge and 1 at its
     * right.
     */
    interface SeekBarDelegate {
        fun seekTo(progress: Float)
    }

    private var progress: Float = 0f
    private var timeLayout: StaticLayout? = null
    /**
     * Used as seconds in the label's /60 and %60 math; setDuration never stores 0.
     */
    private var duration: Int = 0
    /**
     * Pixel x of the boundary between the played and unplayed parts, kept within
     * progressRect.left..right.
     */
    private var progressX = 0
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unplayedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundColor = Color.parseColor("#4a4a6a")
    private val textColor = Color.parseColor("#babae2")
    private val unplayedColor = Color.parseColor("#343452")
    private val playedColor = Color.parseColor("#babae2")
    private val iconColor = Color.parseColor("#707094")
    private val iconTint = Color.parseColor("#babae2")
    /**
     * idleIcon is shown in every state except STATE_PLAYING.
     */
    private val idleIcon: Drawable = Theme.fileStatesDrawables[0][0]
    private val playIcon: Drawable = Theme.fileStatesDrawables[1][0]
    private val bounds = RectF()

    /**
     * Track area set in onMeasure; its left and right limit both progressX and where a touch can
     * start.
     */
    private val progressRect = Rect()
    /**
     * Finger-to-progressX distance taken on down, so a drag moves the position by the same amount
     * as the finger instead of jumping to it.
     */
    private var touchOffset: Int = 0
    /**
     * Set to -1 once the drag threshold is crossed, which stops the threshold check for the rest
     * of the gesture.
     */
    private var touchStartX: Float = 0f
    private var scrolling: Boolean = false
    private var tracking: Boolean = false
    /**
     * Its parent is asked to stop intercepting touches once a drag starts.
     */
    private var touchParent: View? = null
    private val playButton: ActionButton

    private var seekBarDelegate: SeekBarDelegate? = null

    /**
     * All three constructors do the same setup: paint colors, both icons colored through Theme,
     * the button starting on idleIcon, and a 10dp label size.
     */
    constructor(context: Context) : super(context) {
        backgroundPaint.color = backgroundColor
        unplayedPaint.color = unplayedColor
        playedPaint.color = playedColor
        highlightPaint.color = textColor
        textPaint.color = textColor
        Theme.setDrawableColor(idleIcon, iconColor, false)
        Theme.setDrawableColor(idleIcon, iconTint, true)
        Theme.setDrawableColor(playIcon, iconColor, false)
        Theme.setDrawableColor(playIcon, iconTint, true)
        playButton = ActionButton(this)
        playButton.setStyle(ActionButton.DEFAULT_STYLE)
        playButton.setIcon(idleIcon, false, false)
        textPaint.textSize = AndroidUtilities.dp(10f).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        backgroundPaint.color = backgroundColor
        unplayedPaint.color = unplayedColor
        playedPaint.color = playedColor
        highlightPaint.color = textColor
        textPaint.color = textColor
        Theme.setDrawableColor(idleIcon, iconColor, false)
        Theme.setDrawableColor(idleIcon, iconTint, true)
        Theme.setDrawableColor(playIcon, iconColor, false)
        Theme.setDrawableColor(playIcon, iconTint, true)
        playButton = ActionButton(this)
        playButton.setStyle(ActionButton.DEFAULT_STYLE)
        playButton.setIcon(idleIcon, false, false)
        textPaint.textSize = AndroidUtilities.dp(10f).toFloat()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        backgroundPaint.color = backgroundColor
        unplayedPaint.color = unplayedColor
        playedPaint.color = playedColor
        highlightPaint.color = textColor
        textPaint.color = textColor
        Theme.setDrawableColor(idleIcon, iconColor, false)
        Theme.setDrawableColor(idleIcon, iconTint, true)
        Theme.setDrawableColor(playIcon, iconColor, false)
        Theme.setDrawableColor(playIcon, iconTint, true)
        playButton = ActionButton(this)
        playButton.setStyle(ActionButton.DEFAULT_STYLE)
        playButton.setIcon(idleIcon, false, false)
        textPaint.textSize = AndroidUtilities.dp(10f).toFloat()
    }

    /**
     * Returns true while it owns the gesture; a down only counts when x lies within the track's
     * horizontal range and y within the view height.
     */
    fun handleTouchEvent(action: Int, x: Float, y: Float): Boolean {
        if (action == MotionEvent.ACTION_DOWN) {
            if (x < progressRect.left || x > progressRect.right || y < 0 || y > height) {
                return false
            }
            touchStartX = x
            tracking = true
            // Example: a touch at 200 px with progressX at 150 stores 50, so a later move to 260
            // sets progressX to 210.
            touchOffset = (x - progressX).toInt()
            scrolling = false
            return true
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (tracking) {
                if (scrolling) {
                    // Runs only from the move after the threshold was crossed, since scrolling is
                    // set further down in the same call.
                    progressX = (x - touchOffset).toInt()
                    if (progressX < progressRect.left) {
                        progressX = progressRect.left
                    } else if (progressX > progressRect.right) {
                        progressX = progressRect.right
                    }
                }
                // The horizontal distance from the down point must exceed 0.2 cm, converted to
                // pixels, before the drag counts.
                if (touchStartX != -1f && Math.abs(x - touchStartX) > AndroidUtilities.getPixelsInCM(
                        0.2f,
                        true
                    )
                ) {
                    if (touchParent?.parent != null) {
                        touchParent!!.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    scrolling = true
                    touchStartX = -1f
                }
                return true
            }
            return false
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (tracking) {
                if (action == MotionEvent.ACTION_UP) {
                    // Only a release seeks; cancel just ends tracking, and a tap without a drag
                    // reports the current position. Example: left 92, width 298, progressX 241
                    // gives 149 / 298 = 0.5.
                    seekBarDelegate?.seekTo((progressX - progressRect.left).toFloat() / progressRect.width())
                }
                tracking = false
                return true
            }
        }
        return false
    }

    fun setSeekBarDelegate(delegate: SeekBarDelegate) {
        seekBarDelegate = delegate
    }

    fun setDuration(d: Int) {
        // Zero is stored as 1, so the label reads 00:01; 125 gives 02:05.
        duration = if (d == 0) 1 else d
        timeLayout = StaticLayout(
            String.format("%02d:%02d", duration / 60, duration % 60), textPaint,
            AndroidUtilities.dp(100f), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false
        )
    }

    fun setTouchParent(layout: View) {
        touchParent = layout
    }

    fun setProgressTime(progress: Float, time: Long) {
        this.progress = progress

        // ceil rounds a partial pixel up: with left 92 and width 298, progress 0.5 gives 241;
        // values outside 0..1 are clamped to the track ends below.
        progressX =
            progressRect.left + Math.ceil((progressRect.width() * progress).toDouble()).toInt()
        if (progressX < progressRect.left) {
            progressX = progressRect.left
        } else if (progressX > progressRect.right) {
            progressX = progressRect.right
        }

        // Example: time 65 with duration 125 gives 1:05 / 2:05, laid out 150dp wide against 100dp
        // for the duration-only label.
        timeLayout = StaticLayout(
            String.format(
                "%d:%02d / %d:%02d",
                time / 60,
                time % 60,
                duration / 60,
                duration % 60
            ), textPaint,
            AndroidUtilities.dp(150f), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false
        )
        // Exactly 1 means finished: reset rewinds progressX and replaces the label just built with
        // the duration-only text.
        if (progress == 1f) reset()
        invalidate()
    }

    override
    /**
     * Draws back to front: background, the 1dp line split at progressX, the button, the label,
     * then the waveform on top.
     */
    fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(bounds, AndroidUtilities.dp(6f).toFloat(), AndroidUtilities.dp(6f).toFloat(), backgroundPaint)

        canvas.drawRect(
            progressRect.left.toFloat(),
            progressRect.bottom.toFloat() - AndroidUtilities.dp(1f),
            progressX.toFloat(),
            progressRect.bottom.toFloat(),
            playedPaint
        )
        canvas.drawRect(
            progressX.toFloat(),
            progressRect.bottom.toFloat() - AndroidUtilities.dp(1f),
            progressRect.right.toFloat(),
            progressRect.bottom.toFloat(),
            unplayedPaint
        )

        playButton.draw(canvas)

        canvas.save()
        // The label starts at the track's bottom-left corner, so it sits below the bars.
        canvas.translate(progressRect.left.toFloat(), progressRect.bottom.toFloat())
        timeLayout?.draw(canvas)
        canvas.restore()
        // The width check skips the waveform before layout.
        if (waveform != null && width != 0) {
            drawWaveform(canvas)
        }
    }

    override
    /**
     * Ignores the parent's constraints after super and always takes 205 x 50 dp.
     */
    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val h = AndroidUtilities.dp(50f)
        val w = AndroidUtilities.dp(205f)

        setMeasuredDimension(w, h)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        // Track runs from 46dp to 10dp short of the right edge, 10dp to 28dp from the top; the
        // line and the bars are laid out inside it.
        progressRect.set(
            AndroidUtilities.dp(46f),
            AndroidUtilities.dp(10f),
            w - AndroidUtilities.dp(10f),
            AndroidUtilities.dp(28f)
        )
        playButton.setBounds(
            AndroidUtilities.dp(0f),
            AndroidUtilities.dp(0f),
            AndroidUtilities.dp(50f),
            AndroidUtilities.dp(50f)
        )

        // Every measure pass moves the drawn position back to the start until the next
        // setProgressTime.
        progressX = progressRect.left
    }

    private var state: Int = STATE_PAUSED

    /**
     * Any value other than STATE_PLAYING shows idleIcon; only STATE_STOPPED also calls reset.
     */
    fun setState(state: Int) {
        this.state = state
        val icon = when (state) {
            STATE_PLAYING -> playIcon
            STATE_PAUSED -> idleIcon
            STATE_STOPPED -> {
                reset()
                idleIcon
            }
            else -> idleIcon
        }
        playButton.setIcon(icon, false, false)
        invalidate()
    }

    private var waveform: ByteArray? = null

    fun setWaveform(waveform: ByteArray?) {
        // Does not invalidate, so new bars appear on the next redraw.
        this.waveform = waveform
    }

    override
    /**
     * Rewinds the drawn position and label and shows idleIcon, but leaves progress and state
     * unchanged.
     */
    fun reset() {
        progressX = progressRect.left
        timeLayout = StaticLayout(
            String.format("%02d:%02d", duration / 60, duration % 60),
            textPaint, AndroidUtilities.dp(100f), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false
        )
        playButton.setIcon(idleIcon, false, false)
    }

    // Waveform samples are packed as 5-bit values; each sample may span two bytes.
    private fun drawWaveform(canvas: Canvas) {
        // onDraw calls this only after checking waveform for null.
        val bytes = waveform!!

        // One bar per 2dp of track: 298 px at 4 px per 2dp gives 74 bars; a track narrower than
        // one slot returns early.
        val count = (progressRect.width() / AndroidUtilities.dp(2f)).toFloat()
        if (count <= 0.1f) {
            return
        }
        // Each sample takes 5 bits, so 63 bytes hold 100 samples.
        val totalSamples = bytes.size * 8 / 5
        // Samples per bar: 100 over 74 gives about 1.35, so some samples are skipped; a step below
        // 1 makes samples repeat.
        val sample = totalSamples / count
        var sampleProgress = 0f
        var nextIndex = 0
        var barNum = 0
        for (a in 0 until totalSamples) {
            if (a != nextIndex) {
                continue
            }

            var mult = 0
            var index = nextIndex
            // Advances sampleProgress until its whole part leaves this sample; mult counts the
            // bars it covers. With step 0.5, sample 0 needs two steps, so mult is 2; with 1.35 the
            // jump from 2.70 to 4.05 skips sample 3.
            while (nextIndex == index) {
                sampleProgress += sample
                index = sampleProgress.toInt()
                mult++
            }

            // fi bits of the sample remain in byteNum from bitPointer up, and secondByteValue more
            // come from the next byte when positive; for a = 1, bitOffset 5 leaves 3 bits, so 2
            // come from byte 1.
            val bitOffset = a * 5
            val byteNum = bitOffset / 8
            val bitPointer = bitOffset - byteNum * 8
            val fi = 8 - bitPointer
            val secondByteValue = 5 - fi
            val v = bytes[byteNum].toInt() shr bitPointer
            // The mask (2^n - 1) keeps min(5, fi) low bits, which also drops sign bits the
            // byte-to-Int shift carries in.
            var byteValue = (((2 shl (Math.min(5, fi) - 1)) - 1) and v).toByte()

            // First-byte bits become the high part and the next byte's low secondByteValue bits
            // the low part, giving 0..31.
            if (secondByteValue > 0) {
                val high = (byteValue.toInt() shl secondByteValue).toByte()
                byteValue =
                    (high.toInt() or (bytes[byteNum + 1].toInt() and ((2 shl (secondByteValue - 1)) - 1))).toByte()
            }

            for (i in 0 until mult) {
                val x = WaveformUtils.scaledOffset(2.0f, barNum, progressRect.left)
                // A bar counts as played only when its whole 2dp slot ends before progressX.
                if (x < progressX && x + AndroidUtilities.dp(2f) < progressX) {
                    // Height scales 0..31 to 1..14 dp above a baseline 4dp over the track bottom:
                    // 31 gives 14dp, 0 gives 1dp.
                    canvas.drawRect(
                        x.toFloat(),
                        progressRect.top.toFloat() + AndroidUtilities.dp(
                            14 - Math.max(
                                1f,
                                byteValue * 14f / 31f
                            )
                        ),
                        x + AndroidUtilities.dp(1f).toFloat(),
                        progressRect.bottom.toFloat() - AndroidUtilities.dp(4f),
                        playedPaint
                    )
                } else {
                    canvas.drawRect(
                        x.toFloat(),
                        progressRect.top.toFloat() + AndroidUtilities.dp(
                            14 - Math.max(
                                1f,
                                byteValue * 14f / 31f
                            )
                        ),
                        x + AndroidUtilities.dp(1f).toFloat(),
                        progressRect.bottom.toFloat() - AndroidUtilities.dp(4f),
                        unplayedPaint
                    )
                }
                barNum++
            }
            // The next sample drawn is the one sampleProgress now points to.
            nextIndex = index
        }

    }

    /**
     * Values setState distinguishes.
     */
    companion object {
        const val STATE_PLAYING = 1
        const val STATE_PAUSED = 2
        const val STATE_STOPPED = 3
    }
}
