package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.texts;
import static server.Screens.waitFor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.bradarex.apprtc.SignalingClient;
import org.bradarex.apprtc.WebSocketRtcClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.voip.VoIPService;
import org.welnovel.messenger.voip.VoipSmallCallService;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.Cells.ChatMessageCell;
import org.welnovel.ui.CallLog.CallLogNewVersionActivity;
import org.welnovel.ui.components.voip.VoipOverlayManager;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;
import server.SignalingServer;

/**
 * A voice call started from a chat shows the call screen while the server holds the call; the
 * callee's side, in the call's room on the signaling server, gets the caller's offer; back minimises
 * the call into the small call window, whose tap brings the screen back; hanging up closes the
 * screen, the chat shows the call's message, and the call log lists the call in a row as wide as the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class VoIPActivityTest extends ServerTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startedCallShowsTheCallScreenAndTheLogListsIt() throws Exception {
        SignalingServer signaling = new SignalingServer(0, server.calls::callerOf);
        ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE).edit()
                .putInt(VoIPService.SIGNALING_PORT_KEY, signaling.getPort()).commit();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session ada = server.session(self.authKeyId + 1);
        ada.user.first_name = "Ada";
        org.welnovel.tgnet.TLRPC.TL_user me = new org.welnovel.tgnet.TLRPC.TL_user();
        me.id = self.user.id;
        UserConfig.getInstance(0).setCurrentUser(me);
        MessagesController.getInstance(0).putUser(ada.user, false);

        ActionBarLayout stack = Screens.stack();
        Bundle args = new Bundle();
        args.putInt("user_id", ada.user.id);
        ChatActivity chat = new ChatActivity(args);
        assertTrue(stack.presentFragment(chat));
        ChatActivityTest.pressAttachButton(chat, "Voice call");
        // the home screen attaches the small call window when the call starts (voipCallStarted)
        VoipOverlayManager.getInstance().attachCallView(chat.getParentActivity());

        Intent started = Shadows.shadowOf(chat.getParentActivity()).getNextStartedActivity();
        ActivityController<VoIPActivity> shown = Robolectric.buildActivity(VoIPActivity.class, started).setup();
        VoIPActivity call = shown.get();
        View screen = call.findViewById(android.R.id.content);
        waitFor(() -> texts(screen).contains("Ada") && texts(screen).contains("Call waiting"));

        Callee callee = new Callee();
        callee.client.connect(new SignalingClient.ConnectionParameters("ws://127.0.0.1:" + signaling.getPort(),
                String.valueOf(server.calls.callTo(ada.user.id)), String.valueOf(ada.user.id), "ada-phone", false, null));
        waitFor(() -> callee.offer != null);
        assertTrue(callee.offer.type == SessionDescription.Type.OFFER && callee.offer.description.contains("m=audio"));
        callee.client.disconnect();

        // back minimises the call into the small call window; tapping the window brings the screen back
        call.onBackPressed();
        shown.pause().stop().destroy();
        Intent small = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // created and started in one go, as the system does (between the two the main looper idles here)
        VoipSmallCallService service = Robolectric.buildService(VoipSmallCallService.class, small).get();
        service.onCreate();
        service.onStartCommand(small, 0, 1);
        View window = VoipOverlayManager.getInstance().getCallView();
        waitFor(() -> window.getVisibility() == View.VISIBLE);
        // a phone has been up for more than the window's one second between taps
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Screens.tap(window);
        Intent back = Shadows.shadowOf(chat.getParentActivity()).getNextStartedActivity();
        assertTrue(back != null && VoIPActivity.class.getName().equals(back.getComponent().getClassName()));
        call = Robolectric.buildActivity(VoIPActivity.class, back).setup().get();
        View screen2 = call.findViewById(android.R.id.content);

        ViewGroup content = (ViewGroup) ((ViewGroup) screen2).getChildAt(0);
        Screens.tap(content.getChildAt(content.getChildCount() - 1));
        assertTrue(call.isFinishing());
        service.onDestroy();
        // the chat shows the call's message in the words of the call log
        waitFor(() -> {
            texts(chat.getFragmentView());
            View message = Screens.find(chat.chatListView, view -> view instanceof ChatMessageCell
                    && ((ChatMessageCell) view).getMessageObject().messageOwner.action instanceof TLRPC.TL_messageActionPhoneCall);
            return message != null && "Outgoing call".contentEquals(ReflectionHelpers.<StaticLayout>getField(message, "textLayout").getText());
        });

        CallLogNewVersionActivity log = new CallLogNewVersionActivity();
        assertTrue(stack.presentFragment(log));
        waitFor(() -> texts(log.getFragmentView()).contains("Ada"));
        // its two tabs read side by side in the action bar; the call's row is as wide as the screen, its time apart from
        // what call it was
        TextView all = (TextView) Screens.withText(log.getActionBar(), LocaleController.getString("AllCallLog", R.string.AllCallLog));
        TextView missed = (TextView) Screens.withText(log.getActionBar(), LocaleController.getString("AllMissedCall", R.string.AllMissedCall));
        assertTrue(Screens.apart(all, missed) && Screens.readsWhole(all) && Screens.readsWhole(missed));
        View time = Screens.find(log.getFragmentView(), view -> view instanceof TextView && ((TextView) view).getText().toString().matches("\\d+:\\d\\d.*"));
        assertTrue(Screens.apart(time, Screens.withText(log.getFragmentView(), LocaleController.getString("OutGoingCall", R.string.OutGoingCall))));
        assertEquals(log.getFragmentView().getWidth(), ((View) time.getParent()).getWidth());
        signaling.close();
        VoipOverlayManager.getInstance().removeCallView();
    }

    /** Ada's side of the call's signaling: in the room, it takes the caller's messages. */
    private static final class Callee implements SignalingClient.SignalingEvents {
        final WebSocketRtcClient client = new WebSocketRtcClient(this);
        volatile SessionDescription offer;

        @Override
        public void onConnectedToRoom(SignalingClient.RoomParameters params) {
            client.register();
        }

        @Override
        public void onRemoteDescription(SessionDescription sdp) {
            offer = sdp;
        }

        @Override
        public void onRemoteIceCandidate(IceCandidate candidate) {
        }

        @Override
        public void onRemoteIceCandidatesRemoved(IceCandidate[] candidates) {
        }

        @Override
        public void onChannelClose() {
        }

        @Override
        public void onChannelError(String description) {
        }

        @Override
        public void onClientMessage(String message) {
        }
    }
}
