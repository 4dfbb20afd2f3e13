/*
 * Logs each received auth label, then hands it to the onSuccess callback.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

class AuthLabelConsumer(private val onSuccess: (String) -> Unit) : Consumer<String> {
    override fun accept(it: String) {
        FileLog.d("auth label:$it")
        onSuccess(it)
    }
}
