package org.welnovel.messenger

import model.DataModel
import org.welnovel.tgnet.TLRPC

/**
 * Holds a user id, names, a count and a nullable file location.
 */
data class NearbyNotifyData(val fileLocation: TLRPC.FileLocation?, val first_name:String,val last_name:String, val uid: Int, val count: Int):DataModel{

}
