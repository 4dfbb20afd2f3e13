/*
 * Shows a screen with an action-bar title and the activity_twostep_one layout inflated to fill a
 * FrameLayout root. The action-bar item with id -1 closes the fragment; other ids are ignored.
 */
package org.welnovel.ui.TowStep;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.components.LayoutHelper;

public class TwoStepVeriFicationOne extends BaseFragment {
    @Override
    public View createView(Context context) {
        FrameLayout frameLayout = new FrameLayout(context);
        fragmentView = frameLayout;

        actionBar.setAllowOverlayTitle(false);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        actionBar.setTitle(LocaleController.getString("TwoStepVerification", R.string.TwoStepVerification));
        // Inflating with a null parent ignores the layout root's own layout_ attributes, so the
        // MATCH_PARENT frame params passed to addView set its size.
        View view = getParentActivity().getLayoutInflater().inflate(R.layout.activity_twostep_one, null);
        frameLayout.addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }
}
