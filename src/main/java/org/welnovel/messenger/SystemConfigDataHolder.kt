/*
 * Wraps a SystemArgsData payload as a BaseResponse subtype.
 */
package org.welnovel.messenger

data class SystemConfigDataHolder(val data: SystemArgsData) : BaseResponse() {
    /**
     * Replaces the generated data-class string, labelling it SystemConfigData instead.
     */
    override fun toString(): String = "SystemConfigData(data=$data)"
}
