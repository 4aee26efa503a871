/*
 * Makes the hint goods on creation, calls MyReceiver.cancelAll each time the game becomes visible,
 * and calls MyReceiver.add once for every index of MyReceiver.days when it stops being visible.
 */
package com.qualatia.planesimulator;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's start. The engine that draws the game is not part of this project; this activity
 * keeps the hint item on sale and sets the reminders while the player is away.
 */
public class PlaneSimulatorActivity extends Activity {

	HintGoods mHintGoods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHintGoods = new HintGoods(this, "hint", 1, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		MyReceiver.cancelAll(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The loop index is the reminder id, so the ids run from 0 to days.length - 1.
		for (int id = 0; id < MyReceiver.days.length; id++) {
			MyReceiver.add(this, id);
		}
	}
}
