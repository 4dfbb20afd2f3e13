/*
 * Fragment that opens the two-step verification screen. It sets a localized title on the action
 * bar and wires the bar so that item id -1 closes the fragment. It then fills a full-size
 * FrameLayout with the inflated activity_twostep_one layout.
 */
package org.welnovel.ui.TowStep;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.components.LayoutHelper;

public class TwoStepVerificationActivity extends BaseFragment {


    @Override
    public View createView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        // The root is stored in the inherited fragmentView field, which is also returned below.
        fragmentView = layout;

        actionBar.setAllowOverlayTitle(false);
        actionBar.setActionBarMenuListener(new ActionBarMenu.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        actionBar.setTitle(LocaleController.getString("TwoStepVerification", R.string.TwoStepVerification));
        LayoutInflater inflater =  getParentActivity().getLayoutInflater();
        // The layout is inflated without a parent, so its size comes from the MATCH_PARENT frame
        // parameters passed to addView.
        layout.addView(inflater.inflate(R.layout.activity_twostep_one, null), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }
}
