/*
 * Response type whose data property holds a UserState, extending BaseResponse.
 */
package org.welnovel.messenger

data class AccountInfo(val data:UserState): BaseResponse()
