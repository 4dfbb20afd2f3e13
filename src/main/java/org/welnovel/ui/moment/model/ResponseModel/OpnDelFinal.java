/*
 * Wraps an OpnDelRes payload in a package-private field with a getter.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class OpnDelFinal extends ResObj {
    OpnDelRes data;

    public OpnDelRes getData() {
        return data;
    }
}
