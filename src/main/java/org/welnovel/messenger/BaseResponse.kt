/*
 * Shared response fields; until filled, success is false and code is -1.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

open class BaseResponse : PayData {

    var	success		:Boolean	= false
    var code		:Int		= -1
    var message		:String		= ""
}
