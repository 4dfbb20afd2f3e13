/*
 * Turns server responses into controller state changes and app-wide notifications, and wraps error
 * logging and UUID broadcasts as function objects. ReceivedMessageHandler is the main path: it
 * runs the supplied success callback, stores the message id, logs, updates text or session flags
 * by response type, and finally posts RECEIVED_MESSAGE unless the code is one of three filtered
 * values. The logger objects and UUID senders implement plain function types, so they can be
 * passed wherever such a callback is accepted.
 */
package org.welnovel.ui.knockknock

import pelrovik.KnockMessageProto
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter

class KnockKnockController {

    /**
     * Passes any throwable to FileLog.x; ExceptionLogger and ThrowableLogger below do exactly the
     * same.
     */
    object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            FileLog.x(e)
        }
    }

    object ExceptionLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            FileLog.x(e)
        }
    }

    object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            FileLog.x(e)
        }
    }

    class ReceivedMessageHandler(
        private val onSuccess: () -> Unit,
        private val controller: KnockKnockController
    ) : (KnockMessageProto.ServerResponse) -> Unit {

        /**
         * onSuccess runs before any field of the response is read, so it fires even for error
         * codes or types that trigger nothing else.
         */
        override fun invoke(response: KnockMessageProto.ServerResponse) {
            onSuccess()

            // Only a zero code stores the msgId; the log line below is written for every code.
            if (response.code == 0) {
                controller.saveMsgId(response.msgId)
            }

            controller.logMessage(
                "Received message:${response.text}" +
                    ", code:${response.code}, msgID:${response.msgId}"
            )

            // The type checks are independent, so one response sets at most one of the two flags;
            // the text is handed over before the pending flag is set.
            if (response.type == 0x0b) {
                val text = response.text
                controller.handleTextMessage(text)
                controller.setTextPending(true)
            }

            if (response.type == 0x0c) {
                controller.setSessionEnded(true)
            }

            // Codes 0x63, 0x58 and 0x03 are logged and applied above but never broadcast; every
            // other code, including 0, posts the whole response object.
            if (!(response.code == 0x63 || response.code == 0x58 || response.code == 0x03)) {
                NotificationCenter.getInstance(controller.getContext())
                    .postNotificationName(NotificationCenter.RECEIVED_MESSAGE, response)
            }
        }
    }

    /**
     * Posts the captured uuid as UUID_UPDATED each time it is invoked; UuidSenderTask behaves the
     * same.
     */
    class UuidSender(private val controller: KnockKnockController, private val uuid: String) : () -> Unit {
        override fun invoke() {
            NotificationCenter.getInstance(controller.getContext())
                .postNotificationName(NotificationCenter.UUID_UPDATED, uuid)
        }
    }

    class UuidSenderTask(private val controller: KnockKnockController, private val uuid: String) : () -> Unit {
        override fun invoke() {
            NotificationCenter.getInstance(controller.getContext())
                .postNotificationName(NotificationCenter.UUID_UPDATED, uuid)
        }
    }
}
