/*
 * Shows four switches that choose, per chat kind, whether photos are saved automatically. Row
 * positions are fixed by updateRows in onFragmentCreate; createView fetches the setting object
 * from MediaController before creating the adapter, because binding reads its fields. Taps arrive
 * in the list's item click listener, which flips the tapped switch, copies its new state into the
 * matching setting field, and then passes the whole setting to toggleAtuSavaPhoto. The cells carry
 * no listeners of their own, so that listener is the only place the setting changes.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.MaxFileSizeCell;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

public class AutoSavePhotoSettingActivity extends BaseFragment{
	
	private RecyclerListView listView;
	private LinearLayoutManager layoutManager;
	
    /**
     * updateRows gives header 0, switches 1 to 4 and rowCount 5; -1 before then matches no
     * position.
     */
    private int sectionRow=-1;
    private int contactRow=-1;
    private int privateRow=-1;
    private int groupRow=-1;
    private int channelRow=-1;
    private int rowCount=-1;
    
    /**
     * Null until createView runs; both binding and the click handler read and write its fields.
     */
    private MediaController.AutoSavePhotoSetting setting;
    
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
	private void updateRows(){
		rowCount=0;
		sectionRow=rowCount++;
		contactRow=rowCount++;
		privateRow=rowCount++;
		groupRow=rowCount++;
		channelRow=rowCount++;
	}
	
	@Override
	public View createView(Context context) {
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		String title=LocaleController.getString("AutoSavePhotos", R.string.AutoSavePhotos);
		actionBar.setTitle(title);
		actionBar.setAllowOverlayTitle(true);
		actionBar.setDividerLine();
		actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			@Override
			public void onItemClick(int id) {
				if (id == -1) {
					finishFragment();
				}
			}
		});
		// Must come before setAdapter, since onBindViewHolder dereferences setting for every
		// switch row.
		setting = MediaController.getInstance().getAutoSavaSetting();
		
		listAdapter = new ListAdapter(context);
		fragmentView = new FrameLayout(context);
		FrameLayout frameLayout = (FrameLayout) fragmentView;
		fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
		
		listView = new RecyclerListView(context);
		listView.setVerticalScrollBarEnabled(false);
		listView.setLayoutManager(layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		frameLayout.addView(listView, LayoutHelper.createFrame(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Each branch checks the view type before casting, so a view that is not a
				// TextCheckCell leaves the setting untouched.
				if (position == contactRow) {
					if (view instanceof TextCheckCell) {
						TextCheckCell check = (TextCheckCell) view;
						check.setChecked(!check.isChecked());
						setting.allowContact = check.isChecked();
					}
				} else if (position == privateRow) {
					if (view instanceof TextCheckCell) {
						TextCheckCell check = (TextCheckCell) view;
						check.setChecked(!check.isChecked());
						setting.allowPrivate = check.isChecked();
					}
				} else if (position == groupRow) {
					if (view instanceof TextCheckCell) {
						TextCheckCell check = (TextCheckCell) view;
						check.setChecked(!check.isChecked());
						setting.allowGroup = check.isChecked();
					}
				} else if (position == channelRow) {
					if (view instanceof TextCheckCell) {
						TextCheckCell check = (TextCheckCell) view;
						check.setChecked(!check.isChecked());
						setting.allowChannel = check.isChecked();
					}
				}
				// Runs after every click that reaches this listener, even when no branch matched,
				// passing the setting as it stands.
				MediaController.getInstance().toggleAtuSavaPhoto(setting);
			}
		});
		return fragmentView;
	}
	
	private class ListAdapter extends RecyclerListView.SelectionAdapter {
		
		private Context mContext;
	
		public ListAdapter(Context context) {
			mContext = context;
		}
		
		@Override
		public boolean isEnabled(RecyclerView.ViewHolder holder) {
			int position=holder.getAdapterPosition();
			// The header returns false, so only the four switch rows react to taps.
			if (position == contactRow || position == privateRow || position == groupRow || position == channelRow) {
				return true;
			}
			return false;
		}
		
		@Override
		public int getItemCount() {
			return rowCount;
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view;
			switch (viewType) {
				case 0:
					view = new HeaderCell_Ex(mContext);
					break;
				case 1:
					view = new TextCheckCell(mContext);
					view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
					break;
				case 2:
					view = new MaxFileSizeCell(mContext);
					view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
					break;
				case 3:
				default:
					view = new EmptyCell(mContext);
					break;
			}
			return new RecyclerListView.Holder(view);
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			switch (holder.getItemViewType()) {
				case 0:
					HeaderCell_Ex headerCell = (HeaderCell_Ex) holder.itemView;
					if (position == sectionRow) {
						headerCell.setText(LocaleController.getString("AutoSavePhotos", R.string.AutoSavePhotos));
					}
					break;
				case 1:
					final TextCheckCell checkCell = (TextCheckCell) holder.itemView;
					// Each switch shows the stored field for its chat kind; changes come back only
					// through the list's item click handler.
					if(position == contactRow){
						checkCell.setTextAndCheck(LocaleController.getString("AutoDownloadContact", R.string.AutoDownloadContact), setting.allowContact, true);
					}else if(position == privateRow){
						checkCell.setTextAndCheck(LocaleController.getString("AutoDownloadPrivate", R.string.AutoDownloadPrivate), setting.allowPrivate, true);
					}else if(position==groupRow){
						checkCell.setTextAndCheck(LocaleController.getString("AutoDownloadGroup", R.string.AutoDownloadGroup), setting.allowGroup, true);
					}else if(position==channelRow){
						// The channel row is the last row, so it is the only one given false here.
						checkCell.setTextAndCheck(LocaleController.getString("AutoDownloadChannel", R.string.AutoDownloadChannel), setting.allowChannel, false);
					}
					break;
				case 2:
					break;
			}
		}

		@Override
		public int getItemViewType(int position) {
			// Positions other than the header and the four switch rows fall back to the header
			// type.
			if (position == sectionRow) {
				return 0;
			} else if( position== contactRow||position == privateRow||position==groupRow || position == channelRow){
				return 1;
			} else {
				return 0;
			}
		}
	}
	/**
	 * Assigned in createView; nothing else reads it.
	 */
	private ListAdapter listAdapter;

}
