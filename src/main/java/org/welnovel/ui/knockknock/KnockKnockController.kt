package org.welnovel.ui.knockknock

import pelrovik.KnockMessageProto
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter

class KnockKnockController {

    /**
     * Every callback here sends the error to FileLog.x and does nothing else.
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
         * onSuccess runs first, for every response, whatever its code or type.
         */
        override fun invoke(p: KnockMessageProto.ServerResponse) {
            onSuccess()

            // The msgId is stored only when the code is 0.
            if (p.code == 0) {
                controller.saveMsgId(p.msgId)
            }

            controller.logMessage(
                "Received message:${p.text}" +
                    ", code:${p.code}, msgID:${p.msgId}"
            )

            // Type 0x0b hands the text on, then marks text as pending.
            if (p.type == 0x0b) {
                val text = p.text
                controller.handleTextMessage(text)
                controller.setTextPending(true)
            }

            if (p.type == 0x0c) {
                controller.setSessionEnded(true)
            }

            // Responses with codes 0x63, 0x58 or 0x03 are logged but never posted as
            // RECEIVED_MESSAGE.
            if (!(p.code == 0x63 || p.code == 0x58 || p.code == 0x03)) {
                NotificationCenter.getInstance(controller.getContext())
                    .postNotificationName(NotificationCenter.RECEIVED_MESSAGE, p)
            }
        }
    }

    /**
     * Posts the uuid given at construction as UUID_UPDATED.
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
