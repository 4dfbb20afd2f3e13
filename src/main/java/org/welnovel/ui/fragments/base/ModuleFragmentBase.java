package org.welnovel.ui.fragments.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.components.FragmentContextView;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A section (contacts, discovery) shown as an androidx fragment inside LaunchActivity, over the
 * screen at the top of its stack. The screens a section opens go onto that stack, and the action
 * bar a section expands and closes while it searches is that screen's.
 */
public class ModuleFragmentBase extends Fragment {

    /**
     * The section's root view, set by the subclass as it builds it.
     */
    protected View fragmentView;
    protected ActionBar actionBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseFragment host = getCurrentFragment();
        if (host != null) {
            actionBar = host.getActionBar();
        }
    }

    private ActionBarLayout getParentLayout() {
        return getActivity() instanceof LaunchActivity ? ((LaunchActivity) getActivity()).getActionBarLayout() : null;
    }

    /**
     * The screen at the top of the activity's stack, null outside LaunchActivity.
     */
    public BaseFragment getCurrentFragment() {
        ActionBarLayout layout = getParentLayout();
        return layout != null ? layout.getCurrentFragment() : null;
    }

    public boolean presentFragment(BaseFragment fragment) {
        ActionBarLayout layout = getParentLayout();
        return layout != null && layout.presentFragment(fragment);
    }

    /**
     * Puts the bar of the audio being played at the top of the section's view; while it shows,
     * the section's content moves down by its height.
     */
    protected void addFragmentContextView1() {
        if (!(fragmentView instanceof ViewGroup)) {
            return;
        }
        FragmentContextView contextView = new FragmentContextView(getActivity(), getCurrentFragment(), false) {
            @Override
            public void setTopPadding(float value) {
                topPadding = value;
                fragmentView.setPadding(0, (int) value, 0, 0);
            }
        };
        ((ViewGroup) fragmentView).addView(contextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 39, Gravity.TOP | Gravity.LEFT, 0, -36, 0, 0));
    }
}
