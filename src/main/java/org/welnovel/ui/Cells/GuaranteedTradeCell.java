/*
 * Shows a guaranteed-trade payment message as a chat row: it inflates a fixed layout once, then
 * setMessageObject parses the trade details from the message media's JSON. It fills in the time,
 * the status text, two coin rows whose icons download asynchronously, the bubble side and the
 * check marks. onInterceptTouchEvent records whether a press began inside the bubble and keeps the
 * parent from stealing it. dispatchTouchEvent then either hands the gesture back to the parent
 * once the finger drifts, or after 500 ms reports a long click to ChatActivity and swallows the
 * following ACTION_UP. A plain tap either toggles row selection in action mode or opens an order
 * screen chosen by message direction.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.PcPayGuaranteedTradeInfo;
import org.welnovel.messenger.R;
import org.welnovel.messenger.qrcode.util.BitmapUtils;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.transaction.CreatorOrderActivity;
import org.welnovel.ui.transaction.ReceiverPayActivity;

public class GuaranteedTradeCell extends FrameLayout{

    private String TAG = GuaranteedTradeCell.class.getSimpleName();

    private String language = "";

    private Context mContext;

    private BaseFragment baseFragment;

    private RelativeLayout layoutMain;
    private RelativeLayout layoutBottom;
    private LinearLayout layoutTop;

    private TextView tvTime;
    private TextView tv_icon_name_2;
    private ImageView iv_icon_to;

    private RelativeLayout layout_msg_check;
    private ImageView iv_msg_check;
    private ImageView iv_msg_both_check;
    private TextView tv_icon_name;
    private TextView tv_icon_amount;
    private TextView tv_icon_amount_2;
    private TextView tv_status;
    private ImageView iv_icon_from;

    private String timeString;

    /**
     * Parsed trade info for the bound message; icon callbacks compare against it by identity to
     * drop results that arrive after the cell was rebound.
     */
    private PcPayGuaranteedTradeInfo msgInfo;
    private MessageObject messageObject;

    /**
     * Time of ACTION_DOWN; the 500 ms long-press threshold is measured from it, but only checked
     * while ACTION_MOVE events arrive.
     */
    private Long touchDownMS=0L;
    /**
     * Total absolute finger travel in pixels since ACTION_DOWN, summed from the step between each
     * pair of events, e.g. x steps of 4, 4 and 3 px give 11, which passes the 10 px limit.
     */
    private float moveX=0f;
    private float moveY=0f;

    private float downX=0;
    private float downY=0;

    /**
     * Set on each ACTION_DOWN by onInterceptTouchEvent; both the release of the parent and the
     * long press depend on it.
     */
    private boolean isTouchInLayoutMain=false;
    /**
     * Keeps the long click to one firing per gesture and marks the ACTION_UP that must be
     * consumed.
     */
    private boolean isLongClickInLayoutMain=false;

    /**
     * The fragment must already have a parent activity, because init reads resources through
     * mContext.
     */
    public GuaranteedTradeCell(BaseFragment context) {
        super(context.getParentActivity());

        mContext=context.getParentActivity();

        this.baseFragment=context;

        language= LocaleController.getInstance().getCurrentLocaleInfo().shortName;

        init();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // All cases fall through to super.dispatchTouchEvent except an ACTION_UP after a long
        // click, which returns true so the click listener never sees the release.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownMS=System.currentTimeMillis();
                downX = ev.getX();
                downY = ev.getY();
                moveX = 0;
                moveY = 0;
                isLongClickInLayoutMain=false;
                break;
            case MotionEvent.ACTION_UP:
                if (isLongClickInLayoutMain){
                    isLongClickInLayoutMain=false;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Movement is measured between successive events and added up, so slow drifting
                // still accumulates toward the threshold.
                moveX = moveX + Math.abs(x - downX);
                moveY = moveY + Math.abs(y - downY);

                // 手指移动时，更新按下的坐标
                downX = ev.getX();
                downY = ev.getY();
                // Movement past 10 px on either axis releases the parent, so a vertical drag
                // can scroll the list.
                if (moveX>10||moveY>10){
                    if (isTouchInLayoutMain)
                        requestDisallowInterceptTouchEvent(false);
                }else if (System.currentTimeMillis()-touchDownMS>500&&isTouchInLayoutMain){
                    if (!isLongClickInLayoutMain)
                        if (baseFragment!=null&&baseFragment instanceof ChatActivity) {
                            ChatActivity chatActivity = (ChatActivity) baseFragment;
                            chatActivity.itemLongClick(GuaranteedTradeCell.this, ev.getRawX(),
                                    ev.getRawY());
                            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            isLongClickInLayoutMain=true;
                        }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are passed to the hit test; the method never intercepts, it only
        // sets whether the parent may.
        if (ev.getAction()==MotionEvent.ACTION_DOWN){
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            // The assignment records the hit-test result for dispatchTouchEvent as well as
            // choosing the branch.
            if (isTouchInLayoutMain=AndroidUtilities.isTouchPointInView(layoutMain,x,y)) {
                requestDisallowInterceptTouchEvent(true);
            }else {
                requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Does nothing until setMessageObject has parsed msgInfo.
     */
    private void layoutMainClick() {
        if (msgInfo==null||mContext==null||messageObject==null)
            return;

        if (baseFragment!=null&&baseFragment instanceof ChatActivity){
            ChatActivity chatActivity = (ChatActivity) baseFragment;
            // In action mode a tap selects or deselects the row instead of opening the order.
            if (chatActivity.getActionBar().isActionModeShowed()) {
                chatActivity.processRowSelect(GuaranteedTradeCell.this, true);
                return;
            }
        }

        Bundle bundle = new Bundle();
        // msgId travels as a string, while dialogId stays a long.
        bundle.putString("msgId", String.valueOf(msgInfo.getMsgId()));
        bundle.putString("transId",msgInfo.getTransId());
        bundle.putLong("dialogId", messageObject.getDialogId());

        // Outgoing messages open the creator's order screen; incoming ones open the receiver's
        // payment screen, both with the same arguments.
        if (messageObject.messageOwner.out){
            CreatorOrderActivity routeEditActivity=new CreatorOrderActivity();
            routeEditActivity.setArguments(bundle);
            baseFragment.presentFragment(routeEditActivity);
        }else {
            ReceiverPayActivity routeEditActivity=new ReceiverPayActivity();
            routeEditActivity.setArguments(bundle);
            baseFragment.presentFragment(routeEditActivity);
        }

    }

    private void init() {

        // Inflated with a null root, so the XML root's own layout attributes are not applied;
        // addView gives it default FrameLayout parameters.
        View view=LayoutInflater.from(getContext()).inflate(R.layout.guaranteed_pay_cell,null,false);

        TextView tvType=(TextView) view.findViewById(R.id.tv_type);
        tvType.setText(LocaleController.getString("GuaranteedTrading",R.string.GuaranteedTrading));

        layoutTop =(LinearLayout) view.findViewById(com.jalvivo.mh.webapps.R.id.layout_top);
        layoutBottom =(RelativeLayout) view.findViewById(com.jalvivo.mh.webapps.R.id.layout_bottom);

        layoutMain=(RelativeLayout) view.findViewById(R.id.layout_main);
        // The click listener sits on the bubble only, matching the region tested in
        // onInterceptTouchEvent.
        layoutMain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutMainClick();
            }
        });

        layout_msg_check=(RelativeLayout) view.findViewById(R.id.layout_msg_check);

        tvTime=(TextView) view.findViewById(R.id.tv_time);

        tv_status=(TextView) view.findViewById(R.id.tv_status);

        tv_icon_name=(TextView) view.findViewById(R.id.tv_icon_name);
        tv_icon_name_2=(TextView) view.findViewById(R.id.tv_icon_name_2);
        tv_icon_amount=(TextView) view.findViewById(R.id.tv_icon_amount);
        tv_icon_amount_2=(TextView) view.findViewById(R.id.tv_icon_amount_2);

        tvTime.setTextColor(Theme.getColor("chat_inTimeText"));

        iv_icon_from=(ImageView) view.findViewById(R.id.iv_icon_from);
        iv_icon_to=(ImageView) view.findViewById(R.id.iv_icon_to);

        iv_msg_check=(ImageView) view.findViewById(R.id.iv_msg_check);
        // Both check marks start hidden; drawCheckMark decides their visibility per bound message.
        iv_msg_check.setVisibility(GONE);
        iv_msg_both_check=(ImageView) view.findViewById(R.id.iv_msg_both_check);
        iv_msg_both_check.setVisibility(GONE);

        Drawable d_check = mContext.getResources().getDrawable(R.drawable.msg_check);
        Drawable d_halfcheck = mContext.getResources().getDrawable(R.drawable.msg_halfcheck);

        // Both check drawables get the same tint; a null result is skipped, so the view keeps its
        // image from the layout.
        d_check = BitmapUtils.setDrawableColor(d_check, mContext.getResources().getColor(R.color.color83D679));

        d_halfcheck = BitmapUtils.setDrawableColor(d_halfcheck, mContext.getResources().getColor(R.color.color83D679));

        if (d_check!=null){
            iv_msg_check.setImageDrawable(d_check);
        }

        if (d_halfcheck!=null){
            iv_msg_both_check.setImageDrawable(d_halfcheck);
        }

        addView(view);
    }

    public MessageObject getMessageObject() {
        return messageObject;
    }

    public void setMessageObject(MessageObject messageObject) {
        // The reference is kept even when null, but the views keep their previous contents in that
        // case.
        this.messageObject = messageObject;

        if (messageObject==null||messageObject.messageOwner==null)
            return;

        if (messageObject.messageOwner.media!=null){
            // Precondition: media, when present, must be a PT_messageMediaPcPay or this cast
            // throws.
            PTRPC2.PT_messageMediaPcPay messageMediaPcPay = (PTRPC2.PT_messageMediaPcPay) messageObject.messageOwner.media;
            if (messageMediaPcPay.payment!=null){
                TLRPC.TL_dataJSON tl_dataJSON = messageMediaPcPay.payment.data;
                msgInfo = AndroidUtilities.gson.fromJson(tl_dataJSON.data,PcPayGuaranteedTradeInfo.class);
            }
        }

        // The date is in seconds and is widened to long before multiplying, since values such as
        // 1,700,000,000 × 1000 overflow int.
        timeString = LocaleController.getInstance().formatterDay.format(((long) messageObject.messageOwner.date) * 1000);

        tvTime.setText(timeString);

        layout_msg_check.setVisibility(messageObject.messageOwner.out?VISIBLE:GONE);

        // Must run before setMsgLayoutBg, because these methods replace layoutTop's background and
        // setMsgLayoutBg then tints the new drawable.
        if (messageObject.messageOwner.out){
            setMsgOutLayout();
        } else {
            setMsgInLayout();
        }

        setMsgLayoutBg();

        setOrderStatus();
        setCoinFrom();
        setCoinTo();

    }

    //true 滚动按下背景 false 正常背景
    public void setMsgLayoutScrollToBg(boolean scrollTo){
        // Tints layoutTop's current background in place, so the tint stays until the next call or
        // rebind; does nothing when there is no background.
        if (layoutTop.getBackground()!=null)
            BitmapUtils.setDrawableColor(layoutTop.getBackground(),
                    mContext.getResources().getColor(scrollTo?R.color.colorfd863f:R.color.colorfeb38b));
    }

    private void setMsgLayoutBg(){
        if (msgInfo==null||layoutTop.getBackground()==null)
            return;

        Drawable bg = layoutTop.getBackground();

        // Status 0 gets the darker tint and 1 to 3 the lighter one; any other value leaves the
        // drawable untinted.
        switch (msgInfo.getStatus()) {
            case 0:
                BitmapUtils.setDrawableColor(bg,
                        mContext.getResources().getColor(R.color.colorfd863f));
                //待付款背景色  #fd863f
                break;
            case 1:
            case 2:
            case 3:
                BitmapUtils.setDrawableColor(bg,
                        mContext.getResources().getColor(R.color.colorfeb38b));
                //交易成功和取消背景色 #feb38b
                break;
        }
    }

    private void setCoinFrom() {

        if (msgInfo==null)
            return;

        tv_icon_name.setText(msgInfo.getFrom_symbol());

        tv_icon_amount.setText(msgInfo.getFrom_amount());

        // The info captured here is compared on the UI thread with the current msgInfo, so a
        // recycled cell ignores a bitmap meant for an earlier binding.
        final PcPayGuaranteedTradeInfo info = msgInfo;
        // The old icon is cleared first so a reused cell never shows the previous coin while
        // downloading.
        iv_icon_from.setImageDrawable(null);

        AndroidUtilities.downloadIcon(mContext, msgInfo.getFrom_symbol_icon(), new Callback() {
            public void callback(Object... args) {
                // An empty or null result is ignored, leaving the icon blank; otherwise args[0]
                // must be a Bitmap.
                if (null == args || args.length <= 0)
                    return;

                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (info != msgInfo)
                            return;
                        iv_icon_from.setImageBitmap((Bitmap) args[0]);
                        iv_icon_from.invalidate();
                    }
                });
            }
        });

    }

    private void setCoinTo() {

        if (msgInfo==null)
            return;

        tv_icon_name_2.setText(msgInfo.getTo_symbol());

        tv_icon_amount_2.setText(msgInfo.getTo_amount());

        // Same stale-result guard as setCoinFrom, for the target coin.
        final PcPayGuaranteedTradeInfo info = msgInfo;
        iv_icon_to.setImageDrawable(null);

        AndroidUtilities.downloadIcon(mContext, msgInfo.getTo_symbol_icon(), new Callback() {
            public void callback(Object... args) {
                if (null == args || args.length <= 0)
                    return;

                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (info != msgInfo)
                            return;
                        iv_icon_to.setImageBitmap((Bitmap) args[0]);
                        iv_icon_to.invalidate();
                    }
                });
            }
        });

    }

    private void setOrderStatus() {

        if (msgInfo==null)
            return;

        String status = "";
        // Only status 0 depends on direction, choosing one of two pending strings; 2 and 3 share
        // one string, and an unknown status leaves the label empty.
        switch (msgInfo.getStatus()) {
            case 0:
                status =messageObject.messageOwner.out?LocaleController.getString("GuaranteedWaittingOtherPay",R.string.GuaranteedWaittingOtherPay):
                            LocaleController.getString("GuaranteedWaittingPay",R.string.GuaranteedWaittingPay);
                break;
            case 1:
                status = LocaleController.getString("GuaranteedTradingSuccessful",R.string.GuaranteedTradingSuccessful);
                break;
            case 2:
                status = LocaleController.getString("GuaranteedTradingCancel3",R.string.GuaranteedTradingCancel3);
                break;
            case 3:
                status = LocaleController.getString("GuaranteedTradingCancel3",R.string.GuaranteedTradingCancel3);
                break;
        }

        tv_status.setText(status);
    }

    /**
     * One check means sent but unread; two mean read. Sending or failed messages set neither flag,
     * so both check marks are hidden.
     */
    private void drawCheckMark() {
        if (messageObject == null) {
            return;
        }
        boolean drawCheck1 = false;
        boolean drawCheck2 = false;

        if (messageObject.isSending()) {
            drawCheck1 = false;
            drawCheck2 = false;
        } else if (messageObject.isSendError()) {
            drawCheck1 = false;
            drawCheck2 = false;
        } else if (messageObject.isSent()) {

            // A sent message that is no longer unread shows both marks; a sent unread one shows
            // only the single mark.
            if (!messageObject.isUnread()) {
                drawCheck1 = true;
                drawCheck2 = true;
            } else {
                drawCheck1 = true;
                drawCheck2 = false;
            }
        }

        // Both are hidden first so a reused cell drops stale marks; drawCheck2 always implies
        // drawCheck1.
        iv_msg_check.setVisibility(GONE);
        iv_msg_both_check.setVisibility(GONE);

        if (drawCheck1) {
            iv_msg_check.setVisibility(VISIBLE);
            iv_msg_both_check.setVisibility(GONE);
        }

        if (drawCheck2) {
            iv_msg_check.setVisibility(VISIBLE);
            iv_msg_both_check.setVisibility(VISIBLE);
        }

    }

    private void setMsgOutLayout() {
        layoutMain.setBackgroundResource(R.drawable.msg_out);
        layoutTop.setBackgroundResource(R.drawable.msg_out_transfer_normal);
        // The existing layout params are edited in place: the bubble goes to the right with a 5 dp
        // margin.
        if (layoutMain.getLayoutParams()!=null){
            LayoutParams layoutParams = (LayoutParams) layoutMain.getLayoutParams();
            layoutParams.gravity= Gravity.RIGHT;
            layoutParams.rightMargin= AndroidUtilities.dp(5f);
        }
        if (tvTime.getLayoutParams()!=null){
            RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) tvTime.getLayoutParams();
            // The wider 32 dp right margin on the time leaves room for the check marks.
            layoutParams.rightMargin= AndroidUtilities.dp(32f);
        }
        // Called only for outgoing messages, the only ones whose check area is visible.
        drawCheckMark();
    }

    private void setMsgInLayout() {
        layoutMain.setBackgroundResource(R.drawable.msg_in);
        layoutTop.setBackgroundResource(R.drawable.msg_in_transfer_normal);
        // Incoming bubbles sit on the left and draw no check marks, so the time needs only a 12 dp
        // margin.
        if (layoutMain.getLayoutParams()!=null){
            LayoutParams layoutParams = (LayoutParams) layoutMain.getLayoutParams();
            layoutParams.gravity= Gravity.LEFT;
            layoutParams.leftMargin= AndroidUtilities.dp(5f);
        }
        if (tvTime.getLayoutParams()!=null){
            RelativeLayout.LayoutParams layoutParams =(RelativeLayout.LayoutParams) tvTime.getLayoutParams();
            layoutParams.rightMargin= AndroidUtilities.dp(12f);
        }
    }



}
