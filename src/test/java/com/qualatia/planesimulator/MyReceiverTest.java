/*
 * Robolectric tests that pass intents straight to MyReceiver.onReceive and read back the
 * notification it posts from the shadow NotificationManager. One test takes the intent that
 * MyReceiver.add scheduled for id 0 and checks the title, the text and the activity the
 * notification opens. The other sends an id beyond the message list and expects the last message.
 */
package com.qualatia.planesimulator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private Notification receive(Intent intent) {
		new MyReceiver().onReceive(context, intent);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up under the intent's "id" extra, or 0 if the extra is
		// absent, so these checks pass only when MyReceiver posts under that same id.
		return shadowOf(notificationManager).getNotification(intent.getIntExtra("id", 0));
	}

	@Test
	public void firstReminderShowsFirstMessageAndOpensTheGame() {
		MyReceiver.add(context, 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent sent = shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation)
				.getSavedIntent();

		Notification notification = receive(sent);
		assertEquals(context.getString(R.string.game_name),
				notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(MyReceiver.text[0],
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(PlaneSimulatorActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent()
						.getClassName());
	}

	@Test
	public void idPastTheMessagesShowsTheLastMessage() {
		// Id 5 is taken to lie past the last index of text, and the expected value is whatever
		// text ends with.
		Notification notification = receive(new Intent(context, MyReceiver.class).putExtra("id", 5));
		assertEquals(MyReceiver.text[MyReceiver.text.length - 1],
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
