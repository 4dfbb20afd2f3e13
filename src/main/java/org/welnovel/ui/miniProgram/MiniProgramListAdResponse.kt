/*
 * A response that extends BaseResponse with a MiniProgramAdListData payload, held in a var so it
 * can be replaced after construction.
 */
package org.welnovel.ui.miniProgram

data class MiniProgramListAdResponse(var data: MiniProgramAdListData) : BaseResponse() {}
