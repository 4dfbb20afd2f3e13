package wallet

import org.welnovel.proguard.IKeepMembers as ConfigModel
import java.util.ArrayList

//kline 数据
data class KLineData(var datas: ArrayList<ArrayList<Float>> = ArrayList()) : ConfigModel
