package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.operating.model.UrlParseResult
import srv.schema.model.MomentReply

/** Handles a parsed url result: applies the url metadata onto `sendingMoment`,
 * persists it, then chains `sendParsedMoment(...)`, whose success and error
 * handlers bump the resend counters and re-enter the resend loop. */
internal class SendingMomentResultHandler(
        private val sendingMoment: MomentDM,
        private val controller: MomentsProtoController,
        private val builder: MomentReply.MomentBuilder,
        private val successResendCount: Ref.IntRef,
        private val waitingForSendList: List<MomentDM>,
        private val errorResendCount: Ref.IntRef) : Function1<UrlParseResult, Unit> {

    override fun invoke(result: UrlParseResult) {
        // The label stored here is the one passed on to sendParsedMoment.
        sendingMoment.authLabel = result.label
        var content = result.page.description
        val title = result.page.title
        val summary = result.page.summary

        // Fall back to the title, then the summary, when there is no description
        if (content.isNullOrEmpty()) {
            // When description and title are both null or empty, content becomes the summary as
            // is, even if it is empty too.
            content = if (title.isNullOrEmpty()) summary else title
        }
        sendingMoment.urlContent = content

        // Key and name are copied only when the photo carries data; otherwise any earlier values
        // on the moment stay.
        if (!result.photo.data.isEmpty) {
            sendingMoment.urlFileKey = result.photo.fKey
            sendingMoment.urlFileName = result.photo.fName
        }
        // Saved before sending, so the parsed label and url metadata persist whether or not the
        // send succeeds.
        sendingMoment.save()
        // Success and error handling below match MomentResendSuccessHandler2 and
        // ResendExceptionHandler: errorResendCount rises only on failure, successResendCount on
        // both paths, and both re-enter the resend loop.
        controller.sendParsedMoment(builder
                , sendingMoment.url
                , sendingMoment.urlContent
                , sendingMoment.urlFileKey
                , sendingMoment.urlFileName
                , sendingMoment.authLabel
                , { }
                , { m ->
            controller.notificationCenter.postNotification(NotificationCenter.momentSendSuccess, 1, m)

            successResendCount.element++
            MomentsProtoController.resendWaitingMoments(successResendCount, waitingForSendList, controller, errorResendCount)
        }
                , { ex ->
            errorResendCount.element++
            successResendCount.element++

            MomentsProtoController.resendWaitingMoments(successResendCount, waitingForSendList, controller, errorResendCount)
        }
                , true
                , sendingMoment)
    }
}
