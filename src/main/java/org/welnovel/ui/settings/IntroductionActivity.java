/*
 * Shows a settings screen that lists help topics, and each topic row opens an in-app browser page
 * whose URL comes from a shared config object. At fragment creation, updateRows gives each row a
 * position in order: position 0 is a spacer and positions 1 to 8 are topics. createView builds the
 * action bar and list, sets the click handler, and then loads the URL object through initUrl. The
 * adapter and the click handler both read the same row fields, so the label shown at a position
 * always matches the page it opens. onResume redraws the list.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.IntroUrlObject;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.ApiConfig;
import org.welnovel.ui.ptactivities.InnerBrowseActivity;

public class IntroductionActivity extends BaseFragment {

  private IntroUrlObject introUrlObject;
  private Context mContext;
  private RecyclerListView listView;
  private ListAdapter listAdapter;
  /**
   * Position of the spacer row, which stays -1 until updateRows runs.
   */
  private int sectionRow = -1;

  /**
   * Serves as the counter inside updateRows and also as the item count the adapter reports, so it
   * must be set before the list is attached.
   */
  private int rowCount = -1;
  private int addFriendRow = -1;
  private int privateChatRow = -1;
  private int groupCreateRow = -1;
  private int groupAddRow = -1;
  private int momentRow = -1;
  private int redPacketRow = -1;
  private int botUsageRow = -1;
  private int editInfoRow = -1;

  @Override
  public boolean onFragmentCreate() {
    super.onFragmentCreate();
    updateRows();
    return true;
  }

  @Override
  public void onFragmentDestroy() {
    super.onFragmentDestroy();
  }

  /**
   * Gives out positions by post-incrementing rowCount: sectionRow=0, addFriendRow=1 and so on up
   * to editInfoRow=8, leaving rowCount at 9. Moving a line here moves both the label and the click
   * target of that row, because both read these fields.
   */
  private void updateRows() {
    rowCount = 0;

    sectionRow = rowCount++;// 设置分割
    addFriendRow = rowCount++;//添加好友
    privateChatRow = rowCount++;//私密聊天
    groupCreateRow = rowCount++;//创建群聊
    groupAddRow = rowCount++;//加入群聊
    momentRow = rowCount++;//官方朋友圈
    redPacketRow = rowCount++;//红包钱包
    botUsageRow = rowCount++;//机器人使用
    editInfoRow = rowCount++;//编辑资料

  }


  @Override
  public View createView(Context context) {
    mContext = context;
    actionBar.setBackButtonImage(R.drawable.ic_ab_back);
    actionBar.setTitle(LocaleController.getString("Introduction",R.string.Introduction));
    actionBar.setAllowOverlayTitle(true);
    actionBar.setDividerLine();
    actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
      @Override
      public void onItemClick(int id) {
        // The back arrow set above arrives as item id -1 and closes this screen.
        if (id == -1) {
          finishFragment();
        }
      }
    });

    listAdapter = new ListAdapter(context);

    fragmentView = new FrameLayout(context);
    fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
    FrameLayout frameLayout = (FrameLayout) fragmentView;

    listView = new RecyclerListView(context);
    listView.setVerticalScrollBarEnabled(false);
    listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
    listView.setAdapter(listAdapter);
    listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Every opened page gets hideTitle=true; only the url differs between rows.
        Bundle args = new Bundle();
        args.putBoolean("hideTitle", true);
        // Each topic row maps to one getter on introUrlObject; a position that matches no topic
        // row leaves the url key unset, and the browser fragment is still presented.
        if (position == addFriendRow) {
          args.putString("url", introUrlObject.getIntroAddFriend());
        } else if (position == privateChatRow) {
          args.putString("url", introUrlObject.getIntroPrivateChat());
        } else if (position == groupCreateRow) {
          args.putString("url", introUrlObject.getIntroGroupCreate());
        } else if (position == groupAddRow) {
          args.putString("url", introUrlObject.getIntroGroupAdd());
        } else if (position == momentRow) {
          args.putString("url", introUrlObject.getIntroMoment());
        } else if (position == redPacketRow) {
          args.putString("url", introUrlObject.getIntroRedPacket());
        } else if (position == botUsageRow) {
          args.putString("url", introUrlObject.getIntroBotUsage());
        } else if (position == editInfoRow) {
          args.putString("url", introUrlObject.getIntroEditInfo());
        }

        presentFragment(new InnerBrowseActivity(args));
      }
    });
    // introUrlObject is read only inside the click handler, so it must be loaded here, before the
    // view is returned and can take taps.
    initUrl();
    return fragmentView;
  }

  private void initUrl() {
    // The URL object comes from the ApiConfig singleton and is read once per view creation, not on
    // each click.
    introUrlObject = ApiConfig.getInstance().getIntroUrlObject();
  }

  @Override
  public void onResume() {
    super.onResume();
    // listAdapter is assigned only in createView, so this check skips the refresh when no view has
    // been built.
    if (listAdapter != null) {
      listAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Passes link touch handling to the superclass and logs any exception it throws, then reports
   * the touch as not handled by returning false.
   */
  private static class LinkMovementMethodMy extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
      try {
        return super.onTouchEvent(widget, buffer, event);
      } catch (Exception e) {
        FileLog.e(e);
      }
      return false;
    }
  }

  /**
   * Builds the rows from the outer row fields: rowCount gives the size, sectionRow selects the
   * spacer type and the topic fields select the labels.
   */
  private class ListAdapter extends RecyclerListView.SelectionAdapter {

    private Context mContext;

    public ListAdapter(Context context) {
      mContext = context;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
      // The spacer reports itself as not selectable; every other position, such as 1 to 8, is
      // selectable.
      int position = holder.getAdapterPosition();

      return position != sectionRow;
    }

    @Override
    public int getItemCount() {
      return rowCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view;
      // Type 0 is the spacer EmptyCell and type 1 is a TextSettingsCell on a white background; any
      // other type also falls back to an EmptyCell.
      switch (viewType) {
        case 0: {
          view = new EmptyCell(mContext);
        }
        break;
        case 1:
          view = new TextSettingsCell(mContext);
          view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
          break;
        case 2:
          view = new EmptyCell(mContext);
          break;
        default:
          view = new EmptyCell(mContext);
          break;
      }
      return new RecyclerListView.Holder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
      switch (holder.getItemViewType()) {
        case 0: {
          EmptyCell cell = (EmptyCell) holder.itemView;
          // Sets the spacer to 20dp, converted to pixels for the device.
          cell.setHeight(AndroidUtilities.dp(20));
        }
        break;
        case 1: {
          TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
          // Stays empty if the position matches no topic row.
          String value = "";
          if (position == addFriendRow) {
            value = LocaleController.getString("IntroAddFriend",R.string.IntroAddFriend);
          } else if (position == privateChatRow) {
            value = LocaleController.getString("IntroPrivateChat",R.string.IntroPrivateChat);
          } else if (position == groupCreateRow) {
            value = LocaleController.getString("IntroGroupCreate",R.string.IntroGroupCreate);
          } else if (position == groupAddRow) {
            value = LocaleController.getString("IntroGroupAdd",R.string.IntroGroupAdd);
          } else if (position == momentRow) {
            value = LocaleController.getString("IntroMoment",R.string.IntroMoment);
          } else if (position == redPacketRow) {
            value = LocaleController.getString("IntroRedPacket",R.string.IntroRedPacket);
          } else if (position == botUsageRow) {
            value = LocaleController.getString("IntroBotUsage",R.string.IntroBotUsage);
          } else if (position == editInfoRow) {
            value = LocaleController.getString("IntroEditInfo",R.string.IntroEditInfo);
          }
          textCell.setArrowVisible(true);
          // The second argument is true for every topic row except editInfoRow, which is the last
          // row.
          textCell.setText(value, position == editInfoRow ? false : true);
        }
        break;
        default:
          break;
      }
    }

    @Override
    public int getItemViewType(int position) {
      // Position 0 returns type 0, the spacer; positions 1 to 8 return type 1, which
      // onCreateViewHolder turns into a TextSettingsCell.
      if (position == sectionRow) {
        return 0;
      } else {
        return 1;
      }
    }
  }

}
