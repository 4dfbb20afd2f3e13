/*
 * Runs a trace route to the given address on Dispatchers.IO within the application scope, and
 * skips it when the address is null or empty.
 */
package org.welnovel.messenger.trace.log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.TraceRouteService

class TraceRouteLog(val address: String?) {

    fun startTraceRoute() {
        if(!address.isNullOrEmpty()){
            ApplicationLoader.applicationScope().launch {
                withContext(Dispatchers.IO) {
                    TraceRouteService().traceRoute(address)
                }
            }
        }
    }
}
