package org.welnovel.messenger.databinding;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The add-user QR code item and the add-user QR code layout each inflate a layout that holds their views. */
@RunWith(RobolectricTestRunner.class)
public class AddUserQrcodeItemBindingTest {

    @Test
    public void itemAndQrcodeLayoutBothInflate() {
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
        AddUserQrcodeItemBinding item = AddUserQrcodeItemBinding.inflate(inflater);
        assertSame(item.getRoot(), item.tv.getParent());
        AddUserQrcodeItemLayoutBinding qrcode = AddUserQrcodeItemLayoutBinding.inflate(inflater);
        assertSame(qrcode.getRoot(), qrcode.tvZoom.getParent());
    }
}
