/*
 * Passes a URL parse result to the callback, then logs its label, page, and photo key and name.
 */
package org.welnovel.messenger

import srv.operating.model.UrlParseResult

internal class ParseUrlSuccessHandler(
    private val onSuccess: (UrlParseResult) -> Unit,
    private val controller: MomentsProtoController,
) : Function1<UrlParseResult, Unit> {
    override fun invoke(result: UrlParseResult) {
        // If this callback throws, the log line below is skipped.
        onSuccess(result)
        FileLog.A(
            controller.tag,
            "Moment parse url result \nlabel:\n" + result.label + "\n page:\n" +
                result.page + "\nphotoKey:\n" + result.photo.fKey + "\nphotoName:\n" +
                result.photo.fName
        )
    }
}
