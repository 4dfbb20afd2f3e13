/*
 * A placeholder holder with view type 0 that inflates no body and ignores bind, so its rows keep
 * only the shared header views.
 */
package org.welnovel.ui.moment.viewholder;

import android.view.View;
import android.view.ViewStub;

import org.welnovel.ui.moment.db.dbmodel.MomentDM;

public class MomentEmptyViewHolder extends MomentViewHolder {
    public MomentEmptyViewHolder(View itemView) {
        super(itemView, 0);
    }

    @Override
    public void inflateBody(int viewType, ViewStub viewStub) {
    }

    @Override
    public void bind(MomentDM momentDM) {
    }
}
