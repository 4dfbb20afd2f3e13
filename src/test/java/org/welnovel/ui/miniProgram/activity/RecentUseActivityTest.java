package org.welnovel.ui.miniProgram.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.components.SearchView;
import org.welnovel.ui.miniProgram.LaunchFrom;
import org.welnovel.ui.miniProgram.NetworkUtils;
import org.welnovel.ui.miniProgram.adapter.RecentAdapter;
import org.welnovel.ui.miniProgram.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

import server.Screens;
import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;

@RunWith(RobolectricTestRunner.class)
public class RecentUseActivityTest {

    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static RecyclerView list(View view, Class<?> adapter) {
        return find(view, RecyclerView.class, new ArrayList<>()).stream()
                .filter(list -> adapter.isInstance(list.getAdapter())).findFirst().get();
    }

    private static boolean shown(View view) {
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
    }

    @Test
    public void twoRecentMiniProgramsListAndOneIsFoundBySearch() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            LaunchActivityTest.signIn();
            Host.prepare();
            Loopback.pointAt(server, http);
            http.console.publish("snake", "Snake", "", "a snake game");
            http.console.publish("chess", "Chess", "", "a chess game");
            String uid = String.valueOf(UserConfig.getInstance(0).getClientUserId());
            NetworkUtils.addUseRecord("snake", LaunchFrom.RECOMMEND_LIST);
            NetworkUtils.addUseRecord("chess", LaunchFrom.RECOMMEND_LIST);
            Screens.waitFor(() -> http.console.recentOf(uid).size() == 2);
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

            RecentUseActivity recent = new RecentUseActivity();
            activity.getActionBarLayout().presentFragment(recent);
            View header = recent.getFragmentView().findViewById(R.id.extend_header);
            RecyclerView recentList = list(header, RecentAdapter.class);
            Screens.waitFor(() -> recentList.getAdapter().getItemCount() == 2 && recentList.getChildCount() == 2);

            SearchView search = find(header, SearchView.class, new ArrayList<>()).get(0);
            search.performClick();
            search.getEditText().setText("che");
            RecyclerView results = list(header, SearchResultAdapter.class);
            Screens.waitFor(() -> results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
            assertTrue(shown(results.getChildAt(0)));
        }
    }
}
