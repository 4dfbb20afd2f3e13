/*
 * Keeps a coin's live price panel and candlestick chart in step with push-channel messages and
 * hands redraws to the owning CoinKLineScreen. initWebSocket registers three subscriptions (tick
 * data, CNY rate, chart for currentKLineType), and all of them feed processMessage, which routes
 * by the message's active field. Tick messages fill the observable price fields through
 * updateTickData. Chart messages either replace the whole series (a gzip-compressed hex string) or
 * merge appended candles, and updateChart stores the list in chartData under the current type.
 * coinType and currentKLineType must be set before initWebSocket, because the channel names are
 * built from them.
 */
package org.welnovel.ui.wallet.viewModel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.GZIPInputStream
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.Utilities
import org.welnovel.ui.wallet.CoinKLineScreen
import org.welnovel.ui.wallet.model.KLineDataBase
import org.welnovel.ui.wallet.model.KLineRequestActiveParam
import org.welnovel.ui.wallet.model.RecieveData
import org.welnovel.ui.wallet.model.SendData
import org.welnovel.ui.wallet.model.formatWalletBigDecimalToString
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.newBigDecimal
import org.welnovel.ui.wallet.utils.WalletPush
import org.welnovel.ui.wallet.view.KLineView

/**
 * Every update ends in a call back to activity, either directly or posted to the UI thread, so one
 * instance belongs to one screen.
 */
class CoinKLineViewModel {
    //最新的tick数据
    private var tickData: KLineDataBase? = null
    //当前价格
    var currentPrice = ObservableField<String>("-.-")
    //当前价格人民币表示
    var currentPriceWithCNY = ObservableField<String>("-.-")
    //当前趋势
    var currentTrendPercent = ObservableField<String>("-.-")
    //最高价
    var maxPrice = ObservableField<String>("-.-")
    //最低价
    var minPrice = ObservableField<String>("-.-")
    //交易量
    var volume = ObservableField<String>("-.-")
    //是否上涨
    val upwardTrend = ObservableBoolean(true)

    //是否转换指定币种
    var needExchange = ObservableBoolean(true)
    //活动
    val activity:CoinKLineScreen
    //当前汇率
    var currentCNYRate: BigDecimal = newBigDecimal(fullWalletInfo.cny_rate)
    //当前切换币种
    var coinType = ""

    //websocket
    private var tickDataSubscribeParam: WalletPush.Subscription<RecieveData>? = null
    private var cnyRateSubscribeParam: WalletPush.Subscription<RecieveData>? = null
    private var kChartSubScribeParam: WalletPush.Subscription<RecieveData>? = null
    /**
     * Used to re-serialise the loosely typed data field and parse it into a model class.
     */
    private val gson = Gson()

    //kline数据对象
    var chartData = HashMap<String, ArrayList<KLineView.Entry>>()
    //当前显示的kLine更新type
    var currentKLineType = ""

    var focused = false

    /**
     * Intraday chart types use hourFormator and types containing "day" use dayFormator;
     * currentDateFormator() picks between them.
     */
    private val hourFormator = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
    private val dayFormator = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Stays null until changeKLineType runs for the first time.
     */
    var currentDateFormator : SimpleDateFormat? = null

    init {
        // True only when the wallet's summed asset currency is CNY in any letter case; while true,
        // displayed prices are divided by currentCNYRate.
        needExchange.set(fullWalletInfo.assets.sum.currency.uppercase(Locale.getDefault()) == "CNY")
    }



    private fun createTickDataParam(): WalletPush.Subscription<RecieveData> {

        // Locale.ROOT keeps the lowercasing independent of the device locale, so the channel name
        // matches the server's name on every device.
        var localActive = SendData("subscribe", KLineRequestActiveParam("tick_data_${coinType.lowercase(Locale.ROOT)}"))
        val s = WalletPush.gson.toJson(localActive)

        localActive = SendData("unsubscribe", KLineRequestActiveParam("tick_data_${coinType.lowercase(Locale.ROOT)}"))
        val us = WalletPush.gson.toJson(localActive)

        // Tick and chart replies both arrive with active "subscribe", so processKLineData tells
        // them apart by channel.
        return WalletPush.Subscription("subscribe", s, us, RecieveData::class.java) {
            if(it is RecieveData) {
                processMessage(it)
            }
        }
    }

    private fun createCnyRateParam(): WalletPush.Subscription<RecieveData>{
        // The rate feed has its own action names and takes no channel parameter.
        val s = WalletPush.gson.toJson(SendData("cny_rate_get"))
        val us = WalletPush.gson.toJson(SendData("cny_rate_cancle"))

        return WalletPush.Subscription("cny_rate_get", s, us, RecieveData::class.java) {
            if(it is RecieveData) {
                processMessage(it)
            }
        }
    }

    private fun createKChartParam(): WalletPush.Subscription<RecieveData> {

        // For example, currentKLineType "day" and coinType "BTC" give channel "kchart_day_btc".
        var localActive = SendData("subscribe", KLineRequestActiveParam("kchart_${currentKLineType}_${coinType.lowercase(Locale.ROOT)}"))
        val s = WalletPush.gson.toJson(localActive)

        localActive = SendData("unsubscribe", KLineRequestActiveParam("kchart_${currentKLineType}_${coinType.lowercase(Locale.ROOT)}"))
        val us = WalletPush.gson.toJson(localActive)

        return WalletPush.Subscription("subscribe", s, us, RecieveData::class.java) {
            if(it is RecieveData) {
                processMessage(it)
            }
        }
    }

    /**
     * websocket订阅
     */
    fun initWebSocket() {
        //初始化tick数据连接
        tickDataSubscribeParam = createTickDataParam()
        WalletPush.subscribe(tickDataSubscribeParam)

        //初始化cny汇率连接
        cnyRateSubscribeParam = createCnyRateParam()
        WalletPush.subscribe(cnyRateSubscribeParam)

        //初始化KChart连接
        kChartSubScribeParam = createKChartParam()
        WalletPush.subscribe(kChartSubScribeParam)
    }

    /**
     * 按频道分类 处理收到的消息
     */
    fun processMessage(receoveData: RecieveData?) {
        // A null message matches neither branch and is ignored.
        if(receoveData?.active == "subscribe") {
            processKLineData(receoveData!!)
        } else if(receoveData?.active == "cny_rate_get") {
            updateCNYRate(receoveData?.data)
        }
    }

    fun changeKLineType(type:String) {
        // The old channel is dropped before the type changes, and its stored series is removed.
        // updateChart then stores an empty list under the new type, so the screen shows a blank
        // chart until the new full series arrives.
        WalletPush.unsubscribe(kChartSubScribeParam)
        synchronized(chartData) { chartData.remove(currentKLineType) }
        currentKLineType = type
        currentDateFormator = currentDateFormator()

        updateChart(arrayListOf())

        kChartSubScribeParam = createKChartParam()
        WalletPush.subscribe(kChartSubScribeParam)
    }

    /**
     * 处理tickdata和kchart数据
     */
    private fun processKLineData(receoveData: RecieveData) {
        // The JSON round trip turns the generic parsed data into a KLineDataBase.
        val kLineData = gson.fromJson<KLineDataBase>(gson.toJson(receoveData.data), KLineDataBase::class.java)


        if(kLineData.channel.startsWith("tick_data_")) {
            // Ticks for any other coin are ignored.
            if(kLineData.channel == "tick_data_${coinType.lowercase(Locale.ROOT)}") {
                tickData = kLineData
                updateTickData()
            }
        } else {
            //频道格式: kchart_{type}_{coin}
            val split = kLineData.channel.lowercase(Locale.ROOT).split('_')
            // Late messages for another type or coin, such as those from a channel just left, are
            // dropped.
            if("kchart" != split[0] || currentKLineType != split[1] || coinType.lowercase(Locale.ROOT) != split[2])
                return

            // Full payloads are a hex string; appends are a list of candle rows.
            if(kLineData.isFull) {
                processFullChartData(kLineData)
            } else {
                processAppendData(kLineData)
            }
        }
    }

    /**
     * 处理追加数据
     */
    private fun processAppendData(kLineData: KLineDataBase) {
        FileLog.d("CoinKLineViewModel processAppendData")
        // This works on a copy, so the list stored in chartData is only swapped in updateChart,
        // never changed here.
        val kLineDatas = synchronized(chartData) { ArrayList<KLineView.Entry>(chartData[currentKLineType] ?: arrayListOf()) }
        // If any element is not a list, the whole append is abandoned.
        if(kLineData.kdata is ArrayList<*>) {
            for (kdata in kLineData.kdata as ArrayList<*>) {
                if(kdata !is ArrayList<*>) {
                    return
                }
            }
        }
        val dataCast = kLineData.kdata as ArrayList<*>?
        if(dataCast.isNullOrEmpty())
            return

        // Gson reads untyped numbers as Double, so the time passes through Double before Long.
        val timeFrom = (dataCast[0] as ArrayList<*>)[0].toString().toDouble().toLong()
        // Stored candles at or after the first new timestamp are replaced rather than duplicated.
        // For example, with stored times 100, 160 and 220 and an update starting at 160, only 100
        // is kept before the new rows are added. The loop runs backward so removeAt does not shift
        // indices it has yet to visit.
        if(!kLineDatas.isEmpty()) {
            for(i in kLineDatas.size-1 downTo 0) {
                val it = kLineDatas[i]
                if(it.time >= timeFrom) {
                    kLineDatas.removeAt(i)
                }
            }
        }
        // Row layout is [time, open, high, low, close]. Entry receives time, high, low, open and
        // close, plus a rising flag set when close >= open.
        for(it in dataCast as ArrayList<ArrayList<*>>) {
            val open = it[1].toString().toFloat()
            val close = it[4].toString().toFloat()
            kLineDatas.add(KLineView.Entry(it[0].toString().toDouble().toLong(), it[2].toString().toFloat(), it[3].toString().toFloat(), open,close, close >= open))
        }
        updateChart(kLineDatas)
    }

    /**
     * 处理全量数据
     */
    private fun processFullChartData(kLineData: KLineDataBase) {
        FileLog.d("CoinKLineViewModel processFullChartData start ${System.currentTimeMillis()}")
        val hexStr = kLineData.kdata as String
        val buffer = ByteArray(1024 * 10)
        // The hex text is decoded to bytes and gunzipped.
        val inputStream = GZIPInputStream(ByteArrayInputStream(Utilities.hexToBytes(hexStr)))
        val outputStream = ByteArrayOutputStream()
        var n = 0
        try {
            // Reads in 10 KB chunks until read reports no more bytes.
            n = inputStream.read(buffer)
            while (n > 0) {
                outputStream.write(buffer, 0, n)
                n = inputStream.read(buffer)
            }
            val dataStr = outputStream.toString()

            val type = object : TypeToken<ArrayList<ArrayList<Any>>>() {}.type
            // A null parse becomes an empty list, which clears the chart.
            val fromJson = gson.fromJson<ArrayList<ArrayList<Any>>>(dataStr, type) ?: ArrayList<ArrayList<Any>>()

            val arr = ArrayList<KLineView.Entry>()
            fromJson.forEach {
                val open = it[1].toString().toFloat()
                val close = it[4].toString().toFloat()
                arr.add(KLineView.Entry(it[0].toString().toDouble().toLong(), it[2].toString().toFloat(), it[3].toString().toFloat(), open,close, close >= open))
            }
            updateChart(arr)
        } catch (e : Exception) {
            // On any parse or decompression failure the stored series is left as it was.
            FileLog.e(e)
        } finally {
            try {
                outputStream.close()
            } catch (e: Exception) {
            }
            try {
                inputStream.close()
            } catch (e: Exception) {
            }
        }
        FileLog.d("CoinKLineViewModel processFullChartData end ${System.currentTimeMillis()}")
    }

    /**
     * 刷新数据
     */
    private fun updateChart(arr: ArrayList<KLineView.Entry>) {
        // The lock pairs with the copy taken in processAppendData; the screen reads chartData
        // after the redraw is posted to the UI thread.
        synchronized(chartData) { chartData.put(currentKLineType, arr) }
        AndroidUtilities.runOnUIThread {
            activity.updateChart()
        }
    }

    private fun currentDateFormator(): SimpleDateFormat {
        return if(currentKLineType.contains("day"))
            dayFormator
        else
            hourFormator
    }

    /**
     * 更新cny汇率
     */
    private fun updateCNYRate(data: Any?) {
        // The data is expected to be a map with key "CNY". A missing or unparsable value becomes
        // ZERO through the toBigDecimal extension below.
        val cnyRateMap: HashMap<*, *> = gson.fromJson(gson.toJson(data), HashMap::class.java)
        currentCNYRate = cnyRateMap["CNY"]?.toString().toBigDecimal()
        // The rate is written back to the shared fullWalletInfo, so later readers see the new
        // rate.
        fullWalletInfo.cny_rate = currentCNYRate.toPlainString()
        updateTickData()
        activity.updateExchangeRate()
    }

    /**
     * 更新当前价格
     * 更新升跌率
     */
    private fun updateTickData() {
        val tickData = this.tickData?.kdata
        // When conversion is off, the divisor is ONE and prices show unconverted.
        val cnyRate = if(needExchange.get()) currentCNYRate else BigDecimal.ONE
        if(tickData is ArrayList<*>) {
            if(tickData.size > 0) {
                val tickDataNow = tickData[0]
                if(tickDataNow is ArrayList<*>) {
                    // Row layout is [price, percent, high, low, volume]. A shorter row leaves
                    // every field at its previous value.
                    if(tickDataNow.size < 5) {
                        return
                    }
                    // A null result from divide falls back to zero.
                    currentPrice.set(formatWalletBigDecimalToString(AndroidUtilities.divide(tickDataNow[0].toString().toBigDecimal(), cnyRate)?: BigDecimal.ZERO))
                    val percent = tickDataNow[1]
                    // The trend comes from whether the text contains "-". For example, "-2.5"
                    // shows "-2.5%" as falling, and "3.1" shows "+3.1%".
                    upwardTrend.set(!percent.toString().contains("-"))

                    val plus = if(upwardTrend.get()) "+" else ""
                    currentTrendPercent.set("${plus}${percent}%")

                    maxPrice.set( "${LocaleController.getString("highest", R.string.highest)}  ${formatWalletBigDecimalToString(AndroidUtilities.divide(tickDataNow[2].toString().toBigDecimal(), cnyRate)?: BigDecimal.ZERO)}")
                    minPrice.set("${LocaleController.getString("lowest", R.string.lowest)}  ${formatWalletBigDecimalToString(AndroidUtilities.divide(tickDataNow[3].toString().toBigDecimal(), cnyRate)?: BigDecimal.ZERO)}")

                    // Volume is rounded half up to two places, so 1234.565 shows 1234.57;
                    // unparsable text shows 0.00.
                    volume.set("24H  ${(tickDataNow[4].toString().toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString()}")

                    // This line is always divided by currentCNYRate, whatever needExchange holds.
                    currentPriceWithCNY.set("≈${formatWalletBigDecimalToString(AndroidUtilities.divide(tickDataNow[0].toString().toBigDecimal(), currentCNYRate))}CNY")
                }
            }
        }

    }

    /**
     * Lets the price parsing above accept null or bad text, giving ZERO instead of throwing.
     */
    fun String?.toBigDecimal() : BigDecimal {
        return this?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    /**
     * 切换显示币种
     */
    fun changeCurrency() {
        // After the toggle, the fields are recomputed and the screen redraws the chart in the new
        // currency.
        needExchange.set(!needExchange.get())
        updateTickData()
        activity.updateKLineView()
    }

    /**
     * 关闭连接
     */
    fun unsubscribe() {
        // Sends the stored unsubscribe payloads for all three channels.
        WalletPush.unsubscribe(kChartSubScribeParam)
        WalletPush.unsubscribe(cnyRateSubscribeParam)
        WalletPush.unsubscribe(tickDataSubscribeParam)
    }

    /**
     * Property initializers and the init block run before this body.
     */
    constructor(activity:CoinKLineScreen) {
        this.activity = activity
    }
}
