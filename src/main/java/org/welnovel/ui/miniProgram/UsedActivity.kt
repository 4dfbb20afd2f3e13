/*
 * Immutable value holding an app's id, name and class name.
 */
package org.welnovel.ui.miniProgram

data class UsedActivity(val appId: String, val appName: String, val className: String)
