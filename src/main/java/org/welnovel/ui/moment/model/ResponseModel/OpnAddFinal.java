/*
 * Wraps an Opinion payload in a package-private field with a getter.
 */
package org.welnovel.ui.moment.model.ResponseModel;

import org.welnovel.ui.moment.model.Opinion;

public class OpnAddFinal extends ResObj {
    Opinion data;

    public Opinion getData() {
        return data;
    }
}
