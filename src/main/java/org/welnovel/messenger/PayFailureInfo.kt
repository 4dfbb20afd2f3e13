/*
 * Four integer failure fields, typed as IKeepMembers through the PayData import alias.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData
data class PayFailureInfo(val resultCode: Int, val errnoForIm: Int, val errortimes: Int, val freezeTime: Int): PayData
