// Stands in for the call engine's call screen (not in the tree). With no engine no call runs, so
// the screen closes at once; while a call runs it names the other party.
package org.welnovel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import org.welnovel.messenger.voip.VoIPService;
import org.welnovel.tgnet.TLRPC;

/**
 * The screen of the running call.
 */
public class VoIPActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VoIPService service = VoIPService.getSharedInstance();
        if (service == null) {
            finish();
            return;
        }
        TLRPC.User user = service.getUser_2();
        TextView nameView = new TextView(this);
        nameView.setGravity(Gravity.CENTER);
        nameView.setText(user == null ? "" : ((user.first_name == null ? "" : user.first_name) + " " + (user.last_name == null ? "" : user.last_name)).trim());
        setContentView(nameView);
    }
}
