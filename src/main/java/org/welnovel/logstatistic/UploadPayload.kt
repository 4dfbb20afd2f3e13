/*
 * Wraps a list of DataUploadObject entries under a single data field.
 */
package org.welnovel.logstatistic

import model.DataModel

data class UploadPayload(val data: List<DataUploadObject>) : DataModel {
  override fun toString(): String {
    return "JsonObject(data=$data)"
  }
}
