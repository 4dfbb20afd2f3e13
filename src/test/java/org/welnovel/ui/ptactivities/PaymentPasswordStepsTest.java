package org.welnovel.ui.ptactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.waitFor;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.myviews.pwlib.PasswordInput;

import server.Screens;
import server.ServerTest;

/**
 * The older payment manage screens' change of the pay password: its row asks for the old password, then for the new
 * one, then for the new one again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class PaymentPasswordStepsTest extends ServerTest {

    /** The signed-in app with the payment manage screen on top, whose change row is tapped; the change screen. */
    private static BaseFragment openChange(BaseFragment manage) throws Exception {
        LaunchActivityTest.signIn();
        ActionBarLayout layout = Screens.launch().getActionBarLayout();
        assertTrue(layout.presentFragment(manage));
        waitFor(() -> layout.getLastFragment() == manage && !layout.isTransitioning());
        Screens.tapRow(Screens.scrolledTo(manage.getFragmentView(), "修改支付密码"));
        waitFor(() -> layout.getLastFragment() != manage && !layout.isTransitioning());
        return layout.getLastFragment();
    }

    /** The password typed into the change screen and its Next tapped; the prompt it shows then. */
    private static String next(BaseFragment change, String password) {
        View screen = change.getFragmentView();
        ((PasswordInput) screen.findViewById(R.id.inputPassword)).setText(password);
        Screens.tap(Screens.withText(change.getActionBar(), "下一步"));
        return ((TextView) screen.findViewById(R.id.paypasswordPromt)).getText().toString();
    }

    /** The manage screen's change row, the old password, then a new one: the new one is asked for again. */
    private static void newPasswordIsAskedAgain(BaseFragment manage, Class<? extends BaseFragment> screen) throws Exception {
        BaseFragment change = openChange(manage);
        assertTrue(screen.isInstance(change));
        assertEquals("设置支付密码", next(change, "135790"));
        assertEquals("请再次输入", next(change, "246801"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void newPasswordTypedAfterTheOldOneIsAskedAgain() throws Exception {
        newPasswordIsAskedAgain(new PaymentManagerActivity(), ChangePaymentPasswordActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void newPasswordTypedAfterTheOldOneIsAskedAgainOnTheOlderScreen() throws Exception {
        newPasswordIsAskedAgain(new PaymentManagerActivityOld(), ChangePaymentPasswordActivityOld.class);
    }
}
