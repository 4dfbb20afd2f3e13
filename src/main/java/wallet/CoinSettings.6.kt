package wallet

import d5.DataModel

class CoinSettings : BaseResponse() {
    /**
     * All fields have defaults, so Kotlin generates a no-argument constructor.
     */
    data class Control(var type: Int = 0, var info: ArrayList<ControlInfo> = ArrayList()) :
        DataModel {
        data class ControlInfo(
            var type: String = "",
            var pic_url: String = "",
            var web_url: String = "",
            var need_navigation: Int = 0
        ) : DataModel
    }
}
