/*
 * Wraps a TokenData payload in a BaseResponse subtype, compared by that payload.
 */
package org.welnovel.messenger

data class Token(val data:TokenData) : BaseResponse()
