/*
 * Runs PlaneSimulatorActivity through stop and restart under Robolectric and checks the reminders
 * it leaves. It expects one RTC_WAKEUP alarm per days entry, each aimed at MyReceiver and firing
 * from 19:00 to 19:29 on its day. It then checks that a fired reminder posts one notification, and
 * that coming back clears both the alarms and the notifications.
 */
package com.qualatia.planesimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaneSimulatorActivityTest {

	@Test
	public void leavingSetsEveryReminderForTheEveningAndComingBackClearsThem() {
		ActivityController<PlaneSimulatorActivity> controller = Robolectric
				.buildActivity(PlaneSimulatorActivity.class).setup();
		PlaneSimulatorActivity activity = controller.get();
		AlarmManager alarmManager = (AlarmManager) activity
				.getSystemService(Context.ALARM_SERVICE);
		NotificationManager notificationManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Computed before stopping: from 19:00 on, today's evening slot has already passed, so
		// every reminder is expected one day later.
		int addon = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 19 ? 1 : 0;
		long hour = 60 * 60 * 1000L;

		controller.pause().stop();
		List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
		assertEquals(MyReceiver.days.length, alarms.size());
		for (ScheduledAlarm alarm : alarms) {
			assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			assertEquals(MyReceiver.class.getName(), intent.getComponent().getClassName());
			// 19:00 plus 0-29 minutes, days[id] days ahead (one more from 19:00 on)
			int id = intent.getIntExtra("id", -1);
			// Example: if days[id] were 2 at 20:00, addon is 1, so the expected base is todayZero
			// plus (19 + 72) hours, and what remains must be under 30 minutes.
			long offset = alarm.getTriggerAtMs() - MyReceiver.todayZero()
					- (19 + 24 * (MyReceiver.days[id] + addon)) * hour;
			assertTrue("id " + id + " offset " + offset,
					offset >= 0 && offset < 30 * 60 * 1000L);
		}

		new MyReceiver().onReceive(activity,
				shadowOf(alarms.get(0).operation).getSavedIntent());
		assertEquals(1, shadowOf(notificationManager).size());

		// restart and start run onStart, which calls cancelAll, so both the alarm count and the
		// notification count must drop to zero.
		controller.restart().start().resume();
		assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
		assertEquals(0, shadowOf(notificationManager).size());
	}
}
