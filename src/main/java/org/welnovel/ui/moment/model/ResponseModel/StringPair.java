/*
 * Public key and value strings that both start as empty strings rather than null.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class StringPair {
    public String key = "";
    public String value = "";
}
