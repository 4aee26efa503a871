/*
 * Schedules and shows the game's reminder notifications. add works out a wake-up time near 19:00
 * some days ahead, taken from days[id], and sets an alarm whose broadcast carries id back to this
 * receiver. onReceive picks a message from text by that id and posts a notification that opens
 * PlaneSimulatorActivity, using a channel on Android O and later. cancelAll clears posted
 * notifications and cancels each scheduled alarm by rebuilding the same PendingIntent through
 * makePendingIntent. text and days are static tables read with the same id.
 */
package com.qualatia.planesimulator;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class MyReceiver extends BroadcastReceiver {
	public MyReceiver() {
	}

	/**
	 * Channel id and user-visible channel name, registered on Android O and later before each
	 * notification is posted.
	 */
	String channelID = "Plane_channel_01";
	String channelName = "PlaneSimulatorChannelName";

	/**
	 * Accent color, parsed with Color.parseColor, for notifications on Lollipop and later.
	 */
	String ColorStr = "#0261ef";

	/**
	 * The notification id is the alarm's id extra, so a second reminder with the same id replaces
	 * the earlier notification instead of adding another.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Android O and later need a channel for every notification, so the channel is created
		// before the builder uses its id.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(channelID,
					channelName, NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(channel);

			Notification.Builder notification = new Notification.Builder(
					context, channelID);

			PendingIntent pendingIntent;
			Intent gameIntent = new Intent(context, PlaneSimulatorActivity.class);
			// Android S and later require FLAG_IMMUTABLE; all reminders share request code 0 and
			// the same intent, so they share one PendingIntent whose contents are updated in
			// place.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				pendingIntent = PendingIntent.getActivity(context, 0, gameIntent,
						PendingIntent.FLAG_IMMUTABLE
								| PendingIntent.FLAG_UPDATE_CURRENT);
			} else {
				pendingIntent = PendingIntent.getActivity(context, 0, gameIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			}
			// add() sends its index, so ids arrive as 0 to 5; any id outside 0..4 shows the last
			// message.
			int id = intent.getIntExtra("id", 0);
			String title = context.getResources().getString(R.string.game_name);
			// The last message is the fallback, and a valid id then overrides it.
			String text_str = text[text.length - 1];
			if (id >= 0 && id < text.length) {
				text_str = text[id];
			}

			notification.setSmallIcon(R.mipmap.app_icon_mipmap)
					.setLargeIcon(
							BitmapFactory.decodeResource(
									context.getResources(),
									R.mipmap.ic_launcher))
					.setContentIntent(pendingIntent).setContentTitle(title)
					.setContentText(text_str)
					.setColor(Color.parseColor(ColorStr));
			notificationManager.notify(id, notification.build());
			Log.i("Notification_111", "onReceive" + text_str);
		} else {
			NotificationCompat.Builder notification = new NotificationCompat.Builder(
					context);
			PendingIntent pendingIntent;
			Intent gameIntent = new Intent(context, PlaneSimulatorActivity.class);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				pendingIntent = PendingIntent.getActivity(context, 0, gameIntent,
						PendingIntent.FLAG_IMMUTABLE
								| PendingIntent.FLAG_UPDATE_CURRENT);
			} else {
				pendingIntent = PendingIntent.getActivity(context, 0, gameIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			}
			int id = intent.getIntExtra("id", 0);
			String title = context.getResources().getString(R.string.game_name);
			String text_str = text[text.length - 1];
			if (id >= 0 && id < text.length) {
				text_str = text[id];
			}
			// Below Lollipop only the small icon, content intent, title and text are set; the
			// large icon and color are left out.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				notification
						.setSmallIcon(R.mipmap.app_icon_mipmap)
						.setLargeIcon(
								BitmapFactory.decodeResource(
										context.getResources(),
										R.mipmap.ic_launcher))
						.setContentIntent(pendingIntent)
						.setContentTitle(title).setContentText(text_str)
						.setColor(Color.parseColor(ColorStr));
				notificationManager.notify(id, notification.build());
			} else {
				notification.setSmallIcon(R.mipmap.ic_launcher)
						.setContentIntent(pendingIntent)
						.setContentTitle(title).setContentText(text_str);
				notificationManager.notify(id, notification.build());
			}
			Log.i("Notification_111", "onReceive" + text_str);
		}

	}

	/**
	 * Sets one reminder alarm for id. For example, with id 2 at 10:00, days[2] is 2 and addon is
	 * 0, so the alarm fires 19 + 48 = 67 hours after today's midnight plus 0 to 29 random minutes,
	 * which is 19:00 to 19:29 two days later. An id of 6 or more makes days[id] throw, and the
	 * exception is caught and printed.
	 */
	public static void add(Context context, int id) {
		try {
			Random rnd = new Random();

			long today = todayZero();

			AlarmManager alarm = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);

			Calendar c = Calendar.getInstance();
			// Calendar.HOUR runs 0 to 11, so 12 is added after noon to give a 0 to 23 hour; for
			// example, 3 PM gives 15.
			int ap = c.get(Calendar.AM_PM);
			int curhour = 0;
			if (ap == Calendar.AM)
				curhour = c.get(Calendar.HOUR);
			else
				curhour = c.get(Calendar.HOUR) + 12;
			// after 19:00 the reminder moves to the next day
			boolean nextDay = curhour >= 19;
			int addon = nextDay ? 1 : 0;
			Log.i("Notification_curtime", "" + curhour);
			// The hour product is computed as an int before it is added to the long. With days at
			// most 13 and addon 1 it peaks at 355 h × 3,600,000 = 1,278,000,000 ms, which stays
			// within int range.
			long t = today + (19 + 24 * (days[id] + addon)) * 60 * 60 * 1000
					+ rnd.nextInt(30) * 60 * 1000;

			// The action and the request code id must match what makePendingIntent builds, or
			// cancelAll will not find this alarm.
			Intent intent = new Intent(context, MyReceiver.class).setAction(
					PlaneSimulatorActivity.class.getName()).putExtra("id",
					id);

			PendingIntent pi;
			// Calling add again with the same id yields an equal PendingIntent, and AlarmManager
			// replaces the earlier alarm instead of adding another.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				pi = PendingIntent.getBroadcast(context, id, intent,
						PendingIntent.FLAG_IMMUTABLE
								| PendingIntent.FLAG_UPDATE_CURRENT);
			} else {
				pi = PendingIntent.getBroadcast(context, id, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);
			}

			// RTC_WAKEUP measures t in wall-clock time and wakes the device; on newer Android
			// versions set may deliver the alarm later than t.
			alarm.set(AlarmManager.RTC_WAKEUP, t, pi);
			Log.i("Notification_add", "send notify id=" + id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes every posted notification of the app, then cancels the alarms for ids 0 to
	 * days.length - 1.
	 */
	public static void cancelAll(Context context) {
		try {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
			AlarmManager alarm = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// Extras are ignored when PendingIntents are matched, so request code id with the same
			// action finds the alarm set by add.
			for (int id = 0; id < days.length; id++) {
				// FLAG_CANCEL_CURRENT cancels the existing PendingIntent for this id as it is
				// rebuilt.
				alarm.cancel(makePendingIntent(context, id,
						PendingIntent.FLAG_CANCEL_CURRENT));
				Log.i("Notification_cancel", "cancel notify id=" + id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the same broadcast PendingIntent that add uses for id and adds FLAG_IMMUTABLE to the
	 * caller's flag on Android S and later.
	 */
	public static PendingIntent makePendingIntent(Context context, int id, int flag) {
		PendingIntent pi;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pi = PendingIntent
					.getBroadcast(
							context,
							id,
							new Intent(context, MyReceiver.class)
									.setAction(
											PlaneSimulatorActivity.class
													.getName()).putExtra("id",
											id),
							flag | PendingIntent.FLAG_IMMUTABLE);
		} else {
			pi = PendingIntent
					.getBroadcast(
							context,
							id,
							new Intent(context, MyReceiver.class)
									.setAction(
											PlaneSimulatorActivity.class
													.getName()).putExtra("id",
											id), flag);
		}
		return pi;
	}

	/**
	 * Reminder messages, indexed by the same id that is used for days.
	 */
	public static String[] text = {
			"Your energy is full, don't waste it!",
			"Captain!Daily reward is here!",
			"Captain!Passengers are waiting to take off.",
			"Maintenance completed!", "Special promotion is near the end." };
	
	/**
	 * Day offsets from today, one per id; only ids 0 to 5 are valid for add, and cancelAll loops
	 * over its length.
	 */
	static int[] days = { 0, 1, 2, 3, 6, 13 };

	/**
	 * Returns today's local midnight in epoch milliseconds, using the default time zone, as the
	 * base for the alarm times.
	 */
	static long todayZero() {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime().getTime();
	}

}
