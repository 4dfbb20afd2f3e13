/*
 * An app id paired with a class name, Serializable so it can be passed through Java serialization.
 */
package org.welnovel.ui.miniProgram

import java.io.Serializable

data class LaunchAppData(val appId: String, val className: String) : Serializable
