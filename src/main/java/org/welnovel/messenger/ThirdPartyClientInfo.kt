/*
 * Response type extending BaseResponse that carries one ThirdPartyClientData value in data.
 */
package org.welnovel.messenger

data class ThirdPartyClientInfo(
        val data: ThirdPartyClientData
) : BaseResponse()
