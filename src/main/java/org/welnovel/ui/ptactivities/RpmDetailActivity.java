/*
 * Shows the detail screen for one rpm, identified by the "data" argument: a header with the
 * sender, amount and status lines, then one row per receive record. If the caller passes a
 * serialized RpmInfoJsonData2, it is shown at once. Otherwise queryRpm fetches it, and its
 * UI-thread callback stores it and calls updateView. updateView derives the type, sender, counts,
 * totals and currency into fields, then re-sets the adapter. The adapter's header binding stores
 * the header views into outer fields and calls initViewStatus, which reads both those views and
 * the fields updateView filled. A connection-state notification with state 2 shows an error and
 * closes the screen.
 */
package org.welnovel.ui.ptactivities;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RedpacketController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.VirtualCurrencyActivity;
import org.welnovel.ui.moment.ApiConfig;
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.redpacket.jsondata.RpmIdJsonData;
import org.welnovel.ui.redpacket.jsondata.PhoneRecordJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2;

/**
 * A fragment whose lifecycle is onFragmentCreate (read arguments, register observer), then
 * createView (build the action bar, views and data), then onFragmentDestroy (unregister, cancel
 * the request).
 */
public class RpmDetailActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Menu id of the right-hand "RpmRecord" text item; onItemClick matches it to open the history
     * page.
     */
    private static final int done_button = 1;
    /**
     * Starting value of rpmType before updateView runs; initViewStatus only branches on 1 and on
     * values above 1, so neither branch runs at -1.
     */
    private static final int TYPE_LEGAL = -1;
    private int onCreateViewHolderCount = 0;
    private int onBindViewHolderCount = 0;
    /**
     * Required: onFragmentCreate refuses creation when the arguments carry no "data" string.
     */
    private String rpmId;
    private ArrayList<PhoneRecordJsonData> receiveInfos;          //领取记录
    private RpmInfoJsonData2 detailData;
    private int rpmType = TYPE_LEGAL;                        //红包种类
    /**
     * Starts at -1, becomes the "from" argument (default 0) when arguments exist, and is
     * overwritten by getFromUid in updateView.
     */
    private int senderId = -1;
    /**
     * Only set when the record list is non-null; otherwise it keeps 0.
     */
    private int receivedCount = 0;                      //已领取红包个数
    /**
     * The formatted sum of every record's number, built in updateView.
     */
    private String receivedValue;                       //已领取红包个数的总额
    private String rpmValue;                               //整个红包的总额
    private int rpmCount = 1;                             //总共红包个数
    private String currentCurrency;                     //红包币种
    private String aboutMessage;
    private BigDecimal currentRate;
    private LoadingView loadingView;
    /**
     * These header views are null until the adapter binds position 0, which assigns them.
     */
    private TextView aboutView;
    private TextView singleRpmStatusText;
    private TextView groupRpmStatusText;
    private TextView receivedHintText;
    private TextView nameView;
    private TextView valueText;
    private TextView valueType;
    private TextView legalText;
    private TextView recordItem;
    private BackupImageView headView;
    private RecyclerListView listView;
    private LinearLayout getValueLayout;
    private LinearLayout rpmStatusLayout;
    private TextView returnText;
    private ListAdapter adapter;

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        if (arguments != null) {
            rpmId = (String) arguments.getString("data");
            if (rpmId == null) {
                return false;
            }
            // May be null, in which case createView fetches the data over the network instead.
            detailData = (RpmInfoJsonData2) arguments.getSerializable("detailData");
            senderId = arguments.getInt("from", 0);
            aboutMessage = (String) arguments.getString("about");
        }
        // Paired with removeObserver in onFragmentDestroy so no notification arrives after the
        // fragment is gone.
        getNotificationCenter().addObserver(this, NotificationCenter.didUpdatedConnectionState);
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.didUpdatedConnectionState);
        // Asks RedpacketController to cancel its request, so a late queryRpm result is not
        // delivered to a destroyed screen.
        RedpacketController.getInstance().cancelRequest();
    }

    @Override
    public View createView(Context context) {
        super.createView(context);
        initActionBar();
        initViews(context);

        if (detailData == null) {
            initData();
        } else {
            updateView();
        }
        return fragmentView;
    }

    /**
     * Sets which header parts are visible and fills the status text from rpmType, the current user
     * and the records. Both layouts start visible, and resultCode 1 hides the received-value row.
     * For type 1, a sender with no records sees SingleRpmStatus2; any other case shows
     * SingleRpmStatus1 and hides returnText. For types above 1, the sender sees GroupRpmStatus2
     * when every rpm is claimed and GroupRpmStatus1 otherwise. Other users see their own amount
     * for type 2, or the claimed count for higher types.
     */
    private void initViewStatus() {
        int currentId = UserConfig.getClientUserId();
        if (detailData != null) {
            getValueLayout.setVisibility(View.VISIBLE);
            rpmStatusLayout.setVisibility(View.VISIBLE);
            // A result code of 1 hides the received-value row for everyone, though later branches
            // for the sender can show it again.
            if (detailData.getResultCode() == 1) {
                getValueLayout.setVisibility(View.GONE);
            }
            if (rpmType == 1) {
                if (currentId == senderId) {
                    // The sender did not receive anything from a single rpm, so the received-value
                    // row is hidden.
                    getValueLayout.setVisibility(View.GONE);
                    // 收到回执为空时,不显示回执文本
                    if (receiveInfos == null || receiveInfos.size() == 0) {
                        groupRpmStatusText.setVisibility(View.GONE);
                        singleRpmStatusText.setText(String.format(LocaleController.getString(
                                "SingleRpmStatus2", R.string.SingleRpmStatus2), rpmValue,
                                currentCurrency));
                    } else {
                        singleRpmStatusText.setVisibility(View.GONE);
                        groupRpmStatusText.setText(String.format(LocaleController.getString(
                                "SingleRpmStatus1", R.string.SingleRpmStatus1), rpmValue,
                                currentCurrency));
                        returnText.setVisibility(View.GONE);
                    }
                } else {
                    singleRpmStatusText.setVisibility(View.GONE);
                    groupRpmStatusText.setText(String.format(LocaleController.getString(
                            "SingleRpmStatus1", R.string.SingleRpmStatus1), rpmValue,
                            currentCurrency));
                    returnText.setVisibility(View.GONE);
                }
            }

            if (rpmType > 1) {
                singleRpmStatusText.setVisibility(View.GONE);
                if (currentId == senderId) {
                    getValueLayout.setVisibility(View.GONE);
                    // A null record list counts as zero claimed. For example, 5 total and 3
                    // records gives GroupRpmStatus1 with 3, 5, the claimed sum and the total; 5
                    // and 5 gives GroupRpmStatus2.
                    if (detailData.getTotalNumber() == (receiveInfos != null ? receiveInfos.size() : 0)) {
                        groupRpmStatusText.setText(String.format(LocaleController.getString(
                                "GroupRpmStatus2", R.string.GroupRpmStatus2), receivedCount,
                                rpmCount, rpmValue, currentCurrency));
                    } else {
                        groupRpmStatusText.setText(String.format(LocaleController.getString(
                                "GroupRpmStatus1", R.string.GroupRpmStatus1), receivedCount,
                                rpmCount, receivedValue, rpmValue, currentCurrency));
                    }
                    // A sender who also appears among the receivers gets the received-value row
                    // back, so their own share is shown.
                    if (receiveInfos != null && receiveInfos.size() > 0) {
                        returnText.setVisibility(View.GONE);
                        for (int i = 0; i < receiveInfos.size(); i++) {
                            PhoneRecordJsonData info = receiveInfos.get(i);
                            if (currentId == info.getUid()) {
                                getValueLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    returnText.setVisibility(View.GONE);
                    // A string comparison against "0": only that exact text hides the
                    // received-value row for a non-sender.
                    if (detailData.getAmount().equals("0")) {
                        getValueLayout.setVisibility(View.GONE);
                    }
                    if (rpmType == 2) {
                        // Type 2 shows the viewer's own amount rather than the total; higher types
                        // show claimed/total counts instead.
                        String amout = RedpacketController.getInstance().formatStringValue(
                                detailData.getAmount());
                        groupRpmStatusText.setText(String.format(LocaleController.getString(
                                "SingleRpmStatus1", R.string.SingleRpmStatus1), amout,
                                currentCurrency));
                    } else {
                        groupRpmStatusText.setText(String.format(LocaleController.getString(
                                "GroupRpmStatus3", R.string.GroupRpmStatus3), receivedCount,
                                rpmCount));
                    }
                }
            }
        }
    }

    /**
     * Shows the loading view and queries the rpm by id. The callback handles three cases: an empty
     * or null result shows InternalError, an RpmInfoJsonData2 is stored and displayed, and a
     * String is shown as the error text. Both error dialogs close the fragment when dismissed.
     */
    private void initData() {
        RpmIdJsonData qrjd = new RpmIdJsonData();
        loadingView.setVisibility(View.VISIBLE);
        qrjd.setRPMId(rpmId);
        RedpacketController.getInstance().queryRpm(qrjd, new Callback() {

            @Override
            public void callback(final Object... args) {
                // The callback may arrive off the main thread, and the views below can only be
                // touched on the UI thread.
                AndroidUtilities.runOnUIThread(new Runnable() {

                    @Override
                    public void run() {
                        // Hidden first, so any result type, including one matching no branch
                        // below, clears the spinner.
                        loadingView.setVisibility(View.GONE);
                        if (args == null || args.length <= 0 || args[0] == null) {
                            String error = LocaleController.getString("InternalError",
                                    R.string.InternalError);
                            showAlertDialog(error, new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finishFragment();
                                }
                            });
                        } else if (args[0] instanceof RpmInfoJsonData2) {
                            detailData = (RpmInfoJsonData2) args[0];
                            updateView();
                        } else if (args[0] instanceof String) {
                            showAlertDialog(String.valueOf(args[0]), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finishFragment();
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies fields out of detailData and sums the records. For example, records numbered "1.5"
     * and "2" give receivedCount 2 and a value of 3.5, which is then formatted into receivedValue.
     * BigDecimal's String constructor throws NumberFormatException on a record number that is not
     * a decimal.
     */
    private void updateView() {
        rpmType = detailData.getRPMType();
        senderId = detailData.getFromUid();
        receiveInfos = detailData.getToUids();
        currentCurrency = detailData.getSymbol();
        // The rate between the rpm's currency symbol and "USD", kept as a BigDecimal.
        currentRate = new BigDecimal(RedpacketController.getInstance().getRateNotNull(
                currentCurrency, "USD"));
        rpmCount = detailData.getTotalNumber();
        BigDecimal value = BigDecimal.ZERO;
        if (receiveInfos != null) {
            receivedCount = receiveInfos.size();
            for (int i = 0; i < receiveInfos.size(); i++) {
                PhoneRecordJsonData info = receiveInfos.get(i);
                value = value.add(new BigDecimal((info.getNumber())));
            }
        }
        receivedValue = RedpacketController.getInstance().formatStringValue(value.toString());
        rpmValue = RedpacketController.getInstance().formatStringValue(detailData.getTotalAmount());
        // Re-setting the same adapter makes the RecyclerView drop its rows and bind again. The
        // header then picks up the new data, and the item count grows from 1 to one plus the
        // number of records.
        listView.setAdapter(adapter);
    }

    /**
     * Builds the title, back button and the "RpmRecord" text item, and routes clicks to finishing
     * or to the history page.
     */
    private void initActionBar() {
        actionBar.setTitle(LocaleController.getString("RpmDetailActionBar",
                R.string.RpmDetailActionBar));
        actionBar.setBackTitle(LocaleController.getString("ChatHints", R.string.ChatHints));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        ActionBarMenu menu = actionBar.createMenu();
        recordItem = (TextView) menu.addRightItemView(done_button,
                LocaleController.getString("RpmRecord", R.string.RpmRecord));
        recordItem.setTextSize(16);
        recordItem.setTextColor(Theme.getColor("actionBarDefaultIcon"));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the back button reports.
                if (id == -1) {
                    finishFragment();
                }
                if (id == done_button) {
                    Bundle bundle = new Bundle();
                    // The history page address is the configured home URL followed by
                    // "rpm/history/", passed under the "url" key.
                    String url = ApiConfig.getInstance().getHomeUrl() + "rpm/history/";
                    bundle.putString("url", url);
                    // VirtualCurrencyActivity is only opened on KitKat or newer; older systems get
                    // the VersionUpdate alert instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        VirtualCurrencyActivity fragment = new VirtualCurrencyActivity(bundle);
                        presentFragment(fragment);
                    } else {
                        needShowAlert(LocaleController.getString("VersionUpdate",
                                R.string.VersionUpdate));
                    }
                }
            }
        });
    }

    private void initViews(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        // Inflated with no parent, and the result becomes fragmentView, which createView returns.
        View view = from.inflate(R.layout.activity_rpm_detail, null, false);
        fragmentView = view;
        returnText = (TextView) view.findViewById(R.id.returnText);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        listView = (RecyclerListView) view.findViewById(R.id.receivedList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        adapter = new ListAdapter(context);
        // Set before any data exists, so at first the list shows only the header row, because
        // getItemCount is 1 while receiveInfos is null.
        listView.setAdapter(adapter);
        returnText.setText(LocaleController.getString("ReturnText", R.string.ReturnText));
        if (detailData != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.didUpdatedConnectionState) {
            int connectionState = ConnectionsManager.getInstance().getConnectionState();
            if (connectionState == 2) {
                String error = LocaleController.getString("InternetError",
                        R.string.InternetError);
                showAlertDialog(error, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finishFragment();
                    }
                });
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static String getDateFromSeconds(String date) {
        String timeStr = " ";
        if (date != null) {
            Date mDate = new Date();
            try {
                // Multiplied by 1000 because Date takes milliseconds while the input is seconds.
                mDate.setTime(Long.parseLong(date) * 1000);
            } catch (NumberFormatException e) {
            }
            SimpleDateFormat sdf = new SimpleDateFormat(LocaleController.getString("ReceivedTime",
                    R.string.ReceivedTime));
            timeStr = sdf.format(mDate);
        }
        return timeStr;
    }

    private void needShowAlert(String text) {
        // Does nothing for null text or when the fragment has no parent activity to build a dialog
        // from.
        if (text == null || getParentActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
        builder.setMessage(text);
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
        showDialog(builder.create());
    }

    /**
     * Position 0 is the header cell; each later position p shows record p-1 from receiveInfos.
     * Header binding also writes the outer header-view fields that initViewStatus uses.
     */
    class ListAdapter extends RecyclerListView.SelectionAdapter {

        private LinearLayout rpmDetailHeaderBg;

        private BackupImageView listHeadView;
        private TextView listName;
        private TextView listValue;
        private TextView listTime;
        private TextView listLegalValue;
        private LinearLayout bestLuckLayout;
        private ImageView bestLuckIcon;
        private TextView bestLuckText;

        private Context mContext;
        private int userId;

        public ListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // No row reacts to taps.
            return false;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View type 0 gets the header layout; every other type gets the record row layout.
            if (viewType == 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.rpm_detail_header_cell,
                        parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.rpm_detail_list_cell,
                        parent, false);
                onCreateViewHolderCount++;
            }
            return new RecyclerListView.Holder(view);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Looks up the header views on every bind and stores them in the outer fields, so
            // initViewStatus acts on the header that is currently bound.
            if (holder.getItemViewType() == 0) {
                View cell = holder.itemView;
                headView = (BackupImageView) cell.findViewById(R.id.headView);
                nameView = (TextView) cell.findViewById(R.id.nameView);
                aboutView = (TextView) cell.findViewById(R.id.aboutView);
                valueText = (TextView) cell.findViewById(R.id.valueText);
                valueType = (TextView) cell.findViewById(R.id.valueType);
                legalText = (TextView) cell.findViewById(R.id.legalText);
                receivedHintText = (TextView) cell.findViewById(R.id.receivedHintText);
                singleRpmStatusText = (TextView) cell.findViewById(R.id.singleRpmStatusText);
                groupRpmStatusText = (TextView) cell.findViewById(R.id.groupRpmStatusText);
                getValueLayout = (LinearLayout) cell.findViewById(R.id.getValueLayout);
                rpmStatusLayout = (LinearLayout) cell.findViewById(R.id.rpmStatusLayout);
                rpmDetailHeaderBg = (LinearLayout) cell.findViewById(R.id.rpmDetailHeaderBg);

                nameView.setSingleLine();
                nameView.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
                nameView.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                aboutView.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                valueText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                valueType.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                legalText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                singleRpmStatusText.setTextColor(Theme
                        .getColor("key_chat_potato_rpm_default_text_color"));
                groupRpmStatusText.setTextColor(Theme
                        .getColor("key_chat_potato_rpm_default_text_color"));
                receivedHintText.setTextColor(Theme
                        .getColor("key_chat_potato_rpm_received_hint"));

                // Changes the shared Theme drawable itself, so the multiplied color applies
                // wherever that drawable is used.
                Theme.chat_rpmDetailHeaderBg.setColorFilter(
                        Theme.getColor("key_rpm_detail_color"), PorterDuff.Mode.MULTIPLY);
                rpmDetailHeaderBg.setBackground(Theme.chat_rpmDetailHeaderBg);

                // Both stay hidden while detailData is null; initViewStatus later decides which to
                // show.
                getValueLayout.setVisibility(View.GONE);
                rpmStatusLayout.setVisibility(View.GONE);

                // Before updateView runs, senderId is still the argument value, so the header may
                // show that user.
                TLRPC.User senderUser = MessagesController.getInstance().getUser(senderId);
                // When the sender is not cached, a placeholder avatar and no photo are shown.
                AvatarDrawable drawable = new AvatarDrawable();
                TLRPC.FileLocation photo = null;
                if (senderUser != null) {
                    drawable = new AvatarDrawable(senderUser, true, true);
                    if (senderUser.photo != null && senderUser.photo.photo_small != null) {
                        photo = senderUser.photo.photo_small;
                    }
                }
                headView.setRoundRadius(AndroidUtilities.dp(22));
                headView.setImage(photo, "44_44", drawable);

                // The RpmDetailName1 format adds the username when the sender has one; otherwise
                // only the display name is used.
                if (senderUser != null && senderUser.username != null) {
                    nameView.setText(String.format(LocaleController.getString("RpmDetailName1",
                            R.string.RpmDetailName1), UserObject.getUserName(senderUser),
                            senderUser.username));
                } else {
                    nameView.setText(String.format(LocaleController.getString("RpmDetailName",
                            R.string.RpmDetailName), UserObject.getUserName(senderUser)));
                }
                // The "about" argument fills the text until detailData exists, then the data's own
                // message replaces it.
                aboutView.setText(aboutMessage);

                if (detailData != null) {
                    aboutView.setText(detailData.getMessage());
                    valueText.setText(RedpacketController.getInstance().formatStringValue(
                            detailData.getAmount()));
                    valueType.setText(currentCurrency);
                    // Converts this rpm's amount in its symbol's currency into a USD value for the
                    // LegalValue line.
                    String legalValue = RedpacketController.getInstance().digitalToLegalNotNull(
                            "USD", detailData.getSymbol(), detailData.getAmount());
                    FileLog.d("--amount-" + legalValue);
                    legalText.setText(String.format(
                            LocaleController.getString("LegalValue", R.string.LegalValue),
                            legalValue));
                    receivedHintText.setText(LocaleController.getString("ReceivedHintText",
                            R.string.ReceivedHintText));
                    // Runs last, after every header view and text above is set, because it toggles
                    // their visibility and fills the status text.
                    initViewStatus();
                }
            } else if (holder.getItemViewType() == 1) {
                // Rows are left unfilled while detailData is null, but getItemCount is 1 then, so
                // no such row exists.
                if (detailData != null) {
                    onBindViewHolderCount++;
                    View cell = holder.itemView;
                    // Row position 1 reads record 0; the header takes position 0.
                    PhoneRecordJsonData info = receiveInfos.get(position - 1);
                    userId = info.getUid();
                    listHeadView = (BackupImageView) cell.findViewById(R.id.listHeadView);
                    listName = (TextView) cell.findViewById(R.id.listName);
                    listValue = (TextView) cell.findViewById(R.id.listValue);
                    listTime = (TextView) cell.findViewById(R.id.listTime);
                    listLegalValue = (TextView) cell.findViewById(R.id.listLegalValue);
                    bestLuckLayout = (LinearLayout) cell.findViewById(R.id.bestLuckLayout);
                    bestLuckIcon = (ImageView) cell.findViewById(R.id.bestLuckIcon);
                    bestLuckText = (TextView) cell.findViewById(R.id.bestLuckText);

                    listName.setTextColor(Theme
                            .getColor("key_chat_potato_rpm_default_text_color"));
                    listValue.setTextColor(Theme
                            .getColor("key_chat_potato_rpm_default_text_color"));

                    listName.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    listName.setSingleLine();
                    listHeadView.setRoundRadius(AndroidUtilities.dp(20));
                    AvatarDrawable avatarDrawable = new AvatarDrawable();
                    TLRPC.User receiver = MessagesController.getInstance().getUser(userId);
                    // The photo is only taken when the receiver is in the local cache; otherwise
                    // the placeholder avatar is shown.
                    TLRPC.FileLocation photo = null;
                    if (receiver != null) {
                        avatarDrawable.setInfo(receiver);
                        if (receiver.photo != null && receiver.photo.photo_small != null) {
                            photo = receiver.photo.photo_small;
                        }
                    }
                    listHeadView.setImage(photo, "37_37", avatarDrawable);
                    listName.setText(UserObject.getUserName(receiver));
                    // Shows the record's formatted amount followed by the rpm's currency symbol,
                    // for example "2 " plus the symbol.
                    listValue.setText(String.format(
                            "%s %s",
                            RedpacketController.getInstance()
                                    .formatStringValue(info.getNumber()), currentCurrency));
                    // Record dates are seconds strings, turned into text with the ReceivedTime
                    // pattern.
                    String date = getDateFromSeconds(info.getDate());
                    listTime.setText(date);
                    String legalValue = RedpacketController.getInstance().digitalToLegalNotNull(
                            "USD", detailData.getSymbol(), info.getNumber());
                    listLegalValue.setText(String.format("%s %s", legalValue, "USD"));

                    // Rows are recycled, so the best-luck badge is hidden explicitly for every
                    // other receiver to clear a badge left from a previous bind.
                    if (userId == detailData.getBestLuckUid()) {
                        bestLuckLayout.setVisibility(View.VISIBLE);
                        bestLuckText.setText(LocaleController.getString("BestLuckText",
                                R.string.BestLuckText));
                        bestLuckIcon.setImageDrawable(Theme.icon_best_luck);
                    } else {
                        bestLuckLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first position is a header; every other position is a record row.
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // One header plus one row per record; for example, 3 records give 4 rows.
            return receiveInfos == null ? 1 : receiveInfos.size() + 1;
        }
    }

}
