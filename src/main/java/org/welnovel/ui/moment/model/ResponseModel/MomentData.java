/*
 * Groups a list of moment models with a list of string tags.
 */
package org.welnovel.ui.moment.model.ResponseModel;

import java.util.List;

public class MomentData {
    public List<org.welnovel.ui.moment.model.CircleModel> items;
    public List<String> tags;
}
