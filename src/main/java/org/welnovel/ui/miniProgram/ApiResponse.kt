/*
 * Open base class carrying a status code and message, both defaulted.
 */
package org.welnovel.ui.miniProgram

import org.welnovel.proguard.IKeepMembers as DataModel

open class ApiResponse(
    var code: Int = 0,
    var message: String = ""
    ) : DataModel
