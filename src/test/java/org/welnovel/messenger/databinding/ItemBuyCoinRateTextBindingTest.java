/*
 * Inflates two data-binding layouts in a Robolectric activity and checks what the bound views
 * show. For the rate line it checks the first bind through executePendingBindings, then a later
 * change to the view model's observable, which the binding applies only once the main looper runs.
 * For the bank info row it checks a text bound with no divider colour given.
 */
package org.welnovel.messenger.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.adapter.BuyCoinPayType;
import org.welnovel.ui.wallet.adapter.ItemBuyCoinRateVm;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The rate line of the buy-coin screen, inflated through DataBindingUtil, shows its view model's
 * rate text and follows a change of that observable on the next frame. A bank info row of the
 * buy-coin order binds before its divider colour is given.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemBuyCoinRateTextBindingTest {

    @Test
    public void rateTextChangeReachesTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemBuyCoinRateTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_buy_coin_rate_text, null, false);
        // The layout's root is the TextView itself, and getBinding returning the same binding
        // shows that inflate tied the binding to that root.
        TextView rateView = (TextView) binding.getRoot();
        assertSame(binding, DataBindingUtil.getBinding(rateView));

        // The assert takes its expected text from the view model's own rateText, so it holds for
        // whatever text the model builds from these values.
        BuyCoinPayType type = new BuyCoinPayType("", "", "", 0, "Bank card", "card", "bank", "", 1, true,
                7.1f, "7.10", "CNY", "¥", "", new ArrayList<>());
        ItemBuyCoinRateVm vm = new ItemBuyCoinRateVm(type);
        binding.setItemVm(vm);
        binding.executePendingBindings();
        assertEquals(vm.getRateText().get(), rateView.getText().toString());

        // Attaching the root to the activity's window lets the binding schedule its rebind on a
        // frame.
        activity.setContentView(rateView);
        vm.getRateText().set("1 USDT = 7.20 CNY");
        // Setting the observable only marks the binding pending, and the view keeps its old text
        // until the looper moves on.
        assertTrue(binding.hasPendingBindings());
        // 100 ms of main-looper time covers the next frame, where the pending rebind runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1 USDT = 7.20 CNY", rateView.getText().toString());
    }

    @Test
    public void bankInfoRowBindsBeforeItsDividerColourIsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BankInfoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.bank_info_item, null, false);
        // No divider colour is set before executePendingBindings, yet the row binds and its first
        // child shows the text.
        binding.setText("Bank: Harbour Bank");
        binding.executePendingBindings();
        assertEquals("Bank: Harbour Bank", ((TextView) ((ViewGroup) binding.getRoot()).getChildAt(0)).getText().toString());
    }
}
