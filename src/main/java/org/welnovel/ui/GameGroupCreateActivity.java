/*
 * Shows the game tags loaded by the messages controller as a list and lets the user pick one, in
 * one of two modes chosen by the editGroupFlag argument. In create mode a tap, or the Skip item,
 * pushes GroupCreateFinalActivity with the forwarded contacts, chat type and a tag list. In edit
 * mode a tap checks one row and enables Done, and Done hands the chosen tag to the delegate and
 * closes. Observers are registered in onFragmentCreate and removed in onFragmentDestroy. A
 * gameTagLoaded notification swaps in the loaded list and refreshes the adapter, and
 * chatDidCreated removes this fragment from the stack.
 */
package org.welnovel.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.GameSelectCell;
import org.welnovel.ui.components.GroupCreateDividerItemDecoration;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

public class GameGroupCreateActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private RecyclerListView listView;
    private Context context;
    private GameSelectAdapter gameSelectAdapter;
    private PTRPC2.PT_tagGameTagField selectedGame;
    private TextView skipText;
    /**
     * Menu id of the right-hand action bar item; the click handler compares against it, while -1
     * is the back button.
     */
    private static final int skip = 1;
    /**
     * Row checked in edit mode, kept so the next tap on a different row can uncheck it.
     */
    private GameSelectCell lastSelectCell;

    /**
     * Boxed flag read from the constructor arguments and unboxed in each if; it picks the Done
     * (edit) or Skip (create) behaviour.
     */
    private Boolean editFlag;

    /**
     * Contact ids from the "result" argument, forwarded unchanged to the final screen.
     */
    private ArrayList<Integer> selectedContacts;
    private int chatType = 0;

    private int gameTag;//游戏标签码
    private String gameType;//游戏标签

    /**
     * Starts empty, so the adapter reports zero rows until gameTagLoaded replaces it with the
     * controller's groupGames list.
     */
    ArrayList<PTRPC2.PT_tagGameTagField> gameTagList = new ArrayList<>();

    /**
     * Receives the chosen tag when Done is pressed; it may be unset, so it is null-checked before
     * use.
     */
    private Delegate delegate;

    public interface Delegate {
        void selected(PTRPC2.PT_tagGameTagField gameTag);
    }

    public void setDelegate(Delegate tagFieldDelegate){
        delegate = tagFieldDelegate;
    }

    /**
     * The arguments bundle must be non-null, since getInt and getBoolean are called on it
     * directly.
     */
    public GameGroupCreateActivity(Bundle args) {
        super(args);
        chatType = args.getInt("chatType", 0);
        editFlag = args.getBoolean("editGroupFlag", false);
    }

    @Override
    public boolean onFragmentCreate() {
        chatType = getArguments().getInt("chatType", 0);
        selectedContacts = getArguments().getIntegerArrayList("result");
        // Both observers are added before loadGameTags runs, so a gameTagLoaded notification
        // posted for that request can reach this fragment.
        getNotificationCenter().addObserver(this, NotificationCenter.chatDidCreated);
        getNotificationCenter().addObserver(this, NotificationCenter.gameTagLoaded);

        getMessagesController().loadGameTags(true);

        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        // Removes the same two observers that onFragmentCreate added.
        getNotificationCenter().removeObserver(this, NotificationCenter.chatDidCreated);
        getNotificationCenter().removeObserver(this, NotificationCenter.gameTagLoaded);
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {
        this.context = context;
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("SelectGameType", R.string.SelectGameType));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == skip) {
                    // The mode is recovered by comparing the item's label with the localized
                    // strings; createView sets that label once from editFlag.
                    if (skipText.getText().toString().equals(LocaleController.getString("Done", R.string.Done))) {
                        if (delegate != null) {
                            // Done starts disabled and is enabled only by the row click that also
                            // sets selectedGame.
                            delegate.selected(selectedGame);
                        }
                        finishFragment();
                    } else if (skipText.getText().toString().equals (LocaleController.getString("Skip", R.string.Skip))) {
                        // Builds the same bundle as a row tap but without the code and gameType
                        // keys, and with a fixed value as the only tag.
                        Bundle bundle = new Bundle();
                        ArrayList<Integer> selectedTags = new ArrayList<>();
                        selectedTags.add(12040000);
                        bundle.putIntegerArrayList("result", selectedContacts);
                        bundle.putInt("chatType", chatType);
                        bundle.putBoolean("IsGameGroup", true);
                        GroupCreateFinalActivity fragment = new GroupCreateFinalActivity(bundle);
                        fragment.setTags(selectedTags);
                        presentFragment(fragment);
                    }
                }
            }
        });

        ActionBarMenu menu = actionBar.createMenu();
        // In edit mode the item reads Done and stays disabled until a row is tapped.
        if (editFlag) {
            skipText = (TextView) menu.addRightItemView(skip, LocaleController.getString("Done", R.string.Done));
            skipText.setEnabled(false);
        } else {
            skipText = (TextView) menu.addRightItemView(skip, LocaleController.getString("Skip", R.string.Skip));
        }
        // Uses the first state set that matches: enabled gets the theme colour, and the
        // -state_enabled entry gives the disabled item the gray constant.
        skipText.setTextColor(new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled},
                        new int[]{-android.R.attr.state_enabled},
                },
                new int[]{

                        Theme.getColor("key_global_light_color"),
                        0xffb2b2b2,
                }
        ));

        listView = new RecyclerListView(context);
        listView.setAdapter(gameSelectAdapter = new GameSelectAdapter());
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        listView.setVerticalScrollBarEnabled(false);

        listView.addItemDecoration(new GroupCreateDividerItemDecoration());

        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Edit mode keeps a single selection in place instead of moving on to the next
                // screen.
                if (editFlag) {
                    GameSelectCell cell = (GameSelectCell) view;
                    // The previous cell is unchecked only when it is a different view, so tapping
                    // the checked row again leaves it checked.
                    if (lastSelectCell != null && lastSelectCell != cell) {
                        lastSelectCell.setChecked(false);
                    }
                    cell.setChecked(true);
                    skipText.setEnabled(true);
                    lastSelectCell = cell;
                    // Position indexes gameTagList directly, because the adapter has exactly one
                    // row per list entry and no headers.
                    selectedGame = gameTagList.get(position);
                    gameTag = gameTagList.get(position).code;
                    gameType = gameTagList.get(position).name;
                } else {
                    // Create mode goes straight to the final screen with the tapped tag's code as
                    // the only tag.
                    PTRPC2.PT_tagGameTagField gametag = gameTagList.get(position);
                    ArrayList<Integer> selectedTags = new ArrayList<>();
                    selectedTags.add(gametag.code);
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("result", selectedContacts);
                    bundle.putInt("chatType", chatType);
                    bundle.putBoolean("IsGameGroup", true);
                    // The code and name are also passed as plain extras alongside the tag list.
                    bundle.putInt("code", gametag.code);
                    bundle.putString("gameType", gametag.name);
                    GroupCreateFinalActivity fragment = new GroupCreateFinalActivity(bundle);
                    fragment.setTags(selectedTags);
                    presentFragment(fragment);
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        fragmentView = frameLayout;
        frameLayout.addView(listView, LayoutHelper.createFrame(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));

        return fragmentView;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.chatDidCreated) {
            // Once a chat is created, this picker leaves the back stack, so going back does not
            // return to it.
            removeSelfFromStack();
        } else if (id == NotificationCenter.gameTagLoaded) {
            // Takes the controller's list by reference; the adapter is still null if the view has
            // not been created yet.
            gameTagList = getMessagesController().groupGames;
            if (gameSelectAdapter != null) {
                gameSelectAdapter.notifyDataSetChanged();
            }
        }
    }

    public class GameSelectAdapter extends RecyclerListView.SelectionAdapter {

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Every row is clickable.
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            GameSelectCell cell = new GameSelectCell(context);
            view = cell;
            view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PTRPC2.PT_tagGameTagField gameField = gameTagList.get(position);
            GameSelectCell cell = (GameSelectCell) holder.itemView;
            cell.setGameCell(gameField);
            // The checked state is recomputed from selectedGame on every bind, so a recycled view
            // matches its data. For example, if selectedGame.code is 5, only the row whose code is
            // 5 binds as checked.
            cell.setChecked(selectedGame != null && gameField.code == selectedGame.code);
        }

        @Override
        public int getItemCount() {
            // Follows whichever list gameTagList currently holds, so the count is zero before the
            // tags load.
            return gameTagList.size();
        }
    }
}
