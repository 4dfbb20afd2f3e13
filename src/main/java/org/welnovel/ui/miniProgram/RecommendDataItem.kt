/*
 * One recommended entry's app_id, name, logo, appIcon and introduction_pro strings, made
 * Serializable for Java object serialization.
 */
package org.welnovel.ui.miniProgram

import java.io.Serializable

data class RecommendDataItem (val app_id:String,
                              val name:String,
                              val logo:String,
                              val appIcon:String,
                              val introduction_pro:String):Serializable
