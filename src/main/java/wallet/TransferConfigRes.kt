/*
 * Models a transfer configuration response on top of BaseResponse: a token, a payment-password
 * state and per-coin entries. Each coin nests its buy settings, which nest fiat price rows, and
 * every nested level implements DataModel.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

/**
 * data has no default, so every construction must pass the coin array; pwdSetState falls back to
 * 0.
 */
data class TransferConfigRes(
    public var token    : String        = "",
    public var data     : Array<CoinData>     /*币种信息*/,
    public var pwdSetState : Int      = 0     /*付款密码设置*/) : BaseResponse() {

    /**
     * Limits and precision are strings that stay empty when not given; coin type, icon, buy config
     * and balance are required.
     */
    public data class CoinData(
        public var COIN_TYPE        : String        /*币种*/,
        public var PIC_URL          : String        /*币图标*/,
        public var BUY_COINS        : BuyCoin       /*买币配置*/,
        public var TRANSFER_MIN     : String  = ""  /*最小额*/,
        public var TRANSFER_MAX     : String  = ""  /*最大额*/,
        public var PRECISION        : String  = ""  /*小数位*/,
        public var BALANCE          : String        /*可用*/ ) : DataModel {

        /**
         * Both flags default to 0, while both arrays must be supplied.
         */
        public data class BuyCoin(
            public var BUY_SUPPORT      : Int       = 0      /*买币*/,
            public var BUY_TYPE         : Int       = 0,
            public var SUPPORT_CURRENCY : Array<String>      /*支持币*/,
            public var COIN_PRICE       : Array<CoinPrice>   /*对应价格*/) : DataModel {

            public data class CoinPrice(
                public var PRICE    : String    = ""     /*价格*/,
                public var FIAT     : String    = ""     /*币种*/,
                public var SYMBOL   : String    = ""     /*符号*/) : DataModel
        }
    }
}
