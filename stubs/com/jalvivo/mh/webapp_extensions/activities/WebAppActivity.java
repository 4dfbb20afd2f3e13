// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalvivo.mh.webapp_extensions.fragments.MainFragment;

/**
 * Shows one web app: the fragment class named by the extra "FragmentClass" (MainFragment when
 * absent), given the intent's extras as its arguments. Back goes back in the page first.
 */
public class WebAppActivity extends FragmentActivity {
    private static final int CONTAINER_ID = View.generateViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.widget.FrameLayout container = new android.widget.FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        if (savedInstanceState == null) {
            String name = getIntent().getStringExtra("FragmentClass");
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), name != null ? name : MainFragment.class.getName());
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(CONTAINER_ID);
        WebView page = fragment instanceof MainFragment ? ((MainFragment) fragment).getController() : null;
        if (page != null && page.canGoBack()) {
            page.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
