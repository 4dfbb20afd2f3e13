/*
 * ResObj response whose payload is held in the updateRes field.
 */
package org.welnovel.ui.moment.model;

import org.welnovel.ui.moment.model.ResponseModel.ResObj;

public class UpdateFinal extends ResObj {

    public UpdateRes updateRes;
}
