/*
 * Wraps a DelcomRes payload behind a getter, with no setter here.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class DelComFinal extends ResObj {
    private DelcomRes data;

    public DelcomRes getData() {
        return data;
    }
}
