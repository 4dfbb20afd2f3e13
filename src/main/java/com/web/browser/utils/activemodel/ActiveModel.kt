package com.web.browser.utils.activemodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * A model shared by the screens and services that use it (see ActiveModelHelper). Its coroutines
 * run on the main thread and end when the last user releases it.
 */
abstract class ActiveModel {

    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    open fun onClear() {
        coroutineScope.cancel()
    }
}
