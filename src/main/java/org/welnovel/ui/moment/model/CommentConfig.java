package org.welnovel.ui.moment.model;

/**
 * What the comment input is writing: a public comment on the moment at circlePosition, or a reply
 * to its comment at commentPosition, whose author is replyUserName.
 */
public class CommentConfig {
    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public String replyUserName;
}
