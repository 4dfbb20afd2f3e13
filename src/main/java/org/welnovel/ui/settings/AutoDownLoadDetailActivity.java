/*
 * Shows and edits the auto-download rules for one network kind and one media kind: which chat
 * kinds (contacts, private, groups, channels) download that media automatically and, when the
 * media kind is not images, a maximum size. The constructor picks the network's presets from
 * DownloadController (0 mobile, 1 Wi-Fi, anything else roaming) and the preference key the edited
 * preset is saved under. onFragmentCreate assigns row positions through updateRows, and createView
 * builds the list around ListAdapter. Rows show their state from currentPreset, while each change
 * edits typePreset, stores its toString form under key, applies it and calls
 * checkAutoDownloadSettings.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.welnovel.messenger.DownloadController;
import org.welnovel.messenger.LocaleController;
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

public class AutoDownLoadDetailActivity extends BaseFragment{
	
	private static final int done_button = 1;
	
	/**
	 * Network kind from the constructor: 0 mobile, 1 Wi-Fi, any other value roaming.
	 */
	private int currentNetType;
	/**
	 * Media kind: 0 images, 1 videos, 2 documents; it picks the title, the header text, the type
	 * bit, and whether the size rows exist.
	 */
	private int currentFileType;
	
	/**
	 * The controller's stored preset for this network; toggles and size changes edit its mask and
	 * sizes arrays in place before it is serialized under key.
	 */
	private DownloadController.Preset typePreset;
	
	private RecyclerListView listView;
	private LinearLayoutManager layoutManager;
	
    /**
     * Positions stay -1 until updateRows runs; -1 never equals an adapter position, so for images
     * the size rows match nothing.
     */
    private int sectionRow=-1;
    private int contactRow=-1;
    private int privateRow=-1;
    private int groupRow=-1;
    private int channelRow=-1;
    private int sizeSectionRow=-1;
    private int sizeRow=-1;
    private int rowCount=-1;
    
    /**
     * Supplies the checked states and the size shown when rows are bound.
     */
    private DownloadController.Preset currentPreset;
    /**
     * Preference name under which typePreset's string form is written after every change.
     */
    private String key;
    private String key2;
    /**
     * Bit for the media kind, set in the ListAdapter constructor: 1 images, 4 videos, 8 otherwise;
     * it is tested and toggled in each mask entry and mapped to a sizes index by typeToIndex.
     */
    private int type;
    private ListAdapter listAdapter;
    /**
     * Size cell from the latest bind; the size callback reads the value from it and does nothing
     * while it is still null.
     */
    MaxFileSizeCell sizeCell;
    
	public AutoDownLoadDetailActivity(int netType, int fileType) {
		this.currentNetType=netType;
		this.currentFileType=fileType;
		if(netType==0){
			currentPreset=getDownloadController().getCurrentMobilePreset();
			typePreset=getDownloadController().mobilePreset;
			key="mobilePreset";
			key2="currentMobilePreset";
		}
		else if(netType == 1){
			currentPreset=getDownloadController().getCurrentWiFiPreset();
			typePreset=getDownloadController().wifiPreset;
			key="wifiPreset";
			key2="currentWifiPreset";
		}
		else{
			currentPreset=getDownloadController().getCurrentRoamingPreset();
			typePreset=getDownloadController().roamingPreset;
			key="roamingPreset";
			key2="currentRoamingPreset";
		}
	}
	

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
	 * Example: images give header 0, checks 1 to 4 and rowCount 5; videos or documents also get
	 * sizeSectionRow 5 and sizeRow 6, so rowCount is 7.
	 */
	private void updateRows(){
		rowCount=0;
		sectionRow=rowCount++;
		contactRow=rowCount++;
		privateRow=rowCount++;
		groupRow=rowCount++;
		channelRow=rowCount++;
		if(currentFileType!=0){
			sizeSectionRow=rowCount++;
			sizeRow=rowCount++;
		}
	}
	
	@Override
	public View createView(Context context) {
		actionBar.setBackButtonImage(R.drawable.ic_ab_back);
		// Stays empty for a media kind outside 0 to 2.
		String title="";
		if (this.currentFileType == 0) {
			title=LocaleController.getString("Images", R.string.Images);
		} else if (this.currentFileType == 1) {
			title=LocaleController.getString("Videos", R.string.Videos);
		} else if (this.currentFileType == 2) {
			title=LocaleController.getString("MediaDocument", R.string.MediaDocument);
		}
		actionBar.setTitle(title);
		actionBar.setAllowOverlayTitle(true);
		actionBar.setDividerLine();
		actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
			@Override
			public void onItemClick(int id) {
				// -1 is the back button's id; no other menu id is handled.
				if (id == -1) {
					finishFragment();
				}
			}
		});
		listAdapter = new ListAdapter(context);
		fragmentView = new FrameLayout(context);
		FrameLayout frameLayout = (FrameLayout) fragmentView;
		fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
		
		listView = new RecyclerListView(context);
		listView.setVerticalScrollBarEnabled(false);
		listView.setLayoutManager(layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		frameLayout.addView(listView, LayoutHelper.createFrame(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
		listView.setAdapter(listAdapter);
		// Empty on purpose: the check rows carry their own click listeners set in
		// onBindViewHolder.
		listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
			}
		});
		return fragmentView;
	}
	
private class ListAdapter extends RecyclerListView.SelectionAdapter {
		
		private Context mContext;
		/**
		 * One editor per adapter; every change is put and applied through it, so each tap or size
		 * change is written immediately.
		 */
		private SharedPreferences.Editor editor=getSharedPreferencesController().getMainConfig_2().edit();
	
		public ListAdapter(Context context) {
			mContext = context;
			// type is set here, so it is ready before any row binds or any callback reads it.
			if(currentFileType == 0){
				type = 1;
			}else if (currentFileType == 1) {
				type = 4;
			}else{
				type = 8;
			}
		}
		
		@Override
		public boolean isEnabled(RecyclerView.ViewHolder holder) {
			int position=holder.getAdapterPosition();
			// Header rows return false so only the four check rows and the size row react to taps.
			if (position == contactRow || position == privateRow || position == groupRow || position == channelRow || position == sizeRow) {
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
			// View types come from getItemViewType: 0 header, 1 check row, 2 size cell, anything
			// else an empty cell.
			switch (viewType) {
				case 0:
					view = new HeaderCell_Ex(mContext);
					break;
				case 1:
					view = new TextCheckCell(mContext);
					view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
					break;
				case 2:
					view = new MaxFileSizeCell(mContext) {
						@Override
						protected void didChangedSizeValue(int value) {
							// The cell's own size is copied into the sizes slot for this media
							// kind, then saved and reported like a toggle.
							if (sizeCell != null) {
								int index = DownloadController.typeToIndex(type);
								typePreset.sizes[index] = (int) sizeCell.getSize();
								editor.putString(key, typePreset.toString());
								editor.apply();
								getDownloadController().checkAutoDownloadSettings();
							}
						}
					};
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
						if (currentFileType == 0) {
							headerCell.setText(LocaleController.getString("AutoDownImage", R.string.AutoDownImage));
						} else if (currentFileType == 1) {
							headerCell.setText(LocaleController.getString("AutoDownGifVideo", R.string.AutoDownGifVideo));
						} else if (currentFileType == 2) {
							headerCell.setText(LocaleController.getString("AutoDownFile", R.string.AutoDownFile));
						}
					}
					else if(position==sizeSectionRow){
						headerCell.setText(LocaleController.getString("AutoDownSize", R.string.AutoDownSize));
					}
					break;
				case 1:
					final TextCheckCell checkCell = (TextCheckCell) holder.itemView;
					if(position == contactRow){
						// Checked when the type bit is set in mask entry 0: with type 4, a mask of
						// 5 gives 5 & 4 = 4, checked; a mask of 3 gives 0, unchecked.
						checkCell.setTextAndCheck(LocaleController.getString("AutoDownloadContact", R.string.AutoDownloadContact), (currentPreset.mask[0] & type) != 0, true);
						// The listener is replaced on every bind, so a recycled cell always edits
						// the row it currently shows.
						checkCell.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The cell flips first and the bit follows its new state: mask 1
								// with type 4 becomes 1 | 4 = 5; clearing gives 5 & ~4 = 1.
								checkCell.setChecked(!checkCell.isChecked());
								if (checkCell.isChecked()) {
									typePreset.mask[0] = typePreset.mask[0] | type;
								} else {
									typePreset.mask[0] = typePreset.mask[0] & ~type;
								}
								editor.putString(key, typePreset.toString());
								editor.apply();
								getDownloadController().checkAutoDownloadSettings();
							}
						});
					}else if(position == privateRow){
						// Same pattern as the contact row, using mask entry 1.
						checkCell.setTextAndCheck(LocaleController.getString("AutoDownloadPrivate", R.string.AutoDownloadPrivate), (currentPreset.mask[1] & type) != 0, true);
						checkCell.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								checkCell.setChecked(!checkCell.isChecked());
								if (checkCell.isChecked()) {
									typePreset.mask[1] = typePreset.mask[1] | type;
								} else {
									typePreset.mask[1] = typePreset.mask[1] & ~type;
								}
								editor.putString(key, typePreset.toString());
								editor.apply();
								getDownloadController().checkAutoDownloadSettings();
							}
						});
					}else if(position==groupRow){
						// Same pattern, using mask entry 2.
						checkCell.setTextAndCheck(LocaleController.getString("AutoDownloadGroup", R.string.AutoDownloadGroup), (currentPreset.mask[2] & type) != 0, true);
						checkCell.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								checkCell.setChecked(!checkCell.isChecked());
								if (checkCell.isChecked()) {
									typePreset.mask[2] = typePreset.mask[2] | type;
								} else {
									typePreset.mask[2] = typePreset.mask[2] & ~type;
								}
								editor.putString(key, typePreset.toString());
								editor.apply();
								getDownloadController().checkAutoDownloadSettings();
							}
						});
					}else if(position==channelRow){
						// Same pattern, using mask entry 3.
						checkCell.setTextAndCheck(LocaleController.getString("AutoDownloadChannel", R.string.AutoDownloadChannel), (currentPreset.mask[3] & type) != 0, false);
						checkCell.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								checkCell.setChecked(!checkCell.isChecked());
								if (checkCell.isChecked()) {
									typePreset.mask[3] = typePreset.mask[3] | type;
								} else {
									typePreset.mask[3] = typePreset.mask[3] & ~type;
								}
								editor.putString(key, typePreset.toString());
								editor.apply();
								getDownloadController().checkAutoDownloadSettings();
							}
						});
					}
					break;
				case 2:
					// Kept so didChangedSizeValue can read the chosen size back from this cell.
					sizeCell = (MaxFileSizeCell) holder.itemView;
					int index = DownloadController.typeToIndex(type);
					sizeCell.setSize(currentPreset.sizes[index]);
					break;
			}
		}

		@Override
		public int getItemViewType(int position) {
			if (position == sectionRow||position==sizeSectionRow) {
				return 0;
			} else if( position== contactRow||position == privateRow||position==groupRow || position == channelRow){
				return 1;
			} else if (position ==sizeRow) {
				return 2;
			}
			// Any other position falls back to the header type.
			return 0;
		}
	}
}
