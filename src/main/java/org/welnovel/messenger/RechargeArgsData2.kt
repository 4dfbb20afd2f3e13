/*
 * Bundles recharge channels, a notice and an FAQ URL as a BaseResponse subtype.
 */
package org.welnovel.messenger

data class RechargeArgsData2(val channels:List<RechargeArgsData>,
                             val notice:RechargeNoticeData,
                             val faqUrl:String):BaseResponse() {

    /**
     * Replaces the generated text, labelling output RechargeArgsDatas with all three fields.
     */
    override fun toString(): String =
        "RechargeArgsDatas(channels=$channels, notice=$notice, faqUrl=$faqUrl)"
}
