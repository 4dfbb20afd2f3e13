/*
 * Extends BaseResponse, adding a RecommendData payload exposed through the data property.
 */
package org.welnovel.ui.miniProgram

data class RecommendResult(val data:RecommendData):BaseResponse()
