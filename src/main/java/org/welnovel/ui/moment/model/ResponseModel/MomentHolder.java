package org.welnovel.ui.moment.model.ResponseModel;

public class MomentHolder {
    public org.welnovel.ui.moment.model.CircleModel moment;

    /**
     * Builds an empty CircleModel so moment is never null right after construction.
     */
    public MomentHolder() {
        moment=new org.welnovel.ui.moment.model.CircleModel();
    }
}
