/*
 * Read-only result with cid and mid strings and an integer state; its fields have no setters.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class DelcomRes {
    private String cid;
    private String mid;
    private int state;

    public String getCid() {
        return cid;
    }

    public String getMid() {
        return mid;
    }

    public int getState() {
        return state;
    }
}
