/*
 * Generic open wrapper around a nullable data payload, with requestID set to -1 unless given.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

open class DataResponse<T>(var data: T?, var requestID: Int=-1): DataModel {

}
