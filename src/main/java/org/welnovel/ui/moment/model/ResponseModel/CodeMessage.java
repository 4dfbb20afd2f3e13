/*
 * Holds an integer code paired with a message string, both as public fields.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class CodeMessage {
    public int code;
    public String message;
}
