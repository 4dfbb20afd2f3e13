/*
 * Holds one CircleModel, created in the constructor so moment starts non-null.
 */
package org.welnovel.ui.moment.model.ResponseModel;

import org.welnovel.ui.moment.model.CircleModel;

public class PostRes {
    public CircleModel moment;

    public PostRes() {
        moment = new CircleModel();
    }
}
