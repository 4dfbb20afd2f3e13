/*
 * Data class holding the DataUploadObject entries in its data property.
 */
package org.welnovel.logstatistic

import org.welnovel.proguard.IKeepMembers

data class JsonObject(val data:List<DataUploadObject>):
    IKeepMembers
