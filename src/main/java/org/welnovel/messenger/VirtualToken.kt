/*
 * Holds a result, token and error string as an immutable DataModel value.
 */
package org.welnovel.messenger

import model.DataModel

data class VirtualToken(val result:String, val token:String, val error: String): DataModel
