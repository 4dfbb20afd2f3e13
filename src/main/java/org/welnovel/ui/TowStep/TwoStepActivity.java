/*
 * Builds the screen for a two-step verification fragment. It is a full-size frame with an action
 * bar that has a back button and a localized title, plus a content view inflated from a layout
 * resource.
 */
package org.welnovel.ui.TowStep;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.components.LayoutHelper;

public class TwoStepActivity extends ActionBarFragment {

    @Override
    public View createFragmentView(Context context) {
        fragmentView = new FrameLayout(context);
        final ViewGroup frameLayout = (ViewGroup) fragmentView;
        actionBar.setAllowOverlayTitle(false);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // Only menu item id -1 finishes the fragment; any other id is ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        actionBar.setTitle(LocaleController.getString("TwoStepVerification", R.string.TwoStepVerification));
        //inflate Content View
        final View contentView = getActivityFragmentManager().getLayoutInflater().inflate(R.layout.activity_twostep_one, null);
        // The content is inflated with no parent, so the layout parameters on its root are not
        // applied; the match-parent frame given here sizes it to fill the fragment.
        frameLayout.addView(contentView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }

}
