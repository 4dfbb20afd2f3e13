package org.welnovel.ui.moment.model.ResponseModel;

import com.google.gson.Gson;

import org.welnovel.messenger.FileLog;

/**
 * Envelope of every moments HTTP reply: rst is the result code (0 is success), msg its text.
 * Subclasses add the data field of their request.
 */
public class ResObj {
    public int rst = -1;
    public String msg = "";

    /**
     * Reads the JSON reply into a new object of the class of target. Returns null when the reply
     * is not valid JSON of that shape.
     */
    public static ResObj parse(String json, ResObj target) {
        try {
            return new Gson().fromJson(json, target.getClass());
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }
}
