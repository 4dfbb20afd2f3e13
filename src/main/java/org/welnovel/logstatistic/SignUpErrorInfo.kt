/*
 * Extends the base fields with key_id and err_code; toString shows only these two.
 */
package org.welnovel.logstatistic

data class SignUpErrorInfo(val key_id: Long, val err_code: String) : BaseLogInfo() {
	override fun toString(): String {
		return "SignUpErrInfo(key_id=$key_id, err_code=$err_code)"

	}
}
