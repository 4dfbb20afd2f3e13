/*
 * Callback pair for a granted outcome and a failed one.
 */
package org.welnovel.ui.floating

interface PermissionListener {
    fun onSuccess()

    fun onFail()
}
