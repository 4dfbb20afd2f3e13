/*
 * Response wrapper that adds a TokenRes payload, held in data, to ResObj.
 */
package org.welnovel.ui.moment.model;

import org.welnovel.ui.moment.model.ResponseModel.ResObj;

public class TokenFinal extends ResObj {

    public TokenRes data;
}
