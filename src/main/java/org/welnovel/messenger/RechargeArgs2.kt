/*
 * Carries one RechargeArgsDatas payload as a BaseResult subtype.
 */
package org.welnovel.messenger

data class RechargeArgs2(
        val data: RechargeArgsDatas
):BaseResult() {
    /**
     * Replaces the data class's generated string form.
     */
    override fun toString(): String = "RechargeArgs(data=$data)"
}
