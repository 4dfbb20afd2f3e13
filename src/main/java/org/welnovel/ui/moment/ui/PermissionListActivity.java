/*
 * Shows the users tied to a moment's visibility setting, built from the "state" and "allowList"
 * fragment arguments. onFragmentCreate turns the arguments into a title and an optional list of
 * user id strings. createView must run after it, because it sets that title on the action bar and
 * attaches a ListAdapter that reads the same list. When no list was built, the adapter shows one
 * row for the current user. Otherwise it shows one row per id, each looked up through the messages
 * controller.
 */
package org.welnovel.ui.moment.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.view.swiperefresh.SwipeRefreshLayout;

public class PermissionListActivity extends BaseFragment {
private RecyclerListView listView;
private SwipeRefreshLayout mSwipeToLoadLayout;
private String title;
/**
 * User ids as decimal strings. It stays null for state "2", and then the adapter shows only the
 * current user.
 */
private List<String> list;
private ListAdapter adapter;
private LinearLayoutManager layoutManager;

public boolean onFragmentCreate() {
	if (arguments != null) {
		// title是要开启页面的头
		String state = arguments.getString("state");
		// State "2" builds no list, so the page shows just the current user under the
		// only-visible-to-yourself title.
		if (state.equals("2")) {
			title = LocaleController.getString("onlyVisToYourself", R.string.onlyVisToYourself);
		} else {
			// Every state except "2" parses the list. States other than "3" and "4" keep that list
			// but leave the title unset.
			String allowList = arguments.getString("allowList");
			// allowList is a comma-separated string of ids, so "12,34,56" gives three entries.
			String[] allow = allowList.split(",");
			list = new ArrayList<String>(Arrays.asList(allow));
			if (state.equals("3")) {
				title = LocaleController.getString("Visiablefriend", R.string.Visiablefriend);
				// For state "3" the current user's own id is removed, and only its first match.
				// For example, [12,34,56] with current id 34 becomes [12,56].
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).equals(getUserConfig().getClientUserId() + "")) {
						list.remove(list.get(i));
						break;
					}
				}
			} else if (state.equals("4")) {
				title = LocaleController.getString("INVisiablefriend", R.string.INVisiablefriend);
			}

		}
	}
	return super.onFragmentCreate();
}

@Override
public View createView(Context context) {
	actionBar.setTitle(title);
	actionBar.setBackButtonImage(Theme.createDrawable(context, R.drawable.ic_ab_back,
			Theme.getColor("location_momentLocationCancle")));
	actionBar.setBackTitleColor(Theme.getColor("location_momentLocationCancle"));
	actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
		@Override
		public void onItemClick(int id) {
			// -1 is the back button id, so pressing it closes the fragment.
			if (id == -1) {
				finishFragment();
			}
		}
	});

	fragmentView = new FrameLayout(context);
	FrameLayout frameLayout = (FrameLayout) fragmentView;

	View view = LayoutInflater.from(context).inflate(R.layout.layout_recyclerlistview, null);
	frameLayout.addView(view,
			LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
	mSwipeToLoadLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeToLoadLayout);
	// Pull-to-refresh is turned off because the rows come only from the arguments read at
	// creation.
	mSwipeToLoadLayout.setEnabled(false);
	listView = (RecyclerListView) view.findViewById(R.id.swipe_target);
	listView.setVerticalScrollBarEnabled(true);
	layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
	listView.setLayoutManager(layoutManager);
	listView.setGlowColor(AvatarDrawable.getProfileBackColorForId(5));

	adapter = new ListAdapter(context);
	listView.setAdapter(adapter);
	listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
		@Override
		public void onItemClick(View view, int position) {
		}
	});
	return fragmentView;
}

private class ListAdapter extends RecyclerView.Adapter {
	private Context mContext;

	public ListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_allowlist, null);
		// 底部线
		View divider = view.findViewById(R.id.divider);
		divider.setBackgroundColor(Theme.getColor(Theme.key_divider));
		viewHolder = new Holder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Holder h = (Holder) holder;
		TLRPC.User user = null;
		final String[] nameString = {"Unknown"};
		TLRPC.FileLocation photo = null;
		if (list != null) {
			try {
				// Each entry is parsed as an int. An entry that fails to parse ends binding for
				// that row before its name or avatar is set.
				user = getMessagesController().getUser(Integer.parseInt(list.get(position)));
			} catch (Exception e) {
				return;
			}
		} else {
			// With no list, the single row shows the signed-in user.
			user = getUserConfig().getCurrentUser();
		}
		h.avatar.setRoundRadius(AndroidUtilities.dp(37));

		// With a null user, the name stays "Unknown" and the avatar is reset to a placeholder.
		if (user != null) {
			nameString[0] = UserObject.getUserName(user);
			if (user.photo != null && user.photo.photo_small != null) {
				photo = user.photo.photo_small;
			}
			AvatarDrawable avatarDrawable = new AvatarDrawable(user);
			h.avatar.setImage(photo, "37_37", avatarDrawable);
		} else {
			h.avatar.setImage(photo, "37_37", new AvatarDrawable());
		}
		h.name.setText(nameString[0]);
	}

	@Override
	public int getItemCount() {
		// The single row here pairs with the null-list branch in onBindViewHolder, which binds the
		// current user.
		return list != null ? list.size() : 1;
	}

	private class Holder extends RecyclerView.ViewHolder {
		public TextView name;
		public BackupImageView avatar;

		public Holder(View itemView) {
			super(itemView);
			// The views are looked up once per holder, so binding a row only sets values on them.
			name = (TextView) itemView.findViewById(R.id.itemname);
			name.setTextColor(Theme.getColor(Theme.key_momentLocationTitle));
			avatar = (BackupImageView) itemView.findViewById(R.id.itemavatar);
		}
	}

}
}
