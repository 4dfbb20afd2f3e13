package org.welnovel.ui.wallet.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.wallet.model.WalletMainInfo

/**
 * The small trend line of a followed coin: from its opening price on the left to its current price
 * on the right, the higher of the two at the top, drawn in the quotation colour.
 */
class WalletChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = AndroidUtilities.dp(1.5f).toFloat()
        color = Color.GRAY
    }
    private var open = 0f
    private var price = 0f

    fun setData(data: WalletMainInfo.CoinDetail) {
        open = data.open.toFloatOrNull() ?: 0f
        price = data.price.toFloatOrNull() ?: open
        invalidate()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth
        val top = inset
        val bottom = height - inset
        val middle = height / 2f
        val startY = if (open == price) middle else if (open > price) top else bottom
        val endY = if (open == price) middle else if (open > price) bottom else top
        canvas.drawLine(inset, startY, width - inset, endY, paint)
    }
}
