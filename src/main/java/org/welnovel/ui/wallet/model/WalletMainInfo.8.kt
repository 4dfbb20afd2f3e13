package org.welnovel.ui.wallet.model

import common.ModelItem

class WalletMainInfo : BaseResponse(){
    /**
     * Reading cny_rate before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var cny_rate :String
    data class CoinDetail(
        var balance :String= "",
        var open:String ="",
        var usd_rate:String="",
        var price:String="",
        var trends:String="",
        var trends_state:Int=0,
        var trends_percent:String="",
        var lc:String="",
        var coin:String="",
        var fromPush:Boolean=false,
        var cny_rate:String="",
        var pic_url:String=""
    ):ModelItem{
        data class LineChart(
            var zero_point_price :String="",
            var x_min :Double=0.0,
            var x_max :Double=0.0,
            var y_min :Double=0.0,
            var y_max :Double=0.0,
            var data:ArrayList<ChartData> = ArrayList()
            ):ModelItem{
            // Without a zero-point price the chart starts at the middle of the y range.
            fun getStartPrice():Float{
                // With y_min 10 and y_max 30 the fallback is 20. A non-empty zero_point_price that
                // is not a number throws NumberFormatException.
                return if(zero_point_price.isEmpty()) ((y_max - y_min)/2 + y_min).toFloat() else zero_point_price.toFloat()
            }
            data class ChartData(
                var x :Double=0.0,
                var y :Double=0.0
            ):ModelItem
        }
    }
}
