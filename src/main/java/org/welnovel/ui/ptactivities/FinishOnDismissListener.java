/*
 * Dialog dismiss listener that closes its owning RedPacketSendFragment, so any dismissal of the
 * dialog also ends that screen.
 */
package org.welnovel.ui.ptactivities;

import android.content.DialogInterface;

public final class FinishOnDismissListener
        implements DialogInterface.OnDismissListener
{

    public final RedPacketSendFragment owner;

    public FinishOnDismissListener(RedPacketSendFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public  void onDismiss(DialogInterface it)
    {
        owner.finishFragment();
    }

}
