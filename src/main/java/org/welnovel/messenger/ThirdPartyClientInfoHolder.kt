/*
 * Wraps a ThirdPartyClientData payload as a BaseResponse subtype.
 */
package org.welnovel.messenger

data class ThirdPartyClientInfoHolder(val data: ThirdPartyClientData) : BaseResponse() {
    /**
     * Replaces the generated data-class string, labelling it ThirdPartyClientInfo instead.
     */
    override fun toString(): String = "ThirdPartyClientInfo(data=$data)"
}
