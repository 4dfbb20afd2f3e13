/*
 * Response type holding the recently used mini-program list in data.
 */
package org.welnovel.ui.miniProgram

data class RecentUseData(val data: ArrayList<MiniProgramObject>) : BaseResponse()
