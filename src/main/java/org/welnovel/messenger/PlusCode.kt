/*
 * Holds a compound code and a global code, both as strings.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class PlusCode(
        val compound_code: String,
        val global_code: String
) : PayData
