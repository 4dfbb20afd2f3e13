/*
 * Data class carrying one OAuthTokenInfoData payload as a subclass of BaseResult.
 */
package org.welnovel.messenger

data class OAuthTokenInfo(
    val data: OAuthTokenInfoData
) : BaseResult()
