package wallet

import java.util.ArrayList

//kline 数据
data class KLineData(var datas: ArrayList<ArrayList<Float>> = ArrayList()) : ConfigModel
