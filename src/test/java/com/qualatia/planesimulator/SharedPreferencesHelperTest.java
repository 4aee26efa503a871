/*
 * Checks that SharedPreferencesHelper stores strings, ints and longs under a file name, so that a
 * second helper opened on the same name reads them back. It also checks that a key never written
 * yields the default passed in.
 */
package com.qualatia.planesimulator;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesHelperTest {

	@Test
	public void valuesPutUnderOneNameAreReadBackByANewHelper() {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferencesHelper writer = new SharedPreferencesHelper(context, "game");
		writer.putValue("pilot", "Ann");
		writer.putInt("level", 7);
		// 5000000000 is beyond int range, so reading it back shows that putLong and getLong keep
		// the full 64-bit value.
		writer.putLong("coins", 5000000000L);

		SharedPreferencesHelper reader = new SharedPreferencesHelper(context, "game");
		assertEquals("Ann", reader.getValue("pilot", ""));
		assertEquals(7, reader.getInt("level", 0));
		assertEquals(5000000000L, reader.getLong("coins", 0));
		assertEquals(3, reader.getInt("never_written", 3));
	}
}
