/*
 * Runs FontPluginActivity under Robolectric with chosen packages installed. When the SMS app is
 * installed, it must start the SMS app's activity in a new task. Otherwise it shows a dialog: OK
 * opens a market or web address, and cancelling finishes the activity.
 */
package com.evteria.walisms.plugin.font;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FontPluginActivityTest {
	/**
	 * Packages go into the shadow package manager before setupActivity creates, starts and resumes
	 * the activity, so its checks see them; with no names, nothing is installed.
	 */
	static FontPluginActivity launch(String... installed) {
		for (String name : installed) {
			PackageInfo p = new PackageInfo();
			p.packageName = name;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
		}
		return Robolectric.setupActivity(FontPluginActivity.class);
	}

	@Test
	public void startsSmsAppInNewTask() {
		FontPluginActivity a = launch("com.evteria.walisms");
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals("com.evteria.walisms.SmsActivity", i.getComponent().getClassName());
		assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(a.isFinishing());
	}

	static void okOpens(FontPluginActivity a, int message, String uri) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(a.getString(message), shadowOf(d).getMessage());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets work posted by the click run before the started intent is
		// read.
		ShadowLooper.idleMainLooper();
		assertEquals(uri, shadowOf(a).getNextStartedActivity().getDataString());
		assertTrue(a.isFinishing());
	}

	@Test
	public void okOpensMarket() {
		okOpens(launch("com.android.vending"), R.string.dialog_message_market, "market://search?q=pname:com.evteria.walisms");
	}

	@Test
	public void okOpensWebWithoutMarket() {
		// With nothing installed, there is neither the SMS app nor a market, so the web message
		// and address are expected.
		okOpens(launch(), R.string.dialog_message_web, "http://wap.zifei.cn/common/prog/index.php?pid=56491&post=smstheme");
	}

	@Test
	public void cancelFinishes() {
		FontPluginActivity a = launch();
		ShadowDialog.getLatestDialog().cancel();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
	}
}
