package org.welnovel.ui.myviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welnovel.messenger.R;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginMethodViewTest {

    @Test
    public void otherMethodsSwapsTheGroupsAndEachButtonReportsItsAction() {
        List<Object> actions = new ArrayList<>();
        LoginMethodView view = new LoginMethodView(0, RuntimeEnvironment.getApplication(), false, args -> actions.add(args[0]));

        view.findViewById(R.id.tv_phone_login).performClick();
        assertEquals(LoginMethodView.ACTION_MOBILE, actions.get(0));
        assertFalse(view.isActive());

        view.findViewById(R.id.tv_methoder).performClick();
        assertTrue(view.getExpanded());
        assertEquals(LoginMethodView.ACTION_NONE, actions.get(1));
        assertEquals(View.VISIBLE, view.findViewById(R.id.re_wallet_login).getVisibility());

        view.findViewById(R.id.tv_google_account).performClick();
        assertEquals(LoginMethodView.ACTION_GOOGLE, actions.get(2));

        view.collapse();
        assertFalse(view.getExpanded());
    }
}
