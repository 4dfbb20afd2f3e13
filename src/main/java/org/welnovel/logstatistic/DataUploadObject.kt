/*
 * Holds one upload entry as a content string paired with a key.
 */
package org.welnovel.logstatistic

import model.DataModel

data class DataUploadObject(val content: String, val key: String) : DataModel {
  override fun toString(): String {
    return "DataUploadObject(content=$content, key=$key)"
  }
}
