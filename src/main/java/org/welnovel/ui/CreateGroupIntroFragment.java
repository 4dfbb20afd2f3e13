/*
 * Shows a portrait-only screen of four cards (plain group, supergroup, game group, anonymous
 * group), each opening a creation screen when tapped. createFragmentView builds an IntroView,
 * whose constructor inflates the layout and fills this fragment's view fields, and only then
 * attaches click listeners to those fields. Orientation is locked in resumeFragment and unlocked
 * before each navigation and in markFinishing. The game-group card is shown or hidden from the
 * messages controller's enableGameGroup flag, at creation and on every gameGroupConfigChanged
 * notification until the observer is removed in onFragmentDestroy.
 */
package org.welnovel.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Listens to NotificationCenter only for gameGroupConfigChanged; every view field below stays null
 * until IntroView has been constructed inside createFragmentView.
 */
public class CreateGroupIntroFragment extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * container is both the fragment's root view and the parent of introView, which fills it
     * completely.
     */
    private FrameLayout container;
    private IntroView introView;

    /**
     * Views of the plain group card; the LinearLayout is the tap target for the whole card.
     */
    private LinearLayout groupIntroLayout;
    private ImageView groupImage;
    private ImageView groupTitleImage;
    private TextView groupTitle;
    private TextView groupIntro1;
    private TextView groupIntro2;
    private TextView groupIntro3;
    private TextView groupIntro4;
    private TextView groupIntroCreate;

    /**
     * Views of the supergroup card, filled by IntroView.initViews like the other cards.
     */
    private LinearLayout superGroupIntroLayout;
    private ImageView superGroupImage;
    private ImageView superGroupTitleImage;
    private TextView superGroupTitle;
    private TextView superGroupIntro1;
    private TextView superGroupIntro2;
    private TextView superGroupIntro3;
    private TextView superGroupIntro4;
    private TextView superGroupIntro5;
    private TextView superGroupIntroCreate;

    /**
     * Views of the game-group card; gameGroupIntroLayout is also the view whose visibility tracks
     * enableGameGroup.
     */
    private LinearLayout gameGroupIntroLayout;
    private ImageView gameGroupImage;
    private ImageView gameGroupTitleImage;
    private TextView gameGroupTitle;
    private TextView gameGroupIntro1;
    private TextView gameGroupIntro2;
    private TextView gameGroupIntro3;
    private TextView gameGroupIntro4;
    private TextView gameGroupIntro5;
    private TextView gameGroupIntroCreate;

    /**
     * Views of the anonymous group card, whose tap skips straight to the final creation step.
     */
    private LinearLayout anonymousGroupIntroLayout;
    private ImageView anonymousGroupImage;
    private ImageView anonymousGroupTitleImage;
    private TextView anonymousGroupTitle;
    private TextView anonymousGroupIntro1;
    private TextView anonymousGroupIntro2;
    private TextView anonymousGroupIntro3;
    private TextView anonymousGroupIntro4;
    private TextView anonymousGroupIntro5;
    private TextView anonymousGroupIntroCreate;

    @Override
    public boolean canKeepAlive() {
        return true;
    }

    @Override
    public void markFinishing() {
        super.markFinishing();
        // Releases the orientation lock taken in resumeFragment, so it does not outlive this
        // screen when it finishes without a card being tapped.
        AndroidUtilities.unlockOrientation(getActivityFragmentManager());
    }

    @Override
    public void onFragmentDestroy() {
        // Unregisters before super's teardown, matching the addObserver in createFragmentView so
        // didReceivedNotification is not invoked for this fragment after it is destroyed.
        getNotificationCenter().removeObserver(this, NotificationCenter.gameGroupConfigChanged);
        super.onFragmentDestroy();
    }

    @Override
    public View createFragmentView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("CreateGroupTitle", R.string.CreateGroupTitle));
        actionBar.updateTitleLayout();
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 is handled, and it closes the fragment; any other id is ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        // The same FrameLayout is stored as fragmentView, which is returned, and as container.
        fragmentView = container = new FrameLayout(context);
        // Constructing IntroView inflates the layout and assigns all card fields, so this line
        // must come before the setOnClickListener calls below; moving them above it would
        // dereference null fields.
        container.addView(introView = new IntroView(context), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        groupIntroLayout.setOnClickListener(this::onCreateGroupClicked);

        superGroupIntroLayout.setOnClickListener(this::onSupergroupClicked);

        gameGroupIntroLayout.setOnClickListener(this::onGameGroupClicked);

        // Sets the initial visibility from the current flag; GONE also removes the card's space
        // from the layout, not just its drawing.
        gameGroupIntroLayout.setVisibility(getMessagesController().enableGameGroup ? View.VISIBLE : View.GONE);
        // Registered only after gameGroupIntroLayout exists, because didReceivedNotification
        // dereferences it on each matching event.
        getNotificationCenter().addObserver(this, NotificationCenter.gameGroupConfigChanged);

        anonymousGroupIntroLayout.setOnClickListener(this::onAnonymousGroupClicked);
        return fragmentView;
    }

    /**
     * Inner class so initViews can write straight into the outer fragment's fields; it owns no
     * state of its own.
     */
    private class IntroView extends FrameLayout {

        public IntroView(@Nullable Context context) {
            super(context);
            // Being clickable, this root consumes touches that no card handles, so they do not
            // fall through to views behind it.
            setClickable(true);
            initViews(context);
        }

        private void initViews(Context context) {

            // With a non-null root and no attach flag, inflate attaches the layout to this and
            // returns this, so view and this are the same ViewGroup here.
            View view = LayoutInflater.from(context).inflate(R.layout.group_intro_layout, this);
            setBackgroundColor(Theme.getColor("key_group_intro_layout"));

            groupTitle = view.findViewById(R.id.tv_group_title);
            groupTitle.setText(LocaleController.getString("GroupIntroTitle", R.string.GroupIntroTitle));
            groupTitle.setTextColor(Theme.getColor("key_group_intro_title"));
            groupTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            groupIntroLayout = view.findViewById(R.id.tv_group_intro_layout);

            groupImage = view.findViewById(R.id.tv_group_image);
            groupTitleImage = view.findViewById(R.id.tv_group_title_image);
            // SRC_IN replaces every opaque pixel of the image with the theme color while keeping
            // its alpha shape; the same tint is used for all four title images.
            groupTitleImage.setColorFilter(Theme.getColor("key_group_image_title"), PorterDuff.Mode.SRC_IN);

            // One drawable is created, tinted with the light theme color and given a 7dp by 7dp
            // bounds box; it is handed out at the end of initViews to every tagged dot icon.
            Drawable dotDrawable = context.getDrawable(R.drawable.slide_dot_small);
            dotDrawable.setColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.SRC_IN);
            dotDrawable.setBounds(0, 0, AndroidUtilities.dp(7), AndroidUtilities.dp(7));

            groupIntro1 = view.findViewById(R.id.tv_group_intro1);
            groupIntro1.setText(LocaleController.getString("GroupIntroText1", R.string.GroupIntroText1));
            groupIntro1.setTextColor(Theme.getColor("key_group_intro_text"));

            groupIntro2 = view.findViewById(R.id.tv_group_intro2);
            groupIntro2.setText(LocaleController.getString("GroupIntroText2", R.string.GroupIntroText2));
            groupIntro2.setTextColor(Theme.getColor("key_group_intro_text"));

            groupIntro3 = view.findViewById(R.id.tv_group_intro3);
            groupIntro3.setText(LocaleController.getString("GroupIntroText3", R.string.GroupIntroText3));
            groupIntro3.setTextColor(Theme.getColor("key_group_intro_text"));

            groupIntro4 = view.findViewById(R.id.tv_group_intro4);
            groupIntro4.setText(LocaleController.getString("GroupIntroText4", R.string.GroupIntroText4));
            groupIntro4.setTextColor(Theme.getColor("key_group_intro_text"));

            groupIntroCreate = view.findViewById(R.id.tv_group_intro_create);
            groupIntroCreate.setText(LocaleController.getString("GroupIntroCreate", R.string.GroupIntroCreate));
            groupIntroCreate.setTextColor(Theme.getColor("key_channel_intro_create"));

            // The supergroup card mirrors the plain card but has five text lines instead of four.
            superGroupImage = view.findViewById(R.id.tv_super_group_image);
            superGroupIntroLayout = view.findViewById(R.id.tv_super_group_intro_layout);
            superGroupTitle = view.findViewById(R.id.tv_super_group_title);
            superGroupTitle.setText(LocaleController.getString("SuperGroupIntroTitle", R.string.SuperGroupIntroTitle));
            superGroupTitle.setTextColor(Theme.getColor("key_group_intro_title"));
            superGroupTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            superGroupTitleImage = view.findViewById(R.id.tv_super_group_title_image);
            superGroupTitleImage.setColorFilter(Theme.getColor("key_group_image_title"), PorterDuff.Mode.SRC_IN);

            superGroupIntro1 = view.findViewById(R.id.tv_super_group_intro1);
            superGroupIntro1.setText(LocaleController.getString("SuperGroupIntroText1", R.string.SuperGroupIntroText1));
            superGroupIntro1.setTextColor(Theme.getColor("key_group_intro_text"));

            superGroupIntro2 = view.findViewById(R.id.tv_super_group_intro2);
            superGroupIntro2.setText(LocaleController.getString("SuperGroupIntroText2", R.string.SuperGroupIntroText2));
            superGroupIntro2.setTextColor(Theme.getColor("key_group_intro_text"));

            superGroupIntro3 = view.findViewById(R.id.tv_super_group_intro3);
            superGroupIntro3.setText(LocaleController.getString("SuperGroupIntroText3", R.string.SuperGroupIntroText3));
            superGroupIntro3.setTextColor(Theme.getColor("key_group_intro_text"));

            superGroupIntro4 = view.findViewById(R.id.tv_super_group_intro4);
            superGroupIntro4.setText(LocaleController.getString("SuperGroupIntroText4", R.string.SuperGroupIntroText4));
            superGroupIntro4.setTextColor(Theme.getColor("key_group_intro_text"));

            superGroupIntro5 = view.findViewById(R.id.tv_super_group_intro5);
            superGroupIntro5.setText(LocaleController.getString("SuperGroupIntroText5", R.string.SuperGroupIntroText5));
            superGroupIntro5.setTextColor(Theme.getColor("key_group_intro_text"));

            superGroupIntroCreate = view.findViewById(R.id.tv_super_group_intro_create);
            superGroupIntroCreate.setText(LocaleController.getString("SuperGroupIntroCreate", R.string.SuperGroupIntroCreate));
            superGroupIntroCreate.setTextColor(Theme.getColor("key_group_intro_create"));

            gameGroupImage = view.findViewById(R.id.tv_game_group_image);
            gameGroupIntroLayout = view.findViewById(R.id.tv_game_group_intro_layout);
            gameGroupTitle = view.findViewById(R.id.tv_game_group_title);
            gameGroupTitle.setText(LocaleController.getString("GameGroupIntroTitle", R.string.GameGroupIntroTitle));
            gameGroupTitle.setTextColor(Theme.getColor("key_group_intro_title"));
            gameGroupTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            gameGroupTitleImage = view.findViewById(R.id.tv_game_group_title_image);
            gameGroupTitleImage.setColorFilter(Theme.getColor("key_group_image_title"), PorterDuff.Mode.SRC_IN);

            ((ImageView) view.findViewById(R.id.tv_anonymous_group_title_image))
                    .setColorFilter(Theme.getColor("key_group_image_title"), PorterDuff.Mode.SRC_IN);

            gameGroupIntro1 = view.findViewById(R.id.tv_game_group_intro1);
            gameGroupIntro1.setText(LocaleController.getString("GameGroupIntroText1", R.string.GameGroupIntroText1));
            gameGroupIntro1.setTextColor(Theme.getColor("key_group_intro_text"));

            gameGroupIntro2 = view.findViewById(R.id.tv_game_group_intro2);
            // Shares SuperGroupIntroText2, so editing that string changes both the supergroup and
            // game-group cards.
            gameGroupIntro2.setText(LocaleController.getString("SuperGroupIntroText2", R.string.SuperGroupIntroText2));
            gameGroupIntro2.setTextColor(Theme.getColor("key_group_intro_text"));

            gameGroupIntro3 = view.findViewById(R.id.tv_game_group_intro3);
            gameGroupIntro3.setText(LocaleController.getString("SuperGroupIntroText4", R.string.SuperGroupIntroText4));
            gameGroupIntro3.setTextColor(Theme.getColor("key_group_intro_text"));

            gameGroupIntro4 = view.findViewById(R.id.tv_game_group_intro4);
            gameGroupIntro4.setText(LocaleController.getString("SuperGroupIntroText5", R.string.SuperGroupIntroText5));
            gameGroupIntro4.setTextColor(Theme.getColor("key_group_intro_text"));

            gameGroupIntro5 = view.findViewById(R.id.tv_game_group_intro5);
            gameGroupIntro5.setText(LocaleController.getString("GameGroupIntroText5", R.string.GameGroupIntroText5));
            gameGroupIntro5.setTextColor(Theme.getColor("key_group_intro_text"));

            gameGroupIntroCreate = view.findViewById(R.id.tv_game_group_intro_create);
            gameGroupIntroCreate.setText(LocaleController.getString("SuperGroupIntroCreate", R.string.SuperGroupIntroCreate));
            gameGroupIntroCreate.setTextColor(Theme.getColor("key_group_intro_create"));

            anonymousGroupImage = view.findViewById(R.id.tv_anonymous_group_image);
            anonymousGroupIntroLayout = view.findViewById(R.id.tv_anonymous_group_intro_layout);
            anonymousGroupTitle = view.findViewById(R.id.tv_anonymous_group_title);
            anonymousGroupTitle.setText(LocaleController.getString("AnonymousGroupIntroTitle", R.string.AnonymousGroupIntroTitle));
            anonymousGroupTitle.setTextColor(Theme.getColor("key_group_intro_title"));
            anonymousGroupTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            anonymousGroupTitleImage = view.findViewById(R.id.tv_anonymous_group_title_image);
            anonymousGroupTitleImage.setColorFilter(Theme.getColor("key_group_image_title"), PorterDuff.Mode.SRC_IN);

            anonymousGroupIntro1 = view.findViewById(R.id.tv_anonymous_group_intro1);
            anonymousGroupIntro1.setText(LocaleController.getString("AnonymousGroupIntroText1", R.string.AnonymousGroupIntroText1));
            anonymousGroupIntro1.setTextColor(Theme.getColor("key_group_intro_text"));

            anonymousGroupIntro2 = view.findViewById(R.id.tv_anonymous_group_intro2);
            anonymousGroupIntro2.setText(LocaleController.getString("AnonymousGroupIntroText2", R.string.AnonymousGroupIntroText2));
            anonymousGroupIntro2.setTextColor(Theme.getColor("key_group_intro_text"));

            anonymousGroupIntro3 = view.findViewById(R.id.tv_anonymous_group_intro3);
            anonymousGroupIntro3.setText(LocaleController.getString("AnonymousGroupIntroText3", R.string.AnonymousGroupIntroText3));
            anonymousGroupIntro3.setTextColor(Theme.getColor("key_group_intro_text"));

            anonymousGroupIntro4 = view.findViewById(R.id.tv_anonymous_group_intro4);
            anonymousGroupIntro4.setText(LocaleController.getString("AnonymousGroupIntroText4", R.string.AnonymousGroupIntroText4));
            anonymousGroupIntro4.setTextColor(Theme.getColor("key_group_intro_text"));

            anonymousGroupIntro5 = view.findViewById(R.id.tv_anonymous_group_intro5);
            anonymousGroupIntro5.setText(LocaleController.getString("AnonymousGroupIntroText5", R.string.AnonymousGroupIntroText5));
            anonymousGroupIntro5.setTextColor(Theme.getColor("key_group_intro_text"));

            anonymousGroupIntroCreate = view.findViewById(R.id.tv_anonymous_group_intro_create);
            // The anonymous card reuses the supergroup's create label, as the game card does.
            anonymousGroupIntroCreate.setText(LocaleController.getString("SuperGroupIntroCreate", R.string.SuperGroupIntroCreate));
            anonymousGroupIntroCreate.setTextColor(Theme.getColor("key_group_intro_create"));

            // Only the night theme changes images and backgrounds in code; otherwise the values
            // from the inflated layout remain as they are.
            if (Theme.isNightTheme()) {
                groupImage.setImageResource(R.drawable.img_newgroup_group_night);
                groupIntroLayout.setBackgroundResource(R.drawable.create_group_intro_dark_bg);
                groupIntroCreate.setBackgroundResource(R.drawable.channel_intro_create_btn_dark_bg);

                superGroupImage.setImageResource(R.drawable.img_newgroup_supergroup_night);
                superGroupIntroLayout.setBackgroundResource(R.drawable.create_group_intro_dark_bg);
                superGroupIntroCreate.setBackgroundResource(R.drawable.channel_intro_create_btn_dark_bg);

                gameGroupImage.setImageResource(R.drawable.img_newgroup_gamegroup_night);
                gameGroupIntroLayout.setBackgroundResource(R.drawable.create_group_intro_dark_bg);
                gameGroupIntroCreate.setBackgroundResource(R.drawable.channel_intro_create_btn_dark_bg);

                anonymousGroupImage.setImageResource(R.drawable.img_newgroup_anonymous_night);
                anonymousGroupIntroLayout.setBackgroundResource(R.drawable.create_group_intro_dark_bg);
                anonymousGroupIntroCreate.setBackgroundResource(R.drawable.channel_intro_create_btn_dark_bg);
            }

            // Runs last so the whole inflated tree, including every card, is present when it is
            // searched for dot icons.
            tintDotIcons((ViewGroup) view, dotDrawable);
        }
    }

    /**
     * Leaves the orientation unlocked before opening the next screen; resumeFragment locks it
     * again if the user comes back here.
     */
    private void onCreateGroupClicked(View v) {
        AndroidUtilities.unlockOrientation(getActivityFragmentManager());
        // No arguments, so GroupCreateActivity starts with none of the group-type flags set.
        presentFragment(new GroupCreateActivity());
    }

    private void onSupergroupClicked(View v) {
        AndroidUtilities.unlockOrientation(getActivityFragmentManager());
        Bundle args = new Bundle();
        // The key is spelled "IsSupperGroup"; Bundle keys are case-sensitive, so the receiving
        // screen must read exactly this string.
        args.putBoolean("IsSupperGroup", true);
        presentFragment(new GroupCreateActivity(args));
    }

    private void onGameGroupClicked(View v) {
        AndroidUtilities.unlockOrientation(getActivityFragmentManager());
        Bundle args = new Bundle();
        // Same target screen as the supergroup case, distinguished only by which boolean key is
        // present in the bundle.
        args.putBoolean("IsGameGroup", true);
        presentFragment(new GroupCreateActivity(args));
    }

    private void onAnonymousGroupClicked(View v) {
        AndroidUtilities.unlockOrientation(getActivityFragmentManager());
        Bundle args = new Bundle();
        // Lower-case "isAnonymousGroup", unlike the other two keys, and sent to
        // GroupCreateFinalActivity instead of GroupCreateActivity.
        args.putBoolean("isAnonymousGroup", true);
        presentFragment(new GroupCreateFinalActivity(args));
    }

    @Override
    public void resumeFragment() {
        super.resumeFragment();
        AndroidUtilities.lockOrientation(getActivityFragmentManager());
        // After locking, the activity is also asked for portrait explicitly.
        getActivityFragmentManager().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Any other notification id is ignored; the flag is re-read from the messages controller
        // on each event rather than taken from args.
        if (id == NotificationCenter.gameGroupConfigChanged) {
            gameGroupIntroLayout.setVisibility(getMessagesController().enableGameGroup ? View.VISIBLE : View.GONE);
        }
    }

    // Puts the tinted dot drawable into every ImageView tagged "dot_icon" below root.
    private void tintDotIcons(ViewGroup root, Drawable tintedDrawable) {
        // Depth-first walk over children in order; nested ViewGroups are searched recursively, so
        // tagged icons at any depth are found.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            // Calling equals on the literal means children with a null tag are simply skipped, and
            // a matching ImageView is not descended into because it is not a ViewGroup.
            if (child instanceof ImageView && "dot_icon".equals(child.getTag())) {
                ((ImageView) child).setImageDrawable(tintedDrawable);
            } else if (child instanceof ViewGroup) {
                // Recursion depth equals the nesting depth of the inflated layout; the single
                // drawable instance is passed unchanged to every level.
                tintDotIcons((ViewGroup) child, tintedDrawable);
            }
        }
    }
}
