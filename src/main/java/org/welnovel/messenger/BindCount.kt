/*
 * Result type that carries a BindCountData payload on top of BaseResult.
 */
package org.welnovel.messenger

data class BindCount (
        val data: BindCountData
): BaseResult()
