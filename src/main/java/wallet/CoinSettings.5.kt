package wallet

import model.DataModel
import java.util.ArrayList

class CoinSettings : BaseResponse() {

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var cny_rate: String

    data class CoinDetail(
        var balance: String = "",
        var open: String = "",
        var usd_rate: String = "",
        var price: String = "",
        var trends: String = "",
        var trends_state: Int = 0,
        var trends_percent: String = "",
        var lc: String = "",
        var coin: String = "",
        var fromPush: Boolean = false,
        var cny_rate: String = "",
        var pic_url: String = ""
    ) : DataModel {


        /**
         * getStartPrice uses the midpoint of y_min..y_max when zero_point_price is empty (y 10 to
         * 20 gives 15). A non-numeric value makes toFloat throw NumberFormatException.
         */
        data class LineChart(
            var zero_point_price: String = "",
            var x_min: Double = 0.0,
            var x_max: Double = 0.0,
            var y_min: Double = 0.0,
            var y_max: Double = 0.0,
            var data: ArrayList<ChartData> = arrayListOf()
        ) : DataModel {
            data class ChartData(
                var x: Double = 0.0,
                var y: Double = 0.0
            ) : DataModel

            /**
             * 如果没有开盘价那么就设定一个中间值
             */
            fun getStartPrice(): Float =
                if (zero_point_price.isEmpty()) ((y_max - y_min) / 2 + y_min).toFloat() else zero_point_price.toFloat()
        }
    }
}
