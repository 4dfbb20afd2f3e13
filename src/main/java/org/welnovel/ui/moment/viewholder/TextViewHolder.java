/*
 * Holder for moment rows without a media body: it passes view type 0 and leaves the row's ViewStub
 * uninflated.
 */
package org.welnovel.ui.moment.viewholder;

import android.view.View;
import android.view.ViewStub;

public class TextViewHolder extends CircleViewHolder {


    public TextViewHolder(View itemView) {
        super(itemView, 0);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {

    }

}
