/*
 * Shows a floating tip panel for a betting round from a PTRPC2.PT_messageTip: a status badge, a
 * collapsible detail area with the current-period SVG, and an optional result SVG from the
 * previous period. setMessageTipAction is the entry point: it resets all visibility flags, cancels
 * any running countdown, parses the tip's meta JSON into MetaData, and then fills the detail
 * views, the badge colours and the empty-data layout in that order. Three click listeners set up
 * in init switch between the collapsed badge, the expanded details and the result row. They report
 * each new height in pixels through Delegate. The fields isExpand, isExpandHistoryLottery,
 * isHaveData and isHideBottomTextView carry state between those listeners and the last
 * setMessageTipAction call.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.GsonUtils
import java.util.Locale
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MetaData
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.databinding.LayoutDragWindowViewBinding
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.ui.ActionBar.Theme

/**
 * Must be used from the main thread, because CountDownTimer callbacks and the view updates run
 * there.
 */
class DragWindowView(context: Context) : FrameLayout(context) {
    /**
     * Receives the panel height in pixels whenever a click expands a section; collapsing clicks do
     * not report.
     */
    var delegate: Delegate? = null

    private var myViewDragWindowViewBinding: LayoutDragWindowViewBinding? = null

    /**
     * Only one countdown at a time: countdown cancels the previous timer before it replaces this
     * field.
     */
    private var timer: CountDownTimer? = null

    /**
     * True only after setMessageTipAction parsed meta data; it decides whether expanding shows the
     * period row or keeps the no-data text.
     */
    private var isHaveData: Boolean = false

    /**
     * True means the next linerNotExpand click opens relatExpand. False means the panel is already
     * open and the click closes it.
     */
    private var isExpand: Boolean = true

    /**
     * True means linerLottery is hidden and the next tvHistoryLottery click opens it.
     */
    private var isExpandHistoryLottery: Boolean = true

    /**
     * Pixel height of the previous-result SVG as set in setExpandData, added to the 145dp base
     * when that row opens.
     */
    private var lotteryResultHeight: Int = 0

    /**
     * Cleared only when both SVGs are empty, so tvFrontData stays visible after expanding in that
     * case.
     */
    private var isHideBottomTextView: Boolean = true

    init {
        myViewDragWindowViewBinding = LayoutDragWindowViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The background drawable follows the theme that is active when the view is built; a later
        // theme switch does not update it.
        myViewDragWindowViewBinding?.linerLottery?.setBackgroundResource(if (Theme.isDarkTheme()) R.drawable.message_tip_bg_dark else R.drawable.message_tip_bg)
        myViewDragWindowViewBinding?.imgLeftArrow?.setImageDrawable(Theme.gameLeftArrow)
        myViewDragWindowViewBinding?.linerNotExpand?.setOnClickListener {
            // Opens only when relatExpand is currently hidden. Any other state counts as open, so
            // it is hidden and isExpand is reset.
            if (isExpand && myViewDragWindowViewBinding?.relatExpand?.visibility == View.GONE) {
                myViewDragWindowViewBinding?.relatExpand?.visibility = View.VISIBLE
                myViewDragWindowViewBinding?.shadowNotExpands?.visibility = View.GONE
                isExpand = false
                if (isHaveData) {
                    myViewDragWindowViewBinding?.relatPeriods?.visibility = View.VISIBLE
                    if (isHideBottomTextView) {
                        myViewDragWindowViewBinding?.tvFrontData?.visibility = View.GONE
                    }
                    myViewDragWindowViewBinding?.tvNotData?.visibility = View.GONE
                }
                // 135dp is reported as the expanded height without the result row.
                delegate?.onHeightChanged(AndroidUtilities.dp(135f))
            } else {
                myViewDragWindowViewBinding?.relatExpand?.visibility = View.GONE
                isExpand = true
            }
        }
        // Acts only while the collapsed shadow view is hidden. It restores the fully collapsed
        // state and resets both toggles so the next open starts with the result row closed.
        myViewDragWindowViewBinding?.linerExpand?.setOnClickListener {
            if (myViewDragWindowViewBinding?.shadowNotExpands?.visibility == View.GONE) {
                myViewDragWindowViewBinding?.shadowNotExpands?.visibility = View.VISIBLE
                myViewDragWindowViewBinding?.relatExpand?.visibility = View.GONE
                myViewDragWindowViewBinding?.linerLottery?.visibility = GONE
                isExpandHistoryLottery = true
                isExpand = true
                myViewDragWindowViewBinding?.tvHistoryLottery?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_ariview_arrow_down, 0)
            }
        }
        myViewDragWindowViewBinding?.tvHistoryLottery?.setOnClickListener {
            if (isExpandHistoryLottery) {
                myViewDragWindowViewBinding?.linerLottery?.visibility = VISIBLE
                isExpandHistoryLottery = false
                myViewDragWindowViewBinding?.tvHistoryLottery?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_ariview_arrow_up, 0)
                // Example: if setExpandData sized the result SVG to 200px, the delegate receives
                // dp(145) plus 200.
                delegate?.onHeightChanged(AndroidUtilities.dp(145f) + lotteryResultHeight)
            } else {
                myViewDragWindowViewBinding?.linerLottery?.visibility = GONE
                myViewDragWindowViewBinding?.tvHistoryLottery?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_ariview_arrow_down, 0)

                isExpandHistoryLottery = true
            }
        }
    }

    /**
     * The return value is the timer field. It is the countdown started here when the status is
     * BETTING; otherwise it is whatever the field already held (an earlier, now cancelled timer)
     * or null.
     */
    fun setMessageTipAction(msgTip: PTRPC2.PT_messageTip?): CountDownTimer? {
        myViewDragWindowViewBinding?.shadowNotExpands?.visibility = View.GONE
        myViewDragWindowViewBinding?.relatExpand?.visibility = View.VISIBLE
        myViewDragWindowViewBinding?.linerLottery?.visibility = GONE
        myViewDragWindowViewBinding?.tvHistoryLottery?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_ariview_arrow_down, 0)
        isExpandHistoryLottery = true
        isExpand = true
        isHaveData = false
        isHideBottomTextView = true

        // onFinish runs the old timer's callback with 0, so the badge drops its seconds suffix
        // before the timer is cancelled.
        timer?.onFinish()
        timer?.cancel()

        // A null tip, action or meta all lead to the no-data badge. setSvgEmptyData is then called
        // with status 0, which hides the period and result views.
        if (msgTip?.tipAction?.meta == null) {
            changeLeftBackground(DragWindowView.NO_DATA)
            setSvgEmptyData(msgTip?.tipAction?.svgs)
        } else {
            // meta.data is JSON text. The code reads statu, end_date, title and count from it.
            val metaData = GsonUtils.fromJson(msgTip.tipAction.meta.data, MetaData::class.java)
            // 下注中 需要倒计时 使用 end_date 字段
            if (metaData.statu == DragWindowView.BETTING) {
                // getEndTime turns end_date into the seconds left. changeLeftBackground runs
                // afterwards and sets the badge text and colour, and the timer ticks then rewrite
                // only the text.
                setSealingDisc(getEndTime(metaData.end_date))
            }
            isHaveData = true
            // setExpandData and setSvgEmptyData both index svgs[0] and svgs[1], so a non-null list
            // needs at least two entries.
            setExpandData(metaData, msgTip.tipAction.svgs)
            changeLeftBackground(metaData.statu)
            setSvgEmptyData(msgTip.tipAction.svgs, metaData.statu)
        }

        return timer
    }

    /**
     * Both backgrounds are cast to GradientDrawable without a check, so the layout must give
     * linerNotExpand and tvBetStatus shape backgrounds. A missing binding would make the cast
     * throw.
     */
    private fun changeLeftBackground(status: Int = 0) {
        val gradientDrawable = myViewDragWindowViewBinding?.linerNotExpand?.background as GradientDrawable
        val tvBetStatusBackground = myViewDragWindowViewBinding?.tvBetStatus?.background as GradientDrawable
        var color = Theme.getColor(Theme.key_day_nightffffff)
        val value: String
        var desc = ""

        // BETTING and SEALING_DISC share the same red colours and label. Statuses outside 0..4
        // fall to else, which keeps the theme text colour and uses the no-data blue without a line
        // break.
        when (status) {
            DragWindowView.NO_DATA -> {
                value = "#FF2EB7F0"
                color = Theme.getColor(Theme.key_day_nightffffff)
                desc = "数据\n获取中"
            }
            DragWindowView.START_BETTING -> {
                value = "#D7FFEE"
                color = Color.parseColor("#FF19B370")
                desc = "下注中"
            }
            DragWindowView.BETTING -> {
                value = "#FFD9DE"
                color = Color.parseColor("#FFE83F58")
                desc = "封盘"
            }
            DragWindowView.SEALING_DISC -> {
                value = "#FFD9DE"
                color = Color.parseColor("#FFE83F58")
                desc = "封盘"
            }
            DragWindowView.DRAW_A_PRIZE -> {
                value = "#C3F1FF"
                color = Color.parseColor("#007EE5")
                desc = "开奖"
            }
            else -> {
                value = "#FF2EB7F0"
                desc = "数据获取中"
            }
        }

        myViewDragWindowViewBinding?.tvMsg?.setTextColor(color)
        gradientDrawable.setColor(Color.parseColor(value))
        myViewDragWindowViewBinding?.tvMsg?.text = desc
        myViewDragWindowViewBinding?.tvBetStatus?.setTextColor(color)
        // Only the DRAW_A_PRIZE label differs between the two views: tvBetStatus shows "已开奖" while
        // tvMsg keeps "开奖".
        myViewDragWindowViewBinding?.tvBetStatus?.text= if("开奖" == desc) "已开奖" else desc
        tvBetStatusBackground.setColor(Color.parseColor(value))
    }

    /**
     * Both SVGs are fixed to 250dp wide, and each height keeps the SVG's own aspect ratio.
     */
    private fun setExpandData(metaData: MetaData, svgs: ArrayList<PTRPC2.PT_Svg>?) {
        myViewDragWindowViewBinding?.tvPeriod?.text = metaData.title
        myViewDragWindowViewBinding?.tvBetNumber?.text= "下注人数：" + metaData.count
        if (svgs != null) {
            val width = AndroidUtilities.displaySize.x
            val height = AndroidUtilities.displaySize.y
            // 整个图片的宽度
            val imgWidth = AndroidUtilities.dip2px(250f)
            // 获取Svg显示高度
            val svg = svgs[0]
            // Example: at 2x density imgWidth is 500px, so an SVG of 600 by 240 gets 500 * 0.4 =
            // 200px. A zero SVG width would give an infinite or NaN height.
            val imgHeight = imgWidth * (svg.height.toFloat() / svg.width)
            // 获取控件
            val lp = myViewDragWindowViewBinding?.imgSvg?.layoutParams
            lp?.width = imgWidth
            lp?.height = imgHeight.toInt()
            myViewDragWindowViewBinding?.imgSvg?.layoutParams = lp
            myViewDragWindowViewBinding?.imgSvg?.imageReceiver?.setMediaSvg(svg, String.format(Locale.US, "%d_%d", imgWidth,  imgHeight.toInt()))

            // The second entry is the previous period's result. Its computed pixel height is
            // stored in lotteryResultHeight for the tvHistoryLottery listener.
            val svgLottery = svgs[1]
            val lastGameImageHeight = imgWidth * (svgLottery.height.toFloat() / svgLottery.width)
            val lastGameImageLayoutParams = myViewDragWindowViewBinding?.imgSvgLottery?.layoutParams
            lastGameImageLayoutParams?.width = imgWidth
            lastGameImageLayoutParams?.height = lastGameImageHeight.toInt()
            lotteryResultHeight = if(lastGameImageLayoutParams != null) lastGameImageLayoutParams.height else 0

            myViewDragWindowViewBinding?.imgSvgLottery?.layoutParams = lastGameImageLayoutParams
            myViewDragWindowViewBinding?.imgSvgLottery?.imageReceiver?.setMediaSvg(svgLottery, String.format(Locale.US, "%d_%d", imgWidth, lastGameImageLayoutParams?.height))
        }
    }

    /**
     * 倒计时 封盘
     */
    private fun setSealingDisc(countdownTime: Long = 0) {
        val desc = LocaleController.getString("sealingDisc",R.string.sealingDisc)
        // 设置封盘 颜色
        myViewDragWindowViewBinding?.tvMsg?.setTextColor(Theme.getColor("key_profile_nickname"))
        // A remaining time of 0 skips the timer and shows only the label. A negative remainder
        // still starts a CountDownTimer, which finishes at once and shows the label without
        // seconds.
        if (countdownTime.toInt() != 0) {
            countdown(countdownTime) { endTime ->
                setShowSemicircleTextview(desc, endTime)
            }
        } else {
            setShowSemicircleTextview(desc, 0)
        }
    }


    /**
     * 倒计时
     */
    private fun countdown(countdownTime: Long = 0, timerEnd: (endTime: Long) -> Unit) {
        if (countdownTime == 0L) {
            return
        }
        timer?.cancel()
        // countdownTime is in seconds, so it is scaled to milliseconds and ticks once per second.
        timer = object : CountDownTimer(countdownTime * 1000, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 1 is added. Example: 29500ms left gives 29 + 1
                // = 30, shown as "30s" until the final onFinish shows 0.
                timerEnd((millisUntilFinished/1000 + 1))
            }

            override fun onFinish() {
                timerEnd(0)
            }
        }
        timer?.start()
    }

    /**
     * 设置显示半圆 倒计时
     */
    private fun setShowSemicircleTextview(write: String, millisUntilFinished: Long) {
        // Zero means no countdown. The label is shown alone, with no newline and no colour span.
        val showSmart = millisUntilFinished.toInt() != 0
        val text = write + if (showSmart) "\n" + "${millisUntilFinished}s"  else ""
        val spannableString = SpannableString(text)
        if (showSmart) {
            // Colours only the first two characters of the label. The seconds after the newline
            // keep the colour set on tvMsg.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF323232")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        myViewDragWindowViewBinding?.tvMsg?.text = spannableString

        // tvBetStatus gets the same text on one line, with a tab instead of a newline and no span.
        myViewDragWindowViewBinding?.tvBetStatus?.text = write + if (showSmart) "\t" + "${millisUntilFinished}s"  else ""
    }


    /**
     * Example: end_date 1000 with a server time of 970 gives 30 seconds. A null end_date gives 0,
     * which suppresses the countdown.
     */
    private fun getEndTime(endDate: Long?): Long {
        return endDate?.let { endDate - ConnectionsManager.getInstance(UserConfig.selectedAccount).currentTime
        } ?: 0
    }

    /**
     * 设置图片 数据是待获取状态 隐藏上期 和下期的Ui
     */
    private fun setSvgEmptyData(svgs: java.util.ArrayList<PTRPC2.PT_Svg>?, status: Int = 0) {
        // Status 0 is both the default and NO_DATA. It hides the result toggle, the result row and
        // the period row, and shows only the no-data text.
        if (status == 0) {
            myViewDragWindowViewBinding?.linerLottery?.visibility = View.GONE
            myViewDragWindowViewBinding?.tvHistoryLottery?.visibility = View.GONE
            myViewDragWindowViewBinding?.relatPeriods?.visibility = View.GONE
            myViewDragWindowViewBinding?.tvNotData?.visibility = View.VISIBLE
        } else {
            // svg 两个都为空, 一个是上期，另一个是下期
            if (svgs?.get(0) is PTRPC2.PT_svgEmpty && svgs[1] is PTRPC2.PT_svgEmpty) {
                // Both entries are PT_svgEmpty: the period image is hidden, tvFrontData is shown
                // instead, and the result toggle stays INVISIBLE so it keeps its space.
                myViewDragWindowViewBinding?.tvNotData?.visibility = GONE
                myViewDragWindowViewBinding?.tvHistoryLottery?.visibility = INVISIBLE
                myViewDragWindowViewBinding?.imgSvg?.visibility = GONE
                myViewDragWindowViewBinding?.linerLottery?.visibility = GONE
                myViewDragWindowViewBinding?.tvFrontData?.visibility = VISIBLE
                myViewDragWindowViewBinding?.relatPeriods?.visibility = VISIBLE
                isHideBottomTextView = false
            } else if (svgs?.get(1) is PTRPC2.PT_svgEmpty) {
                // 上期为空是只显示上期开奖结果为空
                myViewDragWindowViewBinding?.tvHistoryLottery?.visibility= INVISIBLE
                // Only the previous result is empty: the current SVG is shown, but the result
                // toggle is made INVISIBLE so the empty row cannot be opened.
                myViewDragWindowViewBinding?.relatPeriods?.visibility = VISIBLE
                myViewDragWindowViewBinding?.linerLottery?.visibility = View.GONE

                myViewDragWindowViewBinding?.tvNotData?.visibility = GONE
                myViewDragWindowViewBinding?.tvFrontData?.visibility = GONE
                myViewDragWindowViewBinding?.imgSvg?.visibility = VISIBLE
            } else {
                // Both SVGs are present, or svgs is null, in which case neither is-check matches.
                // The result toggle is shown and the row stays closed until clicked.
                myViewDragWindowViewBinding?.tvHistoryLottery?.visibility = View.VISIBLE
                myViewDragWindowViewBinding?.relatPeriods?.visibility = View.VISIBLE

                myViewDragWindowViewBinding?.tvFrontData?.visibility = GONE
                myViewDragWindowViewBinding?.tvNotData?.visibility = GONE
                myViewDragWindowViewBinding?.imgSvg?.visibility = VISIBLE
            }
        }
    }


    /**
     * 返回变化后的高度
     */
    interface Delegate {
        /**
         * start is a pixel height: 135dp for the opened details, or 145dp plus the result SVG
         * height when the result row opens.
         */
        fun onHeightChanged(start: Int)
    }

    /**
     * The status codes are compared with MetaData.statu. setSvgEmptyData treats 0 specially, and
     * changeLeftBackground maps the others to colours and labels.
     */
    companion object {
        val TAG = "DragWindowView"
        const val NO_DATA = 0 // 初始状态 数据获取中
        const val START_BETTING = 1 // 即将开始投注
        const val BETTING = 2 // 下注中
        const val SEALING_DISC = 3 // 封盘
        const val DRAW_A_PRIZE = 4 // 开奖
    }
}
