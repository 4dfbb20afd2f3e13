/*
 * Carries one SystemArgsData payload as the data field of a BaseResponse.
 */
package org.welnovel.messenger

data class SystemConfigData(val data: SystemArgsData):BaseResponse()
