// Stands in for the Xiaomi push SDK (MiPush), which the registry does not serve.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/** A message the push service delivered: its id, content and whether it was a notification. */
public class MiPushMessage implements Serializable {
    private final String messageId;
    private final String content;
    private final boolean notified;

    public MiPushMessage(String messageId, String content, boolean notified) {
        this.messageId = messageId;
        this.content = content;
        this.notified = notified;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public boolean isNotified() {
        return notified;
    }

    @Override
    public String toString() {
        return "messageId=" + messageId + ", notified=" + notified;
    }
}
