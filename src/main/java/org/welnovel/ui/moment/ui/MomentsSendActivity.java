/*
 * Collects a text, one kind of attachment and a privacy choice, then hands them to
 * MomentsProtoController and closes. The photo, video and voice screens are opened without any
 * delegate. Their media therefore reaches this screen only through the three notifications it
 * observes between onFragmentCreate and onFragmentDestroy. Each notification clears the other two
 * kinds, leaving at most one kind set. The privacy screen reports back through its delegate into
 * privacyType, privacyUsers and stateList, and send turns all of this state into a MomentInfo
 * builder.
 */
package org.welnovel.ui.moment.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.CircleMediaController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;

import srv.schema.Schema;

/**
 * Writes and posts a moment: a text and one kind of media, either photos or a video from the
 * camera screen (VideoAndPictureActivity) or a voice clip from RecordActivity, seen by whom
 * StatePrivacyActivity says (0 everyone, 1 only me, 2 the listed friends, 3 all but the listed
 * ones). Send saves the moment, which the feed shows at the top (momentSend with 0), and publishes
 * it; the published moment then replaces the saved one in the feed (momentSend with 1).
 */
public class MomentsSendActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Id of the send item in the action bar menu. The same id reaches onItemClick, which routes it
     * to send.
     */
    private static final int send_button = 1;
    /**
     * Photo notifications past this count are dropped without notice, so a tenth or later photo
     * never appears in the attachment text.
     */
    private static final int MAX_PHOTOS = 9;

    private EditText editText;
    private TextView attachmentView;
    /**
     * Photos accumulate across notifications until a video or a voice clip clears them.
     */
    private final ArrayList<File> photos = new ArrayList<>();
    private File videoFile;
    private File audioFile;
    /**
     * In milliseconds and set together with audioFile; read only while audioFile is non-null.
     */
    private int audioDuration;
    private int privacyType;
    /**
     * Passed to the privacy screen as its starting selection and replaced by the list its delegate
     * returns.
     */
    private ArrayList<Integer> privacyUsers = new ArrayList<>();
    /**
     * The id list actually sent with the moment. It stays empty unless privacyType is 2 or 3.
     */
    private String stateList = "";

    public MomentsSendActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        // Registered here rather than in createView, and removed in onFragmentDestroy. Without the
        // removal, the destroyed fragment would go on receiving media notifications.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.friendCirclePhotograph);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.friendCircleVideoThumb);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.friendCircleRecord);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.friendCirclePhotograph);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.friendCircleVideoThumb);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.friendCircleRecord);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("Moments", R.string.Moments));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == send_button) {
                    send();
                }
            }
        });
        ActionBarMenu menu = actionBar.createMenu();
        TextView sendView = new TextView(context);
        sendView.setText(LocaleController.getString("Send", R.string.Send));
        sendView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        sendView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle));
        sendView.setGravity(Gravity.CENTER);
        sendView.setPadding(AndroidUtilities.dp(15), 0, AndroidUtilities.dp(15), 0);
        menu.addItemView(send_button, sendView);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        fragmentView = layout;

        editText = new EditText(context);
        editText.setHint(LocaleController.getString("MomentsSendHint", R.string.MomentsSendHint));
        editText.setMinLines(4);
        editText.setGravity(Gravity.TOP | Gravity.START);
        layout.addView(editText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 15, 15, 15, 0));

        attachmentView = new TextView(context);
        attachmentView.setVisibility(View.GONE);
        layout.addView(attachmentView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 15, 10, 15, 0));

        addRow(context, layout, LocaleController.getString("TakePhoto", R.string.TakePhoto),
                v -> presentFragment(new VideoAndPictureActivity()));
        addRow(context, layout, LocaleController.getString("MomentsRecordVoice", R.string.MomentsRecordVoice),
                v -> presentFragment(new RecordActivity()));
        addRow(context, layout, LocaleController.getString("Share to", R.string.ShareTo), v -> openPrivacy());
        return fragmentView;
    }

    private void addRow(Context context, LinearLayout layout, String text, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        row.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(AndroidUtilities.dp(48));
        row.setOnClickListener(listener);
        layout.addView(row, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 15, 0, 15, 0));
    }

    private void openPrivacy() {
        Bundle args = new Bundle();
        args.putInt("state", privacyType);
        args.putIntegerArrayList("list", privacyUsers);
        StatePrivacyActivity fragment = new StatePrivacyActivity(args);
        fragment.setDelegate((type, users, allowList, notAllowList) -> {
            privacyType = type;
            privacyUsers = users;
            // Only the list matching the chosen type is kept. Type 3 stores notAllowList, type 2
            // stores allowList, and types 0 and 1 store an empty string, so a list from an earlier
            // choice is not sent.
            stateList = type == 2 ? allowList : type == 3 ? notAllowList : "";
        });
        presentFragment(fragment);
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.friendCirclePhotograph) {
            // A photo drops any video or voice clip but keeps earlier photos, adding the new one
            // after them.
            videoFile = null;
            audioFile = null;
            if (photos.size() < MAX_PHOTOS) {
                photos.add(new File((String) args[0]));
            }
        } else if (id == NotificationCenter.friendCircleVideoThumb) {
            photos.clear();
            audioFile = null;
            // The video's file path is read from args[1], and a new video replaces any earlier
            // one.
            videoFile = new File((String) args[1]);
        } else if (id == NotificationCenter.friendCircleRecord) {
            photos.clear();
            videoFile = null;
            audioFile = new File(((CircleMediaController) args[0]).getAudioFilePath());
            // the recorder counts whole seconds; a moment's file carries its length in milliseconds, as a video's
            audioDuration = (Integer) args[1] * 1000;
        }
        // Rebuilt from scratch after every notification, so the text lists exactly the attachments
        // now held.
        showAttachment();
    }

    private void showAttachment() {
        ArrayList<String> names = new ArrayList<>();
        for (File photo : photos) {
            names.add(photo.getName());
        }
        if (videoFile != null) {
            names.add(videoFile.getName());
        }
        if (audioFile != null) {
            names.add(audioFile.getName());
        }
        attachmentView.setText(TextUtils.join(", ", names));
        // Hidden when nothing is attached, as at the start.
        attachmentView.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void send() {
        String text = editText.getText().toString().trim();
        // With neither text after trimming nor any attachment, nothing is sent and the screen
        // stays open. A text of only spaces counts as empty.
        if (text.isEmpty() && photos.isEmpty() && videoFile == null && audioFile == null) {
            return;
        }
        Schema.MomentInfo.Builder builder = Schema.MomentInfo.newBuilder()
                .setText(text)
                .setState(String.valueOf(privacyType))
                .setStateList(stateList);
        // These callbacks touch only NotificationCenter and never this fragment's views, so they
        // still work after finishFragment below has closed the screen.
        Function1<MomentDM, Unit> saved = moment -> {
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentSend, 0, moment);
            return Unit.INSTANCE;
        };
        Function1<MomentDM, Unit> published = moment -> {
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentSend, 1, moment);
            return Unit.INSTANCE;
        };
        // Failures are only logged; the screen has already closed, so nothing is shown to the
        // user.
        Function1<Throwable, Unit> failed = error -> {
            FileLog.e(error);
            return Unit.INSTANCE;
        };
        MomentsProtoController controller = MomentsProtoController.Companion.getInstance();
        // The notifications keep at most one attachment kind set, so at most one of the first
        // three tests can pass before the text-only fallback. Each branch sets its own text type
        // on the shared builder: 5 for a voice clip, 3 for a video, 4 for photos and 0 for text
        // alone.
        if (audioFile != null) {
            controller.sendAudioMoment(builder.setTextTp(5), audioFile, saved, published, failed, false, "", audioDuration);
        } else if (videoFile != null) {
            controller.sendVideoMoments(builder.setTextTp(3), videoFile, saved, published, failed, false);
        } else if (!photos.isEmpty()) {
            // The controller gets a copy of photos, so the list it receives does not change with
            // this fragment's field.
            controller.sendImageMoment(builder.setTextTp(4), new ArrayList<>(photos), saved, published, failed, false);
        } else {
            controller.sendTextMoment(builder.setTextTp(0), saved, published, error -> {
                FileLog.e(error);
                return Unit.INSTANCE;
            }, false);
        }
        // Closes right after starting the send instead of waiting for published, so the user
        // leaves before the upload finishes.
        finishFragment();
    }
}
