/*
 * Handles push broadcasts from the JPush SDK by branching on the intent action. A received
 * notification becomes a PushMsgEntity whose tag and ids come from the JSON in EXTRA_EXTRA. That
 * entity is appended to the shared MyConstant.push_msg_list and announced with a
 * com.galmelio.push_msg broadcast. An opened notification sets MyConstant.isFromPublish and starts
 * LoginActivity or HomePageActivity, passing the alert text as jpush_message. The other methods
 * queue a NotifyDataBase insert, build a NotifyDataBase from JSON, or post a system notification;
 * onReceive calls none of them.
 */
package com.galmelio.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.galmelio.HomePageActivity;
import com.galmelio.R;
import com.galmelio.constant.MyConstant;
import com.galmelio.entity.Notify;
import com.galmelio.entity.NotifyDataBase;
import com.galmelio.entity.PushMsgEntity;
import com.galmelio.runnable.NotifInDatabase;
import com.galmelio.task.MsgPushParseTask;
import com.galmelio.ui.LoginActivity;
import com.galmelio.utils.BaseApplication;
import com.galmelio.utils.CommonUtil;
import com.galmelio.utils.CommontUtils;
import com.galmelio.utils.ThreadPoolManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @Description:消息推送接收类
 */

public class PushMsgReceive extends BroadcastReceiver {

    /**
     * Serves as both the PendingIntent request code and the notification id in showNotification,
     * so each notification posted there replaces the previous one.
     */
    private static int MOOD_NOTIFICATIONS = 0;
    NotificationManager mNM;

    public PushMsgReceive() {

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // When CommontUtils.isBackground returns true for the app package, every JPush
            // notification is cleared from the tray; the message is still recorded below.
            if (CommontUtils.isBackground(context,
                    "com.galmelio")) {
                JPushInterface.clearAllNotifications(context);
            }
            // Whenever checkList rejects the shared list, it is replaced by a new empty one, so
            // the add below always has a list to go into.
            if (!CommontUtils.checkList(MyConstant.push_msg_list)) {

                MyConstant.push_msg_list = new ArrayList<PushMsgEntity>();
            }

            PushMsgEntity msgEntity = new PushMsgEntity();

            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            msgEntity.setMsgContent(message);

            String msgTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            msgEntity.setMsgTitle(msgTitle);

            String contect = bundle.getString(JPushInterface.EXTRA_EXTRA);

            if (CommontUtils.checkString(contect)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(contect);
                    if (jsonObject != null) {
                        // getString throws when a key is absent, and Integer.valueOf throws on
                        // non-numeric text; both land in the catch, which sets tag -1. Fields set
                        // before the failure stay set. For {"t":"0","p":"12"} the entity keeps
                        // productId "12" but ends with tag -1, because "g" is missing.
                        String value = jsonObject.getString("t");

                        if (!CommontUtils.checkString(value)) {

                            msgEntity.setTag(-1);
                        } else {
                            // Tag values: 0 reads product id p, gift flag g and shop id a; 1 reads
                            // shop id a; 2 reads subject id s; any other number gives -1. For
                            // example {"t":"2","s":"7"} yields tag 2 and subject id 7.
                            switch (Integer.valueOf(value)) {

                                case 0:
                                    msgEntity.setTag(0);

                                    msgEntity.setProductId(jsonObject.getString("p"));
                                    msgEntity.setIsGift(Integer.valueOf(jsonObject
                                            .getString("g")));
                                    msgEntity.setAppShopId(jsonObject
                                            .getString("a"));

                                    break;
                                case 1:
                                    msgEntity.setTag(1);
                                    msgEntity.setAppShopId(jsonObject
                                            .getString("a"));

                                    break;
                                case 2:
                                    msgEntity.setTag(2);

                                    msgEntity.setSubjectId(Integer
                                            .valueOf(jsonObject
                                                    .getString("s")));
                                    break;

                                default:
                                    msgEntity.setTag(-1);
                                    break;
                            }
                        }

                    } else {
                        msgEntity.setTag(-1);
                    }

                } catch (Exception e) {
                    msgEntity.setTag(-1);
                }

            } else {
                msgEntity.setTag(-1);

            }
            // The entity is added before the broadcast, so receivers of com.galmelio.push_msg
            // already find it in the list.
            MyConstant.push_msg_list.add(msgEntity);
            context.sendBroadcast(new Intent("com.galmelio.push_msg"));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED
                .equals(intent.getAction())) {
            // An opened notification first clears the tray and raises the shared isFromPublish
            // flag, then chooses which screen to open.
            JPushInterface.clearAllNotifications(context);
            MyConstant.isFromPublish = true;
            String title = bundle
                    .getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);

            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            SharedPreferences preferences = CommonUtil
                    .LocalSharedPreferences(BaseApplication
                            .getInstance());

            String pass;
            // The password defaults to "" when absent; when checkString rejects it the alert goes
            // to LoginActivity, otherwise to HomePageActivity.
            pass = preferences.getString("passWord", "");
            if (!CommontUtils.checkString(pass)) {
                Intent intent2 = new Intent(context, LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // Activity, and starting an activity from a non-Activity context needs it.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("jpush_message", message);
                context.startActivity(intent2);
            } else {

                String types = preferences.getString("AppShopType", "");

                Intent intent2 = new Intent(context, HomePageActivity.class);

                if (intent2 != null) {
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("jpush_message", message);
                    context.startActivity(intent2);
                }

            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        } else {
        }

    }

    /**
     * Wraps the item in a NotifInDatabase task, queues it on the shared ThreadPoolManager and
     * returns without waiting for it to run.
     */
    public void InsertDB(NotifyDataBase item) {
        NotifInDatabase noteDb = new NotifInDatabase(item);
        ThreadPoolManager poolManager = ThreadPoolManager.getInstance();
        poolManager.addTask(noteDb);
    }

    /**
     * Parses the JSON through MsgPushParseTask and copies id, title, text, begin and end times,
     * image URL and tag name into a new NotifyDataBase. It adds ShopNo from shared preferences (""
     * when absent) and status 0.
     */
    public NotifyDataBase ParseJson(String backjson) {

        MsgPushParseTask msgP = new MsgPushParseTask();

        Notify notifyEntity = msgP.getBaseParseentity(backjson);

        NotifyDataBase Noteitem = new NotifyDataBase();
        Noteitem.setNotifiID(notifyEntity.getNotifiID());
        Noteitem.setNotifiTitle(notifyEntity.getNotifiTitle());
        Noteitem.setNotifiText(notifyEntity.getNotifiText());
        Noteitem.setBeginTime(notifyEntity.getBeginTime());
        Noteitem.setEndTime(notifyEntity.getEndTime());
        Noteitem.setShopNo(CommonUtil.getSharedPreferences().getString("ShopNo", ""));
        Noteitem.setStatus(0);
        Noteitem.setImgUrl(notifyEntity.getImgUrl());
        Noteitem.setTagName(notifyEntity.getTagName());
        return Noteitem;
    }

    /**
     * Reads myKey from the extras JSON with optString, which returns an empty string instead of
     * throwing when the key is absent; a parse failure returns quietly.
     */
    private void openNotification(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject object = new JSONObject(extras);
            String myValue = object.optString("myKey");
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Posts a self-cancelling notification with the item's title and text, default sound and
     * vibration; tapping it sends a com.goods2688.messageBroadcastReceiver broadcast.
     * FLAG_UPDATE_CURRENT reuses one PendingIntent per request code and refreshes its extras.
     */
    private void showNotification(Context context, NotifyDataBase dataBases) {
        long when = System.currentTimeMillis();
        Notification messagenotification = new Notification(R.drawable.mdb_2688, null, when);
        messagenotification.flags = Notification.FLAG_AUTO_CANCEL;
        messagenotification.defaults = Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE;

        Intent messageintent = new Intent("com.goods2688.messageBroadcastReceiver");

        PendingIntent mymessagependingintent = PendingIntent.getBroadcast(context, MOOD_NOTIFICATIONS,
                messageintent, PendingIntent.FLAG_UPDATE_CURRENT);
        messagenotification.setLatestEventInfo(context, dataBases.getNotifiTitle(), dataBases.getNotifiText(),
                mymessagependingintent);
        mNM.notify(MOOD_NOTIFICATIONS, messagenotification);
    }

}
