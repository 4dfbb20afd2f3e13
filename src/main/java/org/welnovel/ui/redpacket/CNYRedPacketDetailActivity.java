/*
 * Shows the details of one red packet: who sent it, its message and amount, a status line, and a
 * list of everyone who has claimed it. The packet id and optional preloaded details come from the
 * fragment arguments. If no details were passed in, createView asks the red-packet controller to
 * query them. The response is handled on the UI thread, and any failure shows an alert that closes
 * the screen. updateView turns the details into shared fields such as type, sender, receivers,
 * currency and formatted totals, then reattaches the adapter. The adapter's header binding finds
 * the header's views and only then calls initViewStatus, which needs those views to already be
 * found. A loss of connection also shows an alert that closes the screen.
 */
package org.welnovel.ui.redpacket;

import android.content.Context;
import android.content.DialogInterface;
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
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.redpacket.jsondata.RpmNotificationInfo;
import org.welnovel.ui.redpacket.jsondata.SendRpmResultJsonData;

public class CNYRedPacketDetailActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Menu item id for the "record" action-bar button, which opens the red-packet history screen.
     */
    private final static int done_button = 1;
    private static final int TYPE_LEGAL = -1;

    private RecyclerListView listView;//收到红包列表
    private LoadingView loadingView;

    private TextView nameView;//转账人姓名
    private TextView aboutView;//祝福语
    private LinearLayout getValueLayout;
    private BackupImageView headView;//转账人头像
    private ListAdapter adapter;
    private TextView valueType;//币种
    private TextView valueText;//红包金额
    private TextView recordItem;//抢红包记录按钮
    private TextView legalText;//转换的法币
    private LinearLayout rpmStatusLayout;
    private TextView singleRpmStatusText;
    private TextView groupRpmStatusText;
    private TextView receivedHintText;//红包详情状态
    /**
     * Packet details, either passed in through the "detailData" argument or filled in by the query
     * in initData; the header and receiver rows draw nothing that depends on it while it is null.
     */
    private SendRpmResultJsonData.CNYRedPacketInfoJsonData detailData;
    /**
     * Receivers of the packet, copied from the details in updateView and never left null by it;
     * adapter row n shows entry n - 1.
     */
    private ArrayList<SendRpmResultJsonData.CNYReceiveInfo> receiveInfos;

    /**
     * Greeting text from the arguments, shown in the header until the packet details supply their
     * own message.
     */
    private String aboutMessage;
    /**
     * Read with a default of true, so the record button is shown unless the caller passes false.
     */
    private boolean hasHistory;

    /**
     * Total packet amount, formatted by the controller from the raw total amount string in
     * updateView.
     */
    private String rpmValue;
    /**
     * Sum of all receivers' raw amounts, formatted the same way as rpmValue.
     */
    private String receivedValue;
    private String currentCurrency;
    private BigDecimal currentRate;

    private int onCreateViewHolderCount = 0;
    private int onBindViewHolderCount = 0;

    /**
     * Packet type from the details; initViewStatus has separate branches for 1, 2 and values above
     * 1, and the initial -1 matches none of them.
     */
    private int rpmType = -1;
    private int senderId = -1;
    /**
     * Both counts are set in updateView from the receiver list size and the details' total number,
     * and they fill the group status strings.
     */
    private int receivedCount = 0;//领取数
    private int rpmCount = 1;//总数
    private int fromId;
    /**
     * Packet id from the "data" argument; a value of 0 makes onFragmentCreate return false.
     */
    private long rpmId;

    /**
     * Reads the launch arguments and subscribes to connection-state updates. When the id is 0 it
     * returns false before the observer is registered, so onFragmentDestroy has no subscription to
     * undo.
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        if (arguments != null) {
            rpmId = arguments.getLong("data");
            if (rpmId == 0)
                return false;
            detailData = (SendRpmResultJsonData.CNYRedPacketInfoJsonData)arguments.getSerializable("detailData");
            senderId = arguments.getInt("from");
            aboutMessage = arguments.getString("about");
            hasHistory = arguments.getBoolean("hasHistory", true);
        }
        getNotificationCenter().addObserver(this, NotificationCenter.didUpdatedConnectionState);
        return true;
    }

    /**
     * Undoes the subscription made in onFragmentCreate and cancels the controller's pending
     * request, which covers the query started by initData.
     */
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.didUpdatedConnectionState);
        getCNYRedPacketController().cancelRequest();
    }

    /**
     * Builds the action bar and the list first, because both initData and updateView use listView,
     * loadingView and adapter. Preloaded details are shown at once; otherwise they are fetched.
     */
    @Override
    public View createView(Context context) {
        super.createView(context);
        initActionBar();

        initViews(context);
        if(detailData == null) {
            initData();
        } else {
            updateView();
        }
        return fragmentView;
    }

    /**
     * Chooses which parts of the header to show, and which status string to show, based on packet
     * type and on whether the current user is the sender. It uses the header views that
     * ListAdapter assigns during header binding and the values computed in updateView, so it is
     * only called from there. The amount line and the status block are first made visible, then
     * hidden again where a branch needs it.
     */
    private void initViewStatus() {
        int currentUid = getUserConfig().getClientUserId();
        if (detailData == null)
            return;
        getValueLayout.setVisibility(View.VISIBLE);
        rpmStatusLayout.setVisibility(View.VISIBLE);
        // A result code of 1 hides the user's own amount line in every branch except the
        // sender-is-also-a-receiver case further down.
        if (detailData.getResultCode() == 1) {
            getValueLayout.setVisibility(View.GONE);
        }
        // Type 1 and the sender is viewing: with no receivers yet, only the single status line is
        // shown, using status 3 if the packet is invalid and status 2 otherwise. Anyone else, or a
        // sender with receivers, sees the group line with the total.
        if (rpmType == 1) {
            if (currentUid == senderId) {
                getValueLayout.setVisibility(View.GONE);
                if (receiveInfos.size() == 0) {
                    groupRpmStatusText.setVisibility(View.GONE);
                    if (detailData.isInvalid()) {
                        singleRpmStatusText.setText(String.format(LocaleController.getString("SingleRpmStatus3", R.string.SingleRpmStatus3), rpmValue, currentCurrency));
                    } else {
                        singleRpmStatusText.setText(String.format(LocaleController.getString("SingleRpmStatus2", R.string.SingleRpmStatus2), rpmValue, currentCurrency));
                    }
                } else {
                    singleRpmStatusText.setVisibility(View.GONE);
                    groupRpmStatusText.setText(String.format(LocaleController.getString("SingleRpmStatus1", R.string.SingleRpmStatus1),rpmValue,currentCurrency));
                }
            } else {
                singleRpmStatusText.setVisibility(View.GONE);
                groupRpmStatusText.setText(String.format(LocaleController.getString("SingleRpmStatus1", R.string.SingleRpmStatus1),rpmValue,currentCurrency));
            }
        }
        // For types above 1 the single status line is always hidden, and the group line carries
        // the counts.
        if (rpmType > 1) {
            singleRpmStatusText.setVisibility(View.GONE);
            if (currentUid == senderId) {
                getValueLayout.setVisibility(View.GONE);
                // Every share taken, for example 5 of 5, uses the GroupRpmStatus2 format with
                // counts and total. Otherwise GroupRpmStatus1 also includes the amount received so
                // far.
                if (detailData.getTotalNumber()==receiveInfos.size()){//领完
                    groupRpmStatusText.setText(String.format(LocaleController.getString("GroupRpmStatus2", R.string.GroupRpmStatus2),receivedCount,rpmCount,rpmValue,currentCurrency));
                }else {
                    groupRpmStatusText.setText(String.format(LocaleController.getString("GroupRpmStatus1", R.string.GroupRpmStatus1),receivedCount,rpmCount,receivedValue,rpmValue,currentCurrency));
                }
                // A sender who also took a share gets the amount line back, overriding the hide
                // just above.
                if (receiveInfos.size() > 0){
                    for (int i=0;i<receiveInfos.size();i++){
                        if (currentUid == receiveInfos.get(i).getUid()){
                            getValueLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // A viewer who is not the sender and has an amount of 0 does not see the amount
                // line. Type 2 then shows that viewer's formatted amount in the group line, and
                // other types show "received of total" counts.
                if (detailData.getAmount() == 0)
                    getValueLayout.setVisibility(View.GONE);
                if (rpmType == 2){
                    String formatYuan = getCNYRedPacketController().formateAmoutToYuan(detailData.getAmount());
                    groupRpmStatusText.setText(String.format(LocaleController.getString("SingleRpmStatus1", R.string.SingleRpmStatus1),formatYuan,currentCurrency));
                }else {
                    groupRpmStatusText.setText(String.format(LocaleController.getString("GroupRpmStatus3", R.string.GroupRpmStatus3),receivedCount,rpmCount));
                }
            }
        }
    }

    /**
     * Shows the loading view and queries the packet by id. The controller's callback is moved to
     * the UI thread because it touches views.
     */
    private void initData() {
        RpmNotificationInfo.QueryCNYRedPacketJsonData queryJsonData = new RpmNotificationInfo.QueryCNYRedPacketJsonData();
        loadingView.setVisibility(View.VISIBLE);
        queryJsonData.setRPMId(rpmId);
        getCNYRedPacketController().queryRpm(queryJsonData, new Callback() {
            @Override
            public void callback(final Object... args) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                        // The first callback argument decides the outcome: a details object is
                        // stored and displayed, a String is shown as the error text, and a missing
                        // or null argument shows a generic internal error. Both error alerts close
                        // the fragment when dismissed.
                        if (args != null && args.length > 0 && args[0] != null) {
                            if (args[0] instanceof SendRpmResultJsonData.CNYRedPacketInfoJsonData) {
                                detailData = (SendRpmResultJsonData.CNYRedPacketInfoJsonData) args[0];
                                updateView();
                            } else if (args[0] instanceof String) {
                                showAlertDialog((String) args[0], new DialogInterface.OnDismissListener(){
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        finishFragment();
                                    }
                                });
                            }
                        } else {
                            showAlertDialog(LocaleController.getString("InternalError", R.string.InternalError), new DialogInterface.OnDismissListener(){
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
     * Copies the fields the adapter and initViewStatus read out of detailData, then sets the
     * adapter again so every row is rebound with the new data. It must run after initViews,
     * because it uses listView.
     */
    private void updateView() {
        rpmType = detailData.getRPMType();
        senderId = detailData.getFromUid();
        receiveInfos = detailData.getToUids();
        // A missing receiver list becomes empty, so counts, sums and getItemCount work without
        // null checks and the list shows just the header.
        if (receiveInfos == null)
            receiveInfos = new ArrayList<>();

        currentCurrency = detailData.getSymbol();
        currentRate = new BigDecimal(getCNYRedPacketController().getRateNotNull(currentCurrency,"USD"));
        rpmCount = detailData.getTotalNumber();
        // Adds up the receivers' raw amount strings with BigDecimal. For example "100" and "250"
        // give 350, with receivedCount 2. The sum is then passed to the controller's formatter as
        // a long.
        BigDecimal receivedValueBg = BigDecimal.ZERO;
        if (receiveInfos != null){
            receivedCount = receiveInfos.size();
            for (int i=0;i < receiveInfos.size();i++){
                SendRpmResultJsonData.CNYReceiveInfo info = receiveInfos.get(i);
                receivedValueBg = receivedValueBg.add(new BigDecimal(info.getNumber()));
            }
        }
        receivedValue = getCNYRedPacketController().formateAmoutToYuan(receivedValueBg.longValue());
        // A null total amount is treated as "0" before it is parsed to a long and formatted.
        String valueStrAll = detailData.getTotalAmount() == null ? "0" : detailData.getTotalAmount();
        rpmValue = getCNYRedPacketController().formateAmoutToYuan(Long.valueOf(valueStrAll));
        // Setting the same adapter again makes the RecyclerView drop its current rows and bind
        // them all afresh, which is how the header picks up the new details.
        listView.setAdapter(adapter);
    }
    
    /**
     * Sets the title and back button. The record button is added only when hasHistory is true;
     * when it is absent, the done_button branch below can never fire.
     */
    private void initActionBar() {
        actionBar.setTitle(LocaleController.getString("RpmDetailActionBar", R.string.RpmDetailActionBar));
        actionBar.setBackTitle(LocaleController.getString("Back", R.string.Back));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);

        ActionBarMenu menu = actionBar.createMenu();
        if (hasHistory) {
            recordItem = (TextView) menu.addRightItemView(done_button, LocaleController.getString("RpmRecord", R.string.RpmRecord));
            recordItem.setTextSize(16);
            recordItem.setTextColor(Theme.getColor("actionBarDefaultIcon"));
        }

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the action bar's back button.
                if (id == -1) {
                    finishFragment();
                }
                if (id == done_button) {
                    presentFragment(new CNYRedpacketHistoryActivity());
                }
            }
        });
    }

    /**
     * Inflates the screen layout, makes it the fragment view, and attaches a linear list backed by
     * ListAdapter. Until details arrive, the adapter shows only the header row.
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_rpm_detail, null, false);
        fragmentView = view;

        loadingView = (LoadingView)view.findViewById(R.id.loadingView);
        listView = (RecyclerListView) view.findViewById(R.id.receivedList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(layoutManager);
        adapter = new ListAdapter(context);
        listView.setAdapter(adapter);
        if (detailData != null)
           listView.setAdapter(adapter);
    }

    /**
     * On any connection-state update, a state value of 2 shows the internet-error alert, and
     * dismissing it closes the screen.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.didUpdatedConnectionState) {
            int state = getConnectionsManager().getConnectionState();
            if (state == 2) {
                showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError), new DialogInterface.OnDismissListener(){
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finishFragment();
                    }
                });
            }
        }
    }

    /**
     * Converts a seconds timestamp string, which may have a fraction, into milliseconds: for
     * example "1.5" becomes 1500. It then formats it with the localized ReceivedTime pattern. A
     * null input returns a single space, and text that cannot be parsed returns an empty string.
     */
    public static String getDateFromSeconds(String jsonTime) {
        if (jsonTime == null) {
            return " ";
        }
        String dateTxt;

        Date date = new Date();
        try {
            long l = (long) (Double.parseDouble(jsonTime) * 1000);
            date.setTime(l);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(LocaleController.getString("ReceivedTime", R.string.ReceivedTime));
        dateTxt = sdf.format(date);
        return dateTxt;
    }

    /**
     * Row 0 is the packet header (view type 0), and each later row is one receiver (view type 1).
     * Binding the header assigns the outer class's header view fields, which initViewStatus
     * depends on. The per-row view fields here are overwritten on every bind, so they only point
     * at the cell bound most recently.
     */
    class ListAdapter extends RecyclerListView.SelectionAdapter {
        private Context mContext;
        /**
         * Uid of the receiver whose row was bound last; it is used for the avatar lookup and the
         * best-luck check.
         */
        private int userId;

        private BackupImageView listHeadView;
        private TextView listName;
        private TextView listTime;
        private TextView listValue;
        private TextView listLegalValue;
        private LinearLayout rpmDetailHeaderBg;
        private LinearLayout bestLuckLayout;
        private TextView bestLuckText;
        private ImageView  bestLuckIcon;

        private View divider1;
        private View divider2;

        public ListAdapter(Context context) {
            mContext = context;
        }
        /**
         * Inflates the header layout for type 0 and the receiver-cell layout for every other type.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            View view;
            if (type == 0) {
                view = LayoutInflater.from(mContext).inflate(R.layout.rpm_detail_header_cell, viewGroup, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.rpm_detail_list_cell, viewGroup, false);
                onCreateViewHolderCount += 1;
            }
            return new RecyclerListView.Holder(view);
        }

        /**
         * Binds the header or a receiver row. Both paths look up their views again on every bind,
         * because the holders keep no view references.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder.getItemViewType() == 0) {
                View cell = viewHolder.itemView;
                // These assignments replace the outer class's header view fields, so
                // initViewStatus and the visibility logic below always act on the header cell
                // being bound.
                headView = (BackupImageView) cell.findViewById(R.id.headView);
                nameView = (TextView) cell.findViewById(R.id.nameView);
                aboutView = (TextView) cell.findViewById(R.id.aboutView);
                valueText = (TextView) cell.findViewById(R.id.valueText);
                valueType = (TextView) cell.findViewById(R.id.valueType);
                legalText = (TextView) cell.findViewById(R.id.legalText);
                receivedHintText = (TextView) cell.findViewById(R.id.receivedHintText);
                singleRpmStatusText = (TextView)cell.findViewById(R.id.singleRpmStatusText);
                groupRpmStatusText = (TextView)cell.findViewById(R.id.groupRpmStatusText);

                divider1 = cell.findViewById(R.id.divider_1);
                divider2 = cell.findViewById(R.id.divider_2);
                getValueLayout = (LinearLayout)cell.findViewById(R.id.getValueLayout);
                rpmStatusLayout = (LinearLayout)cell.findViewById(R.id.rpmStatusLayout);
                rpmDetailHeaderBg = (LinearLayout)cell.findViewById(R.id.rpmDetailHeaderBg);
                TextView hasNotBeenReceivedHint = (TextView)cell.findViewById(R.id.hasNotBeenReceivedHint);

                legalText.setVisibility(View.GONE);

                nameView.setSingleLine();
                nameView.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE"));
                nameView.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                aboutView.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                valueText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                valueType.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                legalText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                singleRpmStatusText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                groupRpmStatusText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                receivedHintText.setTextColor(Theme.getColor("key_chat_potato_rpm_received_hint"));

                rpmDetailHeaderBg.setBackground(Theme.chat_rpmDetailHeaderBg);

                divider1.setBackgroundColor(Theme.getColor("key_global_divider"));
                divider2.setBackgroundColor(Theme.getColor("key_global_divider"));
                hasNotBeenReceivedHint.setTextColor(Theme.getColor("key_global_hint_label_text_color"));

                // Both blocks start hidden, so they stay hidden while detailData is null;
                // initViewStatus shows them once details exist.
                getValueLayout.setVisibility(View.GONE);
                rpmStatusLayout.setVisibility(View.GONE);

                // The avatar and name come from the sender id, which can come from the arguments
                // before any details are loaded.
                TLRPC.User user = getMessagesController().getUser(senderId);
                AvatarDrawable avatarDrawable = new AvatarDrawable(user, true, true);
                TLRPC.FileLocation avatar = null;
                if (user != null && user.photo != null && user.photo.photo_small != null) {
                    avatar = user.photo.photo_small ;
                }
                headView.setRoundRadius(AndroidUtilities.dp(22));
                headView.setImage(avatar, "44_44", avatarDrawable);
                nameView.setText(String.format(LocaleController.getString("RpmDetailName", R.string.RpmDetailName), UserObject.getUserName(user)));
                aboutView.setText(aboutMessage);

                // Without details, the header shows only the avatar, the name and the greeting
                // from the arguments.
                if (detailData == null)
                    return;
                // From here on the header uses the loaded details: their message replaces the
                // greeting, and the amount is formatted in the packet's currency. The USD
                // equivalent is computed, but its line was hidden above.
                aboutView.setText(detailData.getMessage());
                valueText.setText(getCNYRedPacketController().formateAmoutToYuan(detailData.getAmount()));
                valueType.setText(currentCurrency);
                String amount = getCNYRedPacketController().digitalToLegalNotNull("USD", detailData.getSymbol(), String.valueOf(detailData.getAmount()));
                FileLog.d("--amount-"+amount);
                legalText.setText(String.format(LocaleController.getString("LegalValue", R.string.LegalValue), amount));
                // Received hint: a sender whose packet is not fully claimed sees the expired hint
                // when the packet is invalid and the sender has not received from it. If the
                // sender has received, the received hint is shown instead. In every other case,
                // the received hint shows only when the details say the viewer has received.
                if(detailData.getFromUid() == getUserConfig().getClientUserId()) {
                    if(!detailData.isAllReceived()) {
                        if (detailData.isInvalid() && !detailData.isReceived()){
                            receivedHintText.setVisibility(View.VISIBLE);
                            receivedHintText.setText(LocaleController.getString("expiredHint", R.string.expiredHint));
                        }else if (detailData.isReceived()) {
                            receivedHintText.setVisibility(View.VISIBLE);
                            receivedHintText.setText(LocaleController.getString("ReceivedHintText_v2", R.string.ReceivedHintText_v2));
                        }else
                            receivedHintText.setVisibility(View.GONE);
                    }else{
                        if (detailData.isReceived()) {
                            receivedHintText.setVisibility(View.VISIBLE);
                            receivedHintText.setText(LocaleController.getString("ReceivedHintText_v2", R.string.ReceivedHintText_v2));
                        }else
                            receivedHintText.setVisibility(View.GONE);
                    }
                }else{
                    if (detailData.isReceived()) {
                        receivedHintText.setVisibility(View.VISIBLE);
                        receivedHintText.setText(LocaleController.getString("ReceivedHintText_v2", R.string.ReceivedHintText_v2));
                    }else
                        receivedHintText.setVisibility(View.GONE);
                }
                // Runs after all header views are assigned, because initViewStatus sets their
                // visibility and text.
                initViewStatus();
                // The return notice is shown only to the sender, and only while the packet is not
                // fully claimed.
                if(detailData.getFromUid() == getUserConfig().getClientUserId()) {
                    if(!detailData.isAllReceived()) {
                        hasNotBeenReceivedHint.setVisibility(View.VISIBLE);
                        hasNotBeenReceivedHint.setText(LocaleController.getString("ReturnText", R.string.ReturnText));
                    }else {
                        hasNotBeenReceivedHint.setVisibility(View.GONE);
                    }
                } else {
                    hasNotBeenReceivedHint.setVisibility(View.GONE);
                }

            } else if (viewHolder.getItemViewType() == 1) {
                // Receiver rows can only exist when receiveInfos has entries, but they are still
                // skipped if details are missing.
                if (detailData == null)
                    return;
                onBindViewHolderCount += 1;

                View cell = viewHolder.itemView;

                // Position 0 is the header, so adapter position i maps to receiver i - 1.
                SendRpmResultJsonData.CNYReceiveInfo info = receiveInfos.get(i - 1);
                userId = info.getUid();

                listHeadView = (BackupImageView) cell.findViewById(R.id.listHeadView);
                listName = (TextView) cell.findViewById(R.id.listName);
                listValue = (TextView) cell.findViewById(R.id.listValue);
                listTime = (TextView) cell.findViewById(R.id.listTime);
                listLegalValue = (TextView) cell.findViewById(R.id.listLegalValue);
                bestLuckLayout = (LinearLayout)cell.findViewById(R.id.bestLuckLayout);
                bestLuckIcon = (ImageView)cell.findViewById(R.id.bestLuckIcon);
                bestLuckText = (TextView)cell.findViewById(R.id.bestLuckText);

                View divider = cell.findViewById(R.id.divider);
                divider.setBackgroundColor(Theme.getColor("key_global_divider"));

                listLegalValue.setVisibility(View.GONE);
                listName.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                listValue.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));

                listName.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                listName.setSingleLine();

                listHeadView.setRoundRadius(AndroidUtilities.dp(20));
                AvatarDrawable avatarDrawable = new AvatarDrawable();
                // The avatar image is set only when the user is known locally; for an unknown user
                // the view keeps whatever it last showed. UserObject.getUserName still receives
                // the possibly null user.
                TLRPC.User user = getMessagesController().getUser(userId);
                if (user != null) {
                    avatarDrawable.setInfo(user);
                    TLRPC.FileLocation avatar = null;
                    if (user.photo != null && user.photo.photo_small != null) {
                        avatar = user.photo.photo_small ;
                    }
                    listHeadView.setImage(avatar, "37_37", avatarDrawable);
                }

                listName.setText(UserObject.getUserName(user));
                // The raw amount string is parsed to a long, and a NumberFormatException from it
                // is not caught here. It is then shown in yuan format followed by the packet
                // currency.
                long valueLongR = Long.valueOf(info.getNumber());
                listValue.setText(String.format("%s %s", getCNYRedPacketController().formateAmoutToYuan(valueLongR), currentCurrency));
                // Time comes from getDateFromSeconds, so a missing date shows a blank and an
                // unparsable date shows nothing.
                String time = getDateFromSeconds(info.getDate());
                listTime.setText(time);
                String legalAmount = getCNYRedPacketController().digitalToLegalNotNull("USD", detailData.getSymbol(), info.getNumber());
                listLegalValue.setText(String.format("%s %s", legalAmount, "USD"));

                // Only the row whose uid matches the details' best-luck uid shows the badge; every
                // other row hides it, so recycled cells do not keep a stale badge.
                if (userId == detailData.getBestLuckUid()) {
                    bestLuckLayout.setVisibility(View.VISIBLE);
                    bestLuckText.setText(LocaleController.getString("BestLuckText",R.string.BestLuckText));
                    bestLuckIcon.setImageDrawable(Theme.icon_best_luck);
                } else {
                    bestLuckLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Always one more than the receiver count, for the header; with no list yet, only the
         * header row is counted.
         */
        @Override
        public int getItemCount() {
            if (receiveInfos == null)
                return 1;
            return receiveInfos.size() + 1;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return false;
        }

        /**
         * Position 0 is the header type, and every other position is a receiver type.
         */
        @Override
        public int getItemViewType(int position) {
            if(position == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Shows a plain alert with the app name as title and an OK button. It does nothing for null
     * text or when the fragment has no parent activity.
     */
    private void needShowAlert(String text) {
        if (text == null || getParentActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
        builder.setMessage(text);
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
        showDialog(builder.create());
    }
}
