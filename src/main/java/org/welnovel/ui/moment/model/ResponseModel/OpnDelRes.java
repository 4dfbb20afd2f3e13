package org.welnovel.ui.moment.model.ResponseModel;

/**
 * Result of an opinion delete; state 0 means it was removed.
 */
public class OpnDelRes {
    private int state;

    public int getState() {
        return state;
    }
}
