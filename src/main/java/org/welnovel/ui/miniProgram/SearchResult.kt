/*
 * Extends BaseResponse, adding a SearchResultData payload exposed through the data property.
 */
package org.welnovel.ui.miniProgram

data class SearchResult(val data: SearchResultData) : BaseResponse()
