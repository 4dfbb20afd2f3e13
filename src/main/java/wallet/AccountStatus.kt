/*
 * Holds an account's active flag and error code, both kept as strings.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

open class AccountStatus(var active: String,
                         var errno: String
) : DataModel
