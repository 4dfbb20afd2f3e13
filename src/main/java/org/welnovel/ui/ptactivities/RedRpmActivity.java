/*
 * Drives the form for sending a red packet in a private chat or a group, checking the amount and
 * count as they are typed against limits loaded through RedpacketController, and hands the
 * finished request to RedpacketConfirmActivity. createView builds the action bar, views and
 * listeners, then loadRpmArgs fetches the base data. Its callback runs initData, which builds the
 * currency list and calls initRpm to load rate, precision and limits for the chosen currency. The
 * two TextWatchers on the amount and count fields share those limit fields and the isLuckyRpm and
 * isChat flags; each reports a broken limit through showPrompt and noticeLayout and enables the
 * send button only when every check passes. Choosing another currency or switching between lucky
 * and common mode runs initRpm again, which clears both fields, and a reported connection change
 * to state 2 cancels the request and closes the form.
 */
package org.welnovel.ui.ptactivities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RedpacketController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.VirtualCurrencyActivity;
import org.welnovel.ui.moment.ApiConfig;
import org.welnovel.ui.myviews.LoadingView;
import org.welnovel.ui.redpacket.RedpacketConfirmActivity;
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData;
import org.welnovel.ui.redpacket.jsondata.GetRpmResultJsonData;
import org.welnovel.ui.redpacket.jsondata.SendRpmRequest;

/*
 *
 * 负责显示发红包界面
 * */
public class RedRpmActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {


    /**
     * True for a group chat: shows the count row and the lucky/common switch, and makes
     * prepareSendRpm read the packet count from countField instead of fixing it at 1.
     */
    private boolean isChat;
    /**
     * Read from the "count" argument and used only to fill the GroupCountText line under the count
     * field.
     */
    private int count;
    /**
     * chatType and id come from the arguments and are passed unchanged into the SendRpmRequest
     * built in prepareSendRpm.
     */
    private int chatType;
    private int id;

    /**
     * Menu item id of the record entry; the action bar click handler compares against it and
     * against -1 for the back arrow.
     */
    private static final int done_button = 1;
    /**
     * Starts as the "data" argument and is replaced by the getRpm result on success; initRpm does
     * nothing while it is null, and prepareSendRpm forwards it to the confirm screen as "getData".
     */
    GetRpmResultJsonData rpmBaseData;//获取红包基本信息的实体类

    /**
     * Kept from createView so the currency picker can be built later from a click listener.
     */
    private Context mContext;
    /**
     * In lucky mode the typed amount is the total shared across the packets; in common mode it is
     * the value of each packet, so totals become amount times count. Starts true, matching the
     * lucky-mode labels set in initViews.
     */
    private boolean isLuckyRpm = true;
    private int TYPE_LEGAL = -1;
    /**
     * Filled from the base data; typeArray is built from it index by index, so a wheel position
     * maps straight back to an entry here.
     */
    private ArrayList<CurrencyBalanceJsonData> currencies;

    /**
     * Wheel labels for the currencies; stays empty when no currencies arrive, and then
     * initBottomSheet does not show the picker.
     */
    private String[] typeArray = new String[]{};
    /**
     * Symbol of the currency in use; both watchers read it for formatting and prompt text, and
     * prepareSendRpm stores it back in RedpacketController.
     */
    private String currentCurrency;

    private TextView rpmPayType;
    private TextView rpmPayTypeText;
    private LinearLayout changeBtcType;
    private View promptHint;
    private TextView redTotalMoney;
    private EditText countField;
    private EditText aboutField;
    private EditText moneyField;
    private TextView countMoney;
    private Button btnRedSend;
    private LinearLayout sendRedpkgLayout;
    private ScrollView redLayout;
    private RelativeLayout moneyFieldLayout;
    private TextView redCountText;
    private LinearLayout changeTypeLayout;
    private TextView changeTypeHint;
    private TextView recordItem;
    private TextView changeRpmType;
    private TextView rpmPrompt;
    private TextView countUnit;
    private View rpmContent;
    private FrameLayout countLayout;
    private TextView groupCount;
    private TextView legalText;
    private FrameLayout rpmAboutLayout;
    /**
     * Decimal places allowed in the amount, from getPrecision in initRpm; the money watcher cuts
     * extra digits and the limit hints are rounded down to this many places.
     */
    private int afterDotlength;
    private TextView rpmHintText;
    private ImageView iconRight;
    private LoadingView loadingView;


    /**
     * Reads the chat flags and any preloaded base data from the arguments before any view exists,
     * and registers for connection state changes, which onFragmentDestroy undoes. It returns true
     * even without arguments, in which case every field keeps its default.
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        if (arguments != null) {
            isChat = arguments.getBoolean("isChat", false);
            count = arguments.getInt("count", 0);
            chatType = arguments.getInt("chatType", 0);
            id = arguments.getInt("id", 0);
            rpmBaseData = (GetRpmResultJsonData) arguments.getSerializable("data");
        }
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.didUpdatedConnectionState);
        return true;
    }

    /**
     * Posts a task 50 ms later that focuses the amount field and opens the keyboard; it is
     * scheduled at the end of every transition, whatever its direction.
     */
    @Override
    protected void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        super.onTransitionAnimationEnd(isOpen, backward);
        //请求键盘。
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                moneyField.requestFocus();
                AndroidUtilities.showKeyboard(moneyField);
            }
        }, 50);
    }

    /**
     * Shows the loading view and asks RedpacketController for the base data; views are touched
     * only inside runOnUIThread in the callback. A missing, empty or wrongly typed result keeps
     * rpmBaseData as it was and shows an error dialog that ignores touches outside it and whose OK
     * button closes the form. A good result replaces rpmBaseData and runs initData. The loading
     * view is hidden either way.
     */
    private void loadRpmArgs() {
        loadingView.setVisibility(View.VISIBLE);
        RedpacketController.getInstance().getRpm(new Callback() { //获取发红包相关数据
            @Override
            public void callback(Object... args) {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                        // These checks guard the cast in the other branch: args[0] must exist and
                        // be a GetRpmResultJsonData.
                        if (args == null || args.length <= 0 || args[0] == null || !(args[0] instanceof GetRpmResultJsonData)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                            builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
                            builder.setMessage(LocaleController.getString("InternetError", R.string.InternetError));
                            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finishFragment();
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else {
                            rpmBaseData = (GetRpmResultJsonData) args[0];
                            initData();
                        }
                        // Logged in both branches, so after a failure this shows the argument data
                        // or null.
                        FileLog.d("rpmLog---rpmArgs: " + rpmBaseData);
                    }
                });

            }
        });
    }

    /**
     * Removes the observer added in onFragmentCreate and cancels RedpacketController's pending
     * request.
     */
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.didUpdatedConnectionState);
        RedpacketController.getInstance().cancelRequest();
    }

    /**
     * Order matters: initViews must bind the view fields before initListener attaches to them, and
     * loadRpmArgs shows loadingView, so it comes last. The view is returned without waiting here
     * for the data.
     */
    @Override
    public View createView(Context context) {
        mContext = context;
        initActionBar();
        initViews(context);
        initListener();
        loadRpmArgs();
        return fragmentView;
    }

    /**
     * Builds one wheel label per currency in list order, then picks the active currency. BTC, ETH
     * and LTC get their localized names put into the CurrencyName pattern together with the
     * symbol; any other symbol fills both slots of the pattern. Nothing changes if the data or its
     * currency list is null or empty, so typeArray stays empty and the form keeps its defaults.
     */
    private void initData() {
        if (rpmBaseData == null) return;
        currencies = rpmBaseData.getCurrencys();
        if (currencies == null || currencies.size() <= 0) return;
        typeArray = new String[currencies.size()];
        for (int i = 0; i < currencies.size(); i++) {
            String coin = currencies.get(i).getSymbol();
            String value = "";
            switch (coin) {
                case "BTC":
                    value = LocaleController.getString("BTCName", R.string.BTCName);
                    coin = String.format(LocaleController.getString("CurrencyName", R.string.CurrencyName), value, coin);
                    break;
                case "ETH":
                    value = LocaleController.getString("ETHName", R.string.ETHName);
                    coin = String.format(LocaleController.getString("CurrencyName", R.string.CurrencyName), value, coin);
                    break;
                case "LTC":
                    value = LocaleController.getString("LTCName", R.string.LTCName);
                    coin = String.format(LocaleController.getString("CurrencyName", R.string.CurrencyName), value, coin);
                    break;
                default:
                    coin = String.format(LocaleController.getString("CurrencyName", R.string.CurrencyName), coin, coin);
                    break;
            }
            typeArray[i] = coin;

        }
        // prepareSendRpm stores the chosen symbol with setCurrentCurrency; this reads the
        // controller's current currency back and falls back to the first entry when it returns
        // null.
        currentCurrency = RedpacketController.getInstance().getCurrentCurrency();
        if (currentCurrency == null) currentCurrency = currencies.get(0).getSymbol();
        initRpm(currentCurrency);
    }

    /**
     * Titles the bar for group or private sending and adds a text item labelled RpmRecord.
     * Clicking it opens the home URL plus "rpm/history/" in a VirtualCurrencyActivity on KitKat or
     * newer, while older systems only get the VersionUpdate alert. The back arrow arrives as id -1
     * and closes the form.
     */
    private void initActionBar() {
        if (isChat)
            actionBar.setTitle(LocaleController.getString("SendGroupRpm", R.string.SendGroupRpm));
        else
            actionBar.setTitle(LocaleController.getString("SendRpm", R.string.SendRpm));
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        ActionBarMenu menu = actionBar.createMenu();
        recordItem = (TextView) menu.addRightItemView(done_button, LocaleController.getString("RpmRecord", R.string.RpmRecord));
        recordItem.setTextSize(16);
        recordItem.setTextColor(Theme.getColor("actionBarDefaultIcon"));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == done_button) {
                    Bundle bundle = new Bundle();
                    String url = ApiConfig.getInstance().getHomeUrl() + "rpm/history/";
                    bundle.putString("url", url);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        VirtualCurrencyActivity fragment = new VirtualCurrencyActivity(bundle);
                        presentFragment(fragment);
                    } else {
                        needShowAlert(LocaleController.getString("VersionUpdate", R.string.VersionUpdate));
                    }
                }
            }
        });
    }

    /**
     * Inflates the layout, binds every view field and applies theme colors, then shapes the form
     * for a group or a private chat. In a group the count row, the group-size line and the
     * lucky/common switch are shown with lucky-mode labels; in private chat they are hidden. The
     * send button only gets the disabled background here and setEnabled is not called, so the
     * click listener checks for empty fields on its own.
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_rpm_layout, null, false);
        fragmentView = view;

        redLayout = (ScrollView) view.findViewById(R.id.redLayout);
        rpmContent = view.findViewById(R.id.rpm_content);
        moneyFieldLayout = (RelativeLayout) view.findViewById(R.id.moneyFieldLayout);
        sendRedpkgLayout = (LinearLayout) view.findViewById(R.id.sendRekpkgLayout);
        redTotalMoney = (TextView) view.findViewById(R.id.redTotalMoney);
        countLayout = (FrameLayout) view.findViewById(R.id.redCountLayout);
        countField = (EditText) view.findViewById(R.id.redCountField);
        aboutField = (EditText) view.findViewById(R.id.redAboutField);
        moneyField = (EditText) view.findViewById(R.id.redMoneyField);
        countMoney = (TextView) view.findViewById(R.id.countMoney);
        btnRedSend = (Button) view.findViewById(R.id.btnRedSend);
        redCountText = (TextView) view.findViewById(R.id.redCountText);
        changeRpmType = (TextView) view.findViewById(R.id.changeRpmType);
        groupCount = (TextView) view.findViewById(R.id.groupCount);
        changeTypeHint = (TextView) view.findViewById(R.id.changeTypeHint);
        changeTypeLayout = (LinearLayout) view.findViewById(R.id.changeTypeLayout);
        changeBtcType = (LinearLayout) view.findViewById(R.id.changeBtcType);
        rpmPayType = (TextView) view.findViewById(R.id.rpmPayType);
        rpmPayTypeText = (TextView) view.findViewById(R.id.rpmPayTypeText);
        promptHint = view.findViewById(R.id.promptHint);
        rpmPrompt = (TextView) view.findViewById(R.id.rpmPrompt);
        countUnit = (TextView) view.findViewById(R.id.countUnit);
        rpmAboutLayout = (FrameLayout) view.findViewById(R.id.rpmAboutLayout);
        legalText = (TextView) view.findViewById(R.id.legalText);
        rpmHintText = (TextView) view.findViewById(R.id.rpmHintText);
        iconRight = (ImageView) view.findViewById(R.id.iconRight);
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);

        redLayout.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_bg_color"));
        moneyFieldLayout.setBackgroundColor(Theme.getColor("key_rpm_edit_color"));
        redTotalMoney.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        moneyField.setHintTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
        rpmPayType.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"));
        changeTypeHint.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        changeRpmType.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"));
        countLayout.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_white_color"));
        redCountText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        countUnit.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        countField.setHintTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
        groupCount.setTextColor(Theme.getColor("key_chat_potato_rpm_event_hint_color"));
        rpmAboutLayout.setBackgroundColor(Theme.getColor("key_rpm_edit_color"));
        aboutField.setHintTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
        aboutField.setTextColor(Theme.getColor("key_global_general_text_color"));
        countMoney.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        rpmPayTypeText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
        legalText.setTextColor(Theme.getColor("key_chat_potato_rpm_event_hint_color"));
        btnRedSend.setBackgroundResource(R.drawable.rpm_button_disable);
        btnRedSend.setTextColor(Theme.getColor("key_chat_potato_rpm_white_color"));
        rpmHintText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_hint_color"));
        rpmPrompt.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_prompt_color"));
        rpmPrompt.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
        iconRight.setImageDrawable(Theme.icon_arrow_right);
        // Applied after the white color set on countLayout above, so this edit color is the one
        // that shows.
        countLayout.setBackgroundColor(Theme.getColor("key_rpm_edit_color"));


        if (isChat) { //群聊
            countLayout.setVisibility(View.VISIBLE);
            groupCount.setVisibility(View.VISIBLE);
            changeTypeLayout.setVisibility(View.VISIBLE);
            redTotalMoney.setText(LocaleController.getString("RpmTotalValue", R.string.RpmTotalValue));
            changeTypeHint.setText(LocaleController.getString("CurrentLuckyType", R.string.CurrentLuckyType));
            changeRpmType.setText(LocaleController.getString("ChangeToCommon", R.string.ChangeToCommon));
            redCountText.setText(LocaleController.getString("RpmCount", R.string.RpmCount));
            countField.setHint(LocaleController.getString("EditCount", R.string.EditCount));
            countUnit.setText(LocaleController.getString("CountUnit", R.string.CountUnit));
        } else {
            redTotalMoney.setText(LocaleController.getString("RpmValue", R.string.RpmValue));
            countLayout.setVisibility(View.GONE);
            changeTypeLayout.setVisibility(View.GONE);
            groupCount.setVisibility(View.GONE);
            redTotalMoney.setText(LocaleController.getString("RpmValue", R.string.RpmValue));
        }
        moneyField.requestFocus();
        btnRedSend.setText(LocaleController.getString("SendRpmButton", R.string.SendRpmButton));
        moneyField.setHint(LocaleController.getString("EditValue", R.string.EditValue));
        aboutField.setHint(LocaleController.getString("RpmAboutHint", R.string.RpmAboutHint));
        rpmHintText.setText(LocaleController.getString("RpmHintText", R.string.RpmHintText));
        // Fills GroupCountText with the count argument; the line stays hidden outside groups.
        groupCount.setText(String.format(LocaleController.getString("GroupCountText", R.string.GroupCountText), count));
        btnRedSend.setBackgroundResource(R.drawable.rpm_button_disable);
    }

    /**
     * Resets the form for a currency and reloads everything derived from it. Clearing both fields
     * fires any TextWatchers already attached, before the new rate and limits below are loaded.
     * Rate, minimum, balance and precision come from RedpacketController; the single, group and
     * day maximums and the remaining allowance come from rpmBaseData. The maximums are compared
     * against amount times currentRate, so their hints divide by the rate and round down to
     * afterDotlength places: a single maximum of 100 at a rate of 500 with 4 places gives a
     * singleMaxHint of 0.2000.
     */
    private void initRpm(String currentCurrency) {
        if (rpmBaseData == null) return;
        FileLog.d("rpm---initrpm");
        moneyField.setText("");
        countField.setText("");
        countMoney.setText(RedpacketController.getInstance().formatStringValue(
                RedpacketController.getInstance().formatAmountNotNull(currentCurrency, "0")));
        changeLegalText(RedpacketController.getInstance().formatAmountNotNull(currentCurrency, "0"));
        afterDotlength = RedpacketController.getInstance().getPrecision(currentCurrency);
        // Caps the integer part of the typed amount at 8 digits in the money watcher.
        length = 8;
        // Parsed from the rate string; the watchers multiply every amount by this before comparing
        // it with the maximums and the remaining allowance.
        currentRate = new BigDecimal(RedpacketController.getInstance().getRateNotNull(currentCurrency, "USD"));
        // The minimum is compared with the raw amount, not with amount times rate, so its hint is
        // shown as it is.
        singleMinValue = new BigDecimal(RedpacketController.getInstance().getLimit(currentCurrency));
        currentBalance = new BigDecimal(RedpacketController.getInstance().getBalance(currentCurrency));
        singleMaxValue = new BigDecimal(rpmBaseData.getSignalLimit());
        groupMaxValue = new BigDecimal(rpmBaseData.getGroupLimit());
        dayMaxValue = new BigDecimal(rpmBaseData.getDayLimit());
        remainValue = new BigDecimal(rpmBaseData.getRemain());
        singleMinHint = singleMinValue.toString();
        singleMaxHint = singleMaxValue.divide(currentRate, afterDotlength, BigDecimal.ROUND_DOWN).toString();
        groupMaxHint = groupMaxValue.divide(currentRate, afterDotlength, BigDecimal.ROUND_DOWN).toString();
        dayMaxHint = dayMaxValue.divide(currentRate, afterDotlength, BigDecimal.ROUND_DOWN).toString();
        rpmPayType.setText(currentCurrency);
        rpmPayTypeText.setText(currentCurrency);
    }

    /**
     * Puts the value converted by digitalToLegalNotNull, for currentCurrency with "USD", into the
     * LegalValue line; every place that updates countMoney calls this with the same formatted
     * value, so the two lines stay in step. Returns without change while currentRate is null.
     */
    private void changeLegalText(String value) {
        if (currentRate == null) return;
        String legalValue = RedpacketController.getInstance().digitalToLegalNotNull("USD", currentCurrency, value);
        legalText.setText(String.format(LocaleController.getString("", R.string.LegalValue), legalValue));
    }


    /*
     * 所有监听事件在该方法中实现
     * */
    private void initListener() {
        // Tapping the empty part of the form closes the keyboard.
        rpmContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtilities.hideKeyboard(rpmContent);
            }
        });
        // Flips between lucky and common mode and relabels the total, the hint and the switch; in
        // common mode the total label becomes the single-packet value. The amount highlight is
        // cleared and initRpm empties both fields, so nothing typed under the old rules survives
        // the switch.
        changeRpmType.setOnClickListener(new View.OnClickListener() { //切换红包领取规则
            @Override
            public void onClick(View v) {
                isLuckyRpm = !isLuckyRpm;
                if (isLuckyRpm) {
                    redTotalMoney.setText(LocaleController.getString("RpmTotalValue", R.string.RpmTotalValue));
                    changeTypeHint.setText(LocaleController.getString("CurrentLuckyType", R.string.CurrentLuckyType));
                    changeRpmType.setText(LocaleController.getString("ChangeToCommon", R.string.ChangeToCommon));
                } else {
                    redTotalMoney.setText(LocaleController.getString("RpmSingleValue", R.string.RpmSingleValue));
                    changeTypeHint.setText(LocaleController.getString("CurrentCommonType", R.string.CurrentCommonType));
                    changeRpmType.setText(LocaleController.getString("ChangeToLucky", R.string.ChangeToLucky));
                }
                noticeLayout(0, false);
                initRpm(currentCurrency);

            }
        });
        // Opens the currency wheel built from typeArray.
        changeBtcType.setOnClickListener(new View.OnClickListener() { //切换红包币种
            @Override
            public void onClick(View v) {
                initBottomSheet(mContext);
            }
        });
        // An empty amount, or an empty count in a group, makes that field shake and vibrate
        // instead of sending. Limit checks are not repeated here: a breach disables the button
        // through showPrompt, and a disabled button does not receive clicks.
        btnRedSend.setOnClickListener(new View.OnClickListener() { //点击开始发红包
            @Override
            public void onClick(View v) {
                if (moneyField.getText().toString().isEmpty()) {
                    shakeView(moneyField);
                } else if (isChat && countField.getText().toString().isEmpty()) {
                    shakeView(countField);
                } else {
                    prepareSendRpm();
                }
            }
        });

        // Revalidates whenever the packet count changes, using the amount already in moneyField,
        // and refreshes the total and legal lines.
        countField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { //输入个数
                // Drops one leading zero when the text starts with two zeros: "005" becomes "05"
                // with the cursor after the first character. The setText call re-enters this
                // watcher with the shortened text.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".") && s.toString().substring(1, 2).equals("0")) {
                    countField.setText(s.subSequence(1, s.length()));
                    countField.setSelection(1);
                }

                BigDecimal countDecimal;
                // An empty count disables sending and clears the count highlight; countDecimal is
                // then zero, and the lucky branch divides by it only behind non-empty checks.
                if (TextUtils.isEmpty(countField.getText())) {
                    rpmPrompt.setVisibility(View.GONE);
                    promptHint.setVisibility(View.GONE);
                    btnRedSend.setEnabled(false);
                    btnRedSend.setBackgroundResource(R.drawable.rpm_button_disable);
                    noticeLayout(1, false);
                    countDecimal = BigDecimal.ZERO;
                } else {
                    countDecimal = new BigDecimal(countField.getText().toString());
                    // A count of 0 is treated as 1 so the per-packet divisions below never divide
                    // by zero; the zero itself is reported in afterTextChanged.
                    if (countDecimal.compareTo(new BigDecimal(0)) == 0) countDecimal = new BigDecimal(1);
                }

                BigDecimal valueDecimal;
                if (TextUtils.isEmpty(moneyField.getText())) {
                    valueDecimal = new BigDecimal(0);
                } else
                    valueDecimal = new BigDecimal(moneyField.getText().toString());
                // Amount multiplied by the rate, the form in which the maximums and the remaining
                // allowance are compared.
                BigDecimal rateValueDecimal = valueDecimal.multiply(currentRate);
                // Lucky mode, where the amount is the total. Checks run in a fixed order and only
                // the first breach is shown: remaining allowance, packet count, group total, the
                // share per packet after the rate against the single maximum, then the share in
                // coin units against the minimum. For example 0.001 split into 200 packets with 5
                // decimal places gives a share of 0.000005, below a 0.00001 minimum.
                if (isLuckyRpm) { //拼手气红包
                    // With no amount typed, only the packet count can break a limit.
                    if (valueDecimal.equals(BigDecimal.ZERO)) {
                        if (countDecimal.compareTo(rpmMaxcount) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), rpmMaxcount.toBigInteger(),
                                    currentCurrency));
                            noticeLayout(1, true);
                        } else {
                            rpmPrompt.setVisibility(View.GONE);
                            promptHint.setVisibility(View.GONE);
                            noticeLayout(1, false);
                        }
                    } else {
                        if (rateValueDecimal.compareTo(remainValue) > 0) {
                            showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
                            noticeLayout(0, true);
                        } else if (countDecimal.compareTo(rpmMaxcount) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), rpmMaxcount.toBigInteger(),
                                    currentCurrency));
                            noticeLayout(1, true);
                        } else if (rateValueDecimal.compareTo(groupMaxValue) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxTotal", R.string.PromptMaxTotal), groupMaxHint,
                                    currentCurrency));
                            noticeLayout(0, true);
                        } else if (!TextUtils.isEmpty(countField.getText())
                                && rateValueDecimal.divide(countDecimal, 3, BigDecimal.ROUND_DOWN).compareTo(singleMaxValue) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxSingle", R.string.PromptMaxSingle), singleMaxHint,
                                    currentCurrency));
                            noticeLayout(0, true);
                        } else if (!TextUtils.isEmpty(countField.getText())
                                && valueDecimal.divide(countDecimal, afterDotlength + 1, BigDecimal.ROUND_DOWN).compareTo(singleMinValue) < 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMinSingle", R.string.PromptMinSingle), singleMinHint,
                                    currentCurrency));
                            noticeLayout(0, true);
                        } else {
                            rpmPrompt.setVisibility(View.GONE);
                            promptHint.setVisibility(View.GONE);
                            btnRedSend.setEnabled(true);
                            btnRedSend.setBackgroundResource(R.drawable.rpm_button_default);
                            noticeLayout(0, false);
                            noticeLayout(1, false);
                        }
                    }
                    // In lucky mode the displayed total is the amount itself, whatever the count.
                    String value = RedpacketController.getInstance().formatAmountNotNull(currentCurrency, valueDecimal.toString());
                    countMoney.setText(RedpacketController.getInstance().formatStringValue(value));
                    changeLegalText(value);
                } else { //普通红包
                    // Unlike the lucky branch, a zero amount with an acceptable count leaves the
                    // prompt and the button as they were.
                    if (valueDecimal.equals(BigDecimal.ZERO)) {
                        if (countDecimal.compareTo(rpmMaxcount) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), rpmMaxcount.toBigInteger(),
                                    currentCurrency));
                            noticeLayout(1, true);
                        }
                    } else {
                        if (rateValueDecimal.multiply(countDecimal).compareTo(remainValue) > 0) {
                            showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
                            noticeLayout(0, true);
                        } else if (countDecimal.compareTo(rpmMaxcount) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), rpmMaxcount.toBigInteger(),
                                    currentCurrency));
                            noticeLayout(1, true);
                        } else if (rateValueDecimal.compareTo(singleMaxValue) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxSingle", R.string.PromptMaxSingle), singleMaxHint,
                                    currentCurrency));
                            noticeLayout(0, true);
                        } else if (rateValueDecimal.multiply(countDecimal).compareTo(groupMaxValue) > 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMaxTotal", R.string.PromptMaxTotal), groupMaxHint,
                                    currentCurrency));
                            noticeLayout(0, true);
                        } else if (valueDecimal.compareTo(singleMinValue) < 0) {
                            showPrompt(String.format(LocaleController.getString("PromptMinSingle", R.string.PromptMinSingle), singleMinHint,
                                    currentCurrency));
                            noticeLayout(0, true);
                        } else {
                            rpmPrompt.setVisibility(View.GONE);
                            promptHint.setVisibility(View.GONE);
                            btnRedSend.setEnabled(true);
                            btnRedSend.setBackgroundResource(R.drawable.rpm_button_default);
                            noticeLayout(0, false);
                            noticeLayout(1, false);
                        }
                    }
                    // The displayed total is amount times count: 0.5 with 4 packets gives 2.0 to
                    // format, and with an empty count countDecimal is zero so the total reads 0.
                    String value = RedpacketController.getInstance().formatAmountNotNull(currentCurrency, valueDecimal.multiply(countDecimal).toString());
                    countMoney.setText(RedpacketController.getInstance().formatStringValue(value));
                    changeLegalText(value);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(countField.getText())) {
                    btnRedSend.setEnabled(false);
                    btnRedSend.setBackgroundResource(R.drawable.rpm_button_disable);
                } else if (new BigDecimal(s.toString()).compareTo(BigDecimal.ZERO) == 0) {
                    showPrompt(LocaleController.getString("PromptZeroCount", R.string.PromptZeroCount));
                    noticeLayout(1, true);

                }
                if (s.toString().length() > 1 && s.toString().startsWith("0") && s.toString().substring(1, 2) == "0") {
                    s.delete(0, 1);
                }
            }
        });

        // Normalises the typed amount and revalidates it together with the count. Nothing happens
        // until currencies has loaded, because the currency symbol and its limits are not set
        // before then.
        moneyField.addTextChangedListener(new TextWatcher() { //输入金额
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (currencies == null || currencies.size() == 0) {
                    return;
                }

                EditText editText = moneyField;
                String money = s.toString();
                // The formatting call serves only as a probe: its result is discarded and only a
                // NumberFormatException matters, in which case the last typed character is
                // removed.
                try {
                    if (TextUtils.isEmpty(money)) {
                        RedpacketController.getInstance().formatAmountNotNull(currentCurrency, "0");
                    } else {
                        RedpacketController.getInstance().formatAmountNotNull(currentCurrency, money);
                    }
                } catch (NumberFormatException e) {
                    moneyField.setText(money.substring(0, (money.length() - 1)));
                    moneyField.setSelection(moneyField.length());
                }
                // Keeps at most length digits before the point: with 8, "123456789.5" becomes
                // "12345678.5" and "123456789" becomes "12345678", with the cursor after the
                // eighth digit. Each setText re-runs this watcher on the new text, while the rest
                // of this call carries on with the local s.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > length) {
                        s = s.toString().subSequence(0, length) + s.toString().substring(s.toString().indexOf("."));
                        editText.setText(s);
                        editText.setSelection(length);
                    }
                } else if (s.toString().length() > length) {
                    s = s.toString().subSequence(0, length);
                    editText.setText(s);
                    editText.setSelection(length);
                }

                // Cuts the fraction to afterDotlength digits: with 4 places "1.23456" is cut at
                // index 1 + 4 + 1 and becomes "1.2345".
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > afterDotlength) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + afterDotlength + 1);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
                // Same double-zero trim as in the count watcher: "007" becomes "07".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                        && !s.toString().substring(1, 2).equals(".") && s.toString().substring(1, 2).equals("0")) {
                    editText.setText(s.subSequence(1, s.length()));
                    editText.setSelection(1);
                }
                // A leading point gets a zero in front: ".5" becomes "0.5", with the cursor after
                // "0.".
                if (s.toString().startsWith(".")) {
                    editText.setText(String.format("0.%s", s.subSequence(1, s.length())));
                    editText.setSelection(2);
                }

                // Empty amount: sending is disabled, the prompt hidden and a zero total shown.
                if (TextUtils.isEmpty(moneyField.getText())) {
                    rpmPrompt.setVisibility(View.GONE);
                    promptHint.setVisibility(View.GONE);
                    btnRedSend.setEnabled(false);
                    btnRedSend.setBackgroundResource(R.drawable.rpm_button_disable);
                    noticeLayout(0, false);
                    String value = RedpacketController.getInstance().formatAmountNotNull(currentCurrency, "0");
                    countMoney.setText(RedpacketController.getInstance().formatStringValue(value));
                    changeLegalText(value);
                } else {
                    BigDecimal valueDecimal;
                    // A lone "." in this call counts as zero; the leading-point rule above has
                    // already set the field to "0." through a nested call.
                    if (s.toString().equals(".")) {
                        valueDecimal = new BigDecimal(0);
                    } else
                        valueDecimal = new BigDecimal(s.toString());
                    BigDecimal rateValueDecimal = valueDecimal.multiply(currentRate);
                    BigDecimal countDecimal;
                    // Without a count the amount is divided by 1, and the per-packet checks below
                    // are guarded by non-empty checks as well.
                    if (TextUtils.isEmpty(countField.getText())) {
                        countDecimal = new BigDecimal(1);
                    } else {
                        countDecimal = new BigDecimal(countField.getText().toString());
                        if (countDecimal.compareTo(new BigDecimal(0)) == 0) countDecimal = new BigDecimal(1);
                    }
                    // A zero amount such as "0" or "0.00" disables sending without a prompt;
                    // compareTo ignores scale, so both count as zero.
                    if (valueDecimal.compareTo(BigDecimal.ZERO) == 0) {
                        String value = RedpacketController.getInstance().formatAmountNotNull(currentCurrency, valueDecimal.toString());
                        countMoney.setText(RedpacketController.getInstance().formatStringValue(value));
                        changeLegalText(value);
                        btnRedSend.setEnabled(false);
                        btnRedSend.setBackgroundResource(R.drawable.rpm_button_disable);
                        noticeLayout(0, false);
                        rpmPrompt.setVisibility(View.GONE);
                        promptHint.setVisibility(View.GONE);
                    } else {
                        // Group chat: the mode decides whether the amount is the total or the
                        // value of each packet.
                        if (isChat) { //说明在群聊中
                            if (TextUtils.isEmpty(moneyField.getText())) {
                                rpmPrompt.setVisibility(View.GONE);
                                promptHint.setVisibility(View.GONE);
                                btnRedSend.setEnabled(false);
                                btnRedSend.setBackgroundResource(R.drawable.rpm_button_disable);
                                noticeLayout(0, false);
                            }
                            // Lucky mode in a group, where the amount is the total. Order:
                            // remaining allowance, group total, share per packet against the
                            // minimum, packet count, a literal "0" count, share per packet after
                            // the rate against the single maximum. An empty count disables sending
                            // without any prompt.
                            if (isLuckyRpm) {//说明是拼手气红包
                                String value = RedpacketController.getInstance().formatAmountNotNull(currentCurrency, valueDecimal.toString());
                                countMoney.setText(RedpacketController.getInstance().formatStringValue(value));
                                changeLegalText(value);
                                if (rateValueDecimal.compareTo(remainValue) > 0) {
                                    showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
                                    noticeLayout(0, true);
                                } else if (rateValueDecimal.compareTo(groupMaxValue) > 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMaxTotal", R.string.PromptMaxTotal), groupMaxHint,
                                            currentCurrency));
                                    noticeLayout(0, true);
                                } else if (!TextUtils.isEmpty(countField.getText())
                                        && valueDecimal.divide(countDecimal, afterDotlength + 1, BigDecimal.ROUND_DOWN).compareTo(singleMinValue) < 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMinSingle", R.string.PromptMinSingle), singleMinHint,
                                            currentCurrency));
                                    noticeLayout(0, true);
                                } else if (countDecimal.compareTo(rpmMaxcount) > 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), rpmMaxcount.toBigInteger(),
                                            currentCurrency));
                                    noticeLayout(1, true);
                                } else if (countField.getText().toString().equals("0")) {
                                    showPrompt(LocaleController.getString("PromptZeroCount", R.string.PromptZeroCount));
                                    noticeLayout(1, true);
                                } else if (!TextUtils.isEmpty(countField.getText())
                                        && rateValueDecimal.divide(countDecimal, 3, BigDecimal.ROUND_DOWN).compareTo(singleMaxValue) > 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMaxSingle", R.string.PromptMaxSingle), singleMaxHint,
                                            currentCurrency));
                                    noticeLayout(0, true);
                                } else if (TextUtils.isEmpty(countField.getText())) {
                                    rpmPrompt.setVisibility(View.GONE);
                                    promptHint.setVisibility(View.GONE);
                                    noticeLayout(0, false);
                                    btnRedSend.setEnabled(false);
                                } else {
                                    rpmPrompt.setVisibility(View.GONE);
                                    promptHint.setVisibility(View.GONE);
                                    btnRedSend.setEnabled(true);
                                    btnRedSend.setBackgroundResource(R.drawable.rpm_button_default);
                                    noticeLayout(0, false);
                                }
                            } else { //普通红包，需要与拼手气红包区分对待
                                String value;
                                BigDecimal totalValueDecimal = valueDecimal.multiply(countDecimal);
                                BigDecimal totalRateValueDecimal = totalValueDecimal.multiply(currentRate);
                                if (totalRateValueDecimal.compareTo(remainValue) > 0) {
                                    showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
                                    noticeLayout(0, true);
                                } else if (totalRateValueDecimal.compareTo(groupMaxValue) > 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMaxTotal", R.string.PromptMaxTotal), groupMaxHint,
                                            currentCurrency));
                                    noticeLayout(0, true);
                                } else if (rateValueDecimal.compareTo(singleMaxValue) > 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMaxSingle", R.string.PromptMaxSingle), singleMaxHint,
                                            currentCurrency));
                                    noticeLayout(0, true);
                                } else if (valueDecimal.compareTo(singleMinValue) < 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMinSingle", R.string.PromptMinSingle), singleMinHint,
                                            currentCurrency));
                                    noticeLayout(0, true);
                                } else if (countDecimal.compareTo(rpmMaxcount) > 0) {
                                    showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), rpmMaxcount.toBigInteger(),
                                            currentCurrency));
                                    noticeLayout(1, true);
                                } else if (countField.getText().toString().equals("0")) {
                                    showPrompt(LocaleController.getString("PromptZeroCount", R.string.PromptZeroCount));
                                    noticeLayout(1, true);
                                } else if (TextUtils.isEmpty(countField.getText())) {
                                    rpmPrompt.setVisibility(View.GONE);
                                    promptHint.setVisibility(View.GONE);
                                    btnRedSend.setEnabled(false);
                                } else {
                                    rpmPrompt.setVisibility(View.GONE);
                                    promptHint.setVisibility(View.GONE);
                                    btnRedSend.setEnabled(true);
                                    btnRedSend.setBackgroundResource(R.drawable.rpm_button_default);
                                    noticeLayout(0, false);
                                }
                                value = RedpacketController.getInstance().formatAmountNotNull(currentCurrency, totalValueDecimal.toString());
                                countMoney.setText(RedpacketController.getInstance().formatStringValue(value));
                                changeLegalText(value);
                            }

                        } else { //说明在私聊中
                            String value;
                            if (rateValueDecimal.compareTo(singleMaxValue) > 0) {
                                showPrompt(String.format(LocaleController.getString("PromptMaxSingle", R.string.PromptMaxSingle), singleMaxHint,
                                        currentCurrency));
                                noticeLayout(0, true);
                            } else if (valueDecimal.compareTo(singleMinValue) < 0) {
                                showPrompt(String.format(LocaleController.getString("PromptMinSingle", R.string.PromptMinSingle), singleMinHint,
                                        currentCurrency));
                                noticeLayout(0, true);
                            } else if (rateValueDecimal.compareTo(remainValue) > 0) {
                                showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax));
                                noticeLayout(0, true);
                            } else {
                                rpmPrompt.setVisibility(View.GONE);
                                promptHint.setVisibility(View.GONE);
                                btnRedSend.setEnabled(true);
                                btnRedSend.setBackgroundResource(R.drawable.rpm_button_default);
                                noticeLayout(0, false);
                            }
                            value = RedpacketController.getInstance().formatAmountNotNull(currentCurrency, valueDecimal.toString());
                            countMoney.setText(RedpacketController.getInstance().formatStringValue(value));
                            changeLegalText(value);

                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //红包金额数字变红
    private void noticeLayout(int i, boolean notice) {
        // Colors a row to flag or clear a breach: i of 0 means the amount row and its label, any
        // other value the count row with its label and unit. notice true uses the highlight color
        // and false restores the default text color. It never touches the prompt or the button;
        // showPrompt handles those.
        if (notice) {
            if (i == 0) {
                redTotalMoney.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
                moneyField.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
            } else {
                redCountText.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
                countUnit.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
                countField.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"));
            }

        } else {
            if (i == 0) {
                redTotalMoney.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                redTotalMoney.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                moneyField.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
            } else {
                redCountText.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                countUnit.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
                countField.setTextColor(Theme.getColor("key_chat_potato_rpm_default_text_color"));
            }

        }
    }

    /**
     * Defaults used until initRpm replaces them from RedpacketController and rpmBaseData; the
     * maximums and the remaining allowance are compared with amounts already multiplied by
     * currentRate, the minimum with the raw amount.
     */
    private BigDecimal singleMinValue = new BigDecimal(0.00001);
    private BigDecimal singleMaxValue = new BigDecimal(100);
    /**
     * Limit texts shown inside the prompts, built in initRpm in the chosen currency.
     */
    private String singleMinHint;
    private String singleMaxHint;

    private BigDecimal dayMaxValue = new BigDecimal(30000);
    private String dayMaxHint;
    /**
     * The allowance the PromptDayMax checks compare against; dayMaxValue only feeds dayMaxHint.
     */
    private BigDecimal remainValue = new BigDecimal(1000);
    private BigDecimal currentBalance;

    private BigDecimal groupMaxValue = new BigDecimal(3000);
    private String groupMaxHint;

    /**
     * Highest packet count; nothing in this class reassigns it, and its whole-number part is shown
     * in PromptMaxCount.
     */
    private BigDecimal rpmMaxcount = new BigDecimal(200);


    /**
     * Maximum digits before the decimal point in the amount, 0 until initRpm sets it.
     */
    private int length;
    /**
     * Factor applied to every amount before comparing it with the maximums; replaced in initRpm.
     */
    private BigDecimal currentRate = new BigDecimal(500);

    /**
     * Single path for reporting a breach: shows the message and its hint view and disables
     * sending, so the button comes back on only when a watcher reaches its all-clear branch.
     */
    private void showPrompt(String s) {
        rpmPrompt.setVisibility(View.VISIBLE);
        promptHint.setVisibility(View.VISIBLE);
        rpmPrompt.setText(s);
        btnRedSend.setEnabled(false);
        btnRedSend.setBackgroundResource(R.drawable.rpm_button_disable);
    }

    //选择红包币种时弹出底部选中框
    private void initBottomSheet(Context context) {
        // Builds the currency wheel from typeArray with three rows visible and preselects the
        // current currency; the sheet is shown only when typeArray has entries. Done maps the
        // wheel index back to currencies, which shares its order, and initRpm then resets the form
        // for the new currency.
        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        View pickerView = LayoutInflater.from(context).inflate(R.layout.rpm_paytype_picker_layout, null);
        final BottomSheet picker = builder.setCustomView(pickerView).create();
        WheelView typeView = (WheelView) pickerView.findViewById(R.id.rpmPayTypeView);
        TextView changeDone = (TextView) pickerView.findViewById(R.id.sheet_done);
        if (typeArray != null && typeArray.length > 0) {
            ArrayWheelAdapter<String> pickerAdapter = new ArrayWheelAdapter<String>(context, typeArray, R.layout.item_text_layout_01, R.id.id_tv);
            typeView.setWheelBackground(R.color.rpm_bg);
            typeView.setViewAdapter(pickerAdapter);
            String defaultName = currentCurrency;
            setWheelViewCurrentPosition(typeView, typeArray, defaultName);
            typeView.setVisibleItems(3);
            picker.show();
        }
        WheelView finalTypeView = typeView;
        changeDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = finalTypeView.getCurrentItem();
                currentCurrency = currencies.get(position).getSymbol();
                initRpm(currentCurrency);
                picker.dismiss();
            }
        });
    }

    /**
     * Selects the row whose label contains defaultName; every match moves the wheel, so when
     * several labels contain the symbol the last of them wins.
     */
    private void setWheelViewCurrentPosition(WheelView typeView, String[] typeArray, String defaultName) {
        if (TextUtils.isEmpty(defaultName) || typeView == null || typeArray == null) return;
        for (int i = 0; i < typeArray.length; i++) {
            if (typeArray[i].contains(defaultName)) {
                typeView.setCurrentItem(i);
            }
        }
    }

    /**
     * Builds the send request from the form and opens RedpacketConfirmActivity with it as
     * "sendData" and the base data as "getData", handing this fragment to it. The amount sent is
     * the formatted total shown in countMoney, not the raw field text. A group send uses 3 for
     * lucky and 2 for common with the count from countField; a private send uses 1 with a count of
     * 1. The currency is stored in RedpacketController before the request is built.
     */
    private void prepareSendRpm() { //开始组合请求参数
        SendRpmRequest data;
        String amount = countMoney.getText().toString();
        String about;
        int IsLucky;
        String name = UserConfig.getCurrentUser().first_name;
        int number;
        RedpacketController.getInstance().setCurrentCurrency(currentCurrency);
        if (isChat) {
            if (isLuckyRpm) {
                IsLucky = 3;
            } else
                IsLucky = 2;
            // A count that is not a plain integer, such as "1.5", shows RedpacketCountError and
            // stops the send.
            try {
                number = Integer.parseInt(countField.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                AndroidUtilities.toast(LocaleController.getString("RedpacketCountError", R.string.RedpacketCountError));
                return;
            }
        } else {
            IsLucky = 1;
            number = 1;
        }
        // An empty or blank message falls back to the RpmAboutHint text.
        if (TextUtils.isEmpty(aboutField.getText())) {
            about = LocaleController.getString("RpmAboutHint", R.string.RpmAboutHint);
        } else if (TextUtils.isEmpty(aboutField.getText().toString().trim())) {
            about = LocaleController.getString("RpmAboutHint", R.string.RpmAboutHint);
        } else about = aboutField.getText().toString();
        data = new SendRpmRequest("", about, id, chatType, amount, number, IsLucky, currentCurrency, name, null, 0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sendData", data);
        bundle.putSerializable("getData", rpmBaseData);
        RedpacketConfirmActivity fragment = new RedpacketConfirmActivity();
        fragment.setRedRpmActivity(this);
        fragment.setArguments(bundle);
        presentFragment(fragment);
    }

    /**
     * Vibrates for 200 ms and shakes the field to point at what is missing.
     */
    private void shakeView(EditText editText) {
        Vibrator vv = (Vibrator) getParentActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vv.vibrate(200);
        AndroidUtilities.shakeView(editText, 2, 0);
    }

    /**
     * Shows a plain alert with an OK button; does nothing without text or a parent activity.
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

    @Override
    public void didReceivedNotification(int id, Object... args) {
        // Only didUpdatedConnectionState is handled: when the connection manager reports state 2
        // the pending request is cancelled and an InternetError dialog is shown on the UI thread,
        // and dismissing it closes the form.
        if (id == NotificationCenter.didUpdatedConnectionState) { // 网络状态
            if (ConnectionsManager.getInstance().getConnectionState() == 2) {
                RedpacketController.getInstance().cancelRequest();
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finishFragment();
                            }
                        });
                    }
                });
            }
        }
    }
}
