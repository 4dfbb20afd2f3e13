/*
 * A response that extends BaseResponse and carries one MiniProgramAdData in its data field.
 */
package org.welnovel.ui.miniProgram

data class AdRecommend(val data: MiniProgramAdData) : BaseResponse() {}
