/*
 * Extends BaseResponse, carrying GameWebView's nested ShareGameDataForJson type as its data
 * payload.
 */
package org.welnovel.ui.miniProgram

import org.welnovel.ui.GameWebView

data class ShareData (val data: GameWebView.ShareGameDataForJson):BaseResponse()
