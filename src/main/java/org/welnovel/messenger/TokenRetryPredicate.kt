package org.welnovel.messenger

// Clears the stored token on token errors and retries those at most twice.
internal class TokenRetryPredicate(
    val controller: MomentsProtoController
): Function2<Int, Throwable, Boolean> {
    override fun invoke(times: Int, throwable: Throwable): Boolean {
        val isTokenError = throwable.message?.contains("Token") == true
        if (isTokenError) {
            controller.token = ""
        }
        // Allows a retry only while times is below 2, that is for 0 and 1.
        return isTokenError && times < 2
    }
}
