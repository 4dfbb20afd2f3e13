/*
 * Extends the base fields with key_id and user_id; toString shows only these two.
 */
package org.welnovel.logstatistic

data class SignUpSuccessInfo(val key_id: Long, val user_id: Int) : BaseLogInfo() {
	override fun toString(): String {
		return "SignUpSucDeviceInfo(key_id=$key_id, user_id=$user_id)"
	}
}
