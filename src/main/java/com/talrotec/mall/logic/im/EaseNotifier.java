/*
 * Raises local alerts for incoming chat messages. vibrateAndPlayTone gives a throttled vibration
 * and the default notification sound, and onNewMsg posts one status-bar notification whose texts,
 * icon and tap intent come from an optional EaseNotificationInfoProvider, with app-level defaults
 * when the provider is missing or returns null or 0. init must run before either method, because
 * both read the stored application context.
 */
package com.talrotec.mall.logic.im;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talrotec.mall.R;

import java.util.Map;

/**
 * 新消息提醒：提示音、震动和状态栏通知
 */
public class EaseNotifier {
    /**
     * Serves as both the notification id and the PendingIntent request code, so each new message
     * replaces the previous notification instead of adding one.
     */
    private static final int NOTIFY_ID = 341;

    /**
     * Created on first use and reused; it stays package-visible, and a RingtoneStopper is started
     * with this notifier after each play.
     */
    Ringtone ringtone;
    private Context context;
    /**
     * Time of the last alert, used to throttle vibrateAndPlayTone.
     */
    private long lastNotifyTime;
    private EaseNotificationInfoProvider notificationInfoProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.notificationInfoProvider = provider;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider provider) {
        this.emojiconInfoProvider = provider;
    }

    /**
     * 震动并播放提示音，1秒内只提醒一次，静音模式下不提醒
     */
    public void vibrateAndPlayTone(EMMessage message) {
        // For example, calls at t=1000 and t=1500 ms give one alert, because the second is within
        // 1000 ms. The time is stored before the silent-mode check, so silent calls also restart
        // the window.
        if (System.currentTimeMillis() - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = System.currentTimeMillis();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{0, 180, 80, 120}, -1);
        if (ringtone == null) {
            ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        // A tone that is still playing is not restarted, and a device with no default sound
        // returns a null ringtone and plays nothing.
        if (ringtone != null && !ringtone.isPlaying()) {
            ringtone.play();
            new RingtoneStopper(this).start();
        }
    }

    /**
     * 在状态栏显示新消息通知
     */
    public void onNewMsg(EMMessage message) {
        EaseNotificationInfoProvider provider = notificationInfoProvider;
        String appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        // Only text messages give a preview; other bodies leave the ticker as "sender: ".
        String text = message.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
        String sender = provider == null ? null : provider.getDisplayedText(message);
        // Counts the conversations with unread messages. For example, two conversations with 3 and
        // 1 unread give fromUsers 2, and messageNum is the SDK's total unread count.
        int fromUsers = 0;
        for (Map.Entry<String, EMConversation> entry : EMClient.getInstance().chatManager().getAllConversations().entrySet()) {
            if (entry.getValue().getUnreadMsgCount() > 0) {
                fromUsers++;
            }
        }
        int messageNum = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        String title = provider == null ? null : provider.getTitle(message);
        String content = provider == null ? null : provider.getLatestText(message, fromUsers, messageNum);
        int icon = provider == null ? 0 : provider.getSmallIcon(message);
        Intent intent = provider == null ? null : provider.getLaunchIntent(message);
        // With no intent from the provider, tapping the notification opens the app's launcher
        // activity.
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setTicker((sender != null ? sender : appName) + ": " + text)
                .setContentTitle(title != null ? title : appName)
                .setContentText(content != null ? content : context.getString(R.string.im_notify_content, fromUsers, messageNum))
                .setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, builder.build());
    }

    /**
     * 通知内容提供者
     */
    public interface EaseNotificationInfoProvider {
        /**
         * Sender text for the ticker; null falls back to the app name.
         */
        String getDisplayedText(EMMessage message);

        /**
         * Content line, given the unread conversation and message counts; null uses the
         * im_notify_content string.
         */
        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        /**
         * Returning 0 uses the app icon.
         */
        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    /**
     * 表情信息提供者
     */
    public interface EaseEmojiconInfoProvider {
        /**
         * Maps an emoji identity code to its emoji info.
         */
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);

        Map<String, Object> getTextEmojiconMapping();
    }
}
