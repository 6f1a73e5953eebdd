/*
 * Keeps one lazily created helper that posts a single notification opening a given activity, and
 * can cancel it. setNotiType fetches the notification manager and always posts with id 0, so each
 * new notification replaces the previous one. dissmissNotifyCation has an effect only after
 * setNotiType has run at least once.
 */
package com.valnotia.efun.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.valnotia.efun.R;

public class NotificationHelper {

	Context context;
	NotificationManager notificationManager;
	private static NotificationHelper instance = null;

	/**
	 * The context passed on the first call is kept for the helper's lifetime; contexts passed
	 * later are ignored.
	 */
	public static NotificationHelper getInstance(Context context) {
		if (instance == null)
			instance = new NotificationHelper(context);
		return instance;
	}

	private NotificationHelper(Context context) {
		this.context = context;

	}

	public void setNotiType(String id, String title, String content,
			int iconId, Class activityClass) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent intent = new Intent(context, activityClass);
		intent.putExtra("title", title);
		intent.putExtra("settingid", id);
		// The opened activity receives the title and id as the "title" and "settingid" extras.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, 0);

		// iconId is only appended to the title in parentheses; both icons are always the launcher
		// mipmap.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.mipmap.ic_launcher)

				.setLargeIcon(
						BitmapFactory.decodeResource(context.getResources(),
								 R.mipmap.ic_launcher))

				.setTicker(title).setAutoCancel(true)
				.setWhen(System.currentTimeMillis())
				.setContentTitle(title + "   ("+iconId+")").setContentText(content).setContentIntent(pendingIntent)
				.build();
		notification.defaults = Notification.DEFAULT_VIBRATE;
		notificationManager.notify(0, notification);

	}

	public void dissmissNotifyCation() {

		if (notificationManager != null) {
			notificationManager.cancel(0);
		}
	}

}
