/*
 * Drives the static calls of GL2JNIActivity that the game side uses, through a Robolectric
 * activity started from the launch intent. The calls share static state: activityInst, the last
 * started activity, and s_array_txt, the map from integer handles to text-field entries. launch
 * clears that map first so handles start fresh in each test. Text-field calls use handles from
 * createText, and calls given an unknown handle leave everything unchanged.
 */
package com.telneza.SimpleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.telneza.Kickoff.BuildConfig;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class GL2JNIActivityTest {
	/** Starts the game screen from the package's launch intent, with no text field left from another test. */
	static ActivityController<? extends GL2JNIActivity> launch() throws ClassNotFoundException {
		// s_array_txt is static and outlives the activity, so entries from an earlier test would
		// shift the handles the tests expect.
		GL2JNIActivity.s_array_txt.clear();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the manifest's launcher entry, so a launcher subclass is what runs;
		// asSubclass throws ClassCastException if it is not a GL2JNIActivity. setup takes the
		// activity through create, start and resume.
		return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(GL2JNIActivity.class), launch).setup();
	}

	/**
	 * Reads the map directly; an unknown handle gives a null entry and so a NullPointerException
	 * here.
	 */
	static EditText control(int handle) {
		return GL2JNIActivity.s_array_txt.get(handle).m_txtCtl;
	}

	@Test
	public void startRecreatesOpenTextFieldsInTheNewWindow() throws Exception {
		ActivityController<? extends GL2JNIActivity> controller = launch();
		GL2JNIActivity first = controller.get();
		assertSame(first, GL2JNIActivity.activityInst);
		int handle = GL2JNIActivity.createText(10, 20, 300, 80, false, "name", false, 0, false);
		// A second field is created and removed before the recreate, so only the first is expected
		// in the new window.
		GL2JNIActivity.RemoveEdit(GL2JNIActivity.createText(0, 0, 100, 40, false, "", false, 0, false));

		controller.recreate();
		GL2JNIActivity second = controller.get();
		assertNotSame(first, second);
		assertSame(second, GL2JNIActivity.activityInst);
		// The same EditText must now hang from the new activity's decor view, so open fields are
		// reattached to the new window rather than lost.
		assertSame(second.getWindow().getDecorView(), control(handle).getRootView());
		assertEquals("name", control(handle).getHint().toString());
	}

	@Test
	public void backIsReadOnceAndNeverCloses() throws Exception {
		GL2JNIActivity activity = launch().get();
		// Back does not finish the activity; it only sets a flag for the game to poll.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertTrue(GL2JNIActivity.getAndResetBackKey());
		// The first read returns the flag and clears it, so a second read without a new press is
		// false.
		assertFalse(GL2JNIActivity.getAndResetBackKey());
	}

	@Test
	public void quitStartsHomeThenKillsTheProcess() throws Exception {
		GL2JNIActivity activity = launch().get();
		GL2JNIActivity.quitGame();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// assertEquals on the whole flags value means CLEAR_TOP is set and no other flag.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
		// ShadowProcess records the kill of the current process instead of ending the test run.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void countryAndLanguageComeFromTheDefaultLocale() {
		Locale saved = Locale.getDefault();
		Locale.setDefault(new Locale("pt", "BR"));
		try {
			assertEquals("BR", GL2JNIActivity.getLocalCotry());
			// The language is language and country joined by an underscore; the country alone is
			// the two-letter code.
			assertEquals("pt_BR", GL2JNIActivity.getSystemLanguage());
		} finally {
			// The default locale is JVM-wide, so it is restored even when an assertion fails.
			Locale.setDefault(saved);
		}
	}

	@Test
	public void versionIsTheManifestVersionName() throws Exception {
		launch();
		assertEquals(BuildConfig.VERSION_NAME, GL2JNIActivity.getVersionString());
	}

	@Test
	public void deviceTypeIsModelAndRelease() {
		ShadowBuild.setModel("Pixel 9");
		ShadowBuild.setVersionRelease("15");
		// Model and release are joined by a single space.
		assertEquals("Pixel 9 15", GL2JNIActivity.GetDeviceType());
	}

	@Test
	public void openLinkViewsTheAddress() throws Exception {
		GL2JNIActivity activity = launch().get();
		// The address is passed unchanged as the data of an ACTION_VIEW intent.
		GL2JNIActivity.openLink("https://example.com/club");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/club", view.getDataString());
	}

	@Test
	public void lockPatternSettingHoldsAndReleasesTheWakeLock() throws Exception {
		GL2JNIActivity activity = launch().get();
		GL2JNIActivity.setLockPatternEnabled(true);
		// true acquires a new wake lock and writes 1 to LOCK_PATTERN_ENABLED; false releases that
		// same lock and writes 0.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertEquals(1, Settings.System.getInt(activity.getContentResolver(), Settings.System.LOCK_PATTERN_ENABLED));

		GL2JNIActivity.setLockPatternEnabled(false);
		assertFalse(lock.isHeld());
		assertEquals(0, Settings.System.getInt(activity.getContentResolver(), Settings.System.LOCK_PATTERN_ENABLED));
	}

	@Test
	public void textFieldIsPlacedFilledReadShownAndRemoved() throws Exception {
		launch();
		int handle = GL2JNIActivity.createText(10, 20, 300, 80, false, "name", false, 0, false);
		EditText txt = control(handle);
		// moveEdit sets RelativeLayout margins from x and y and the size from width and height:
		// 30, 40, 200, 60 here.
		GL2JNIActivity.moveEdit(handle, 30, 40, 200, 60);
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) txt.getLayoutParams();
		assertEquals(30, param.leftMargin);
		assertEquals(40, param.topMargin);
		assertEquals(200, param.width);
		assertEquals(60, param.height);

		GL2JNIActivity.SetEditText(handle, "Kickoff FC");
		assertEquals("Kickoff FC", GL2JNIActivity.getTextFromHandle(handle));
		// Read from the game thread while the UI thread is busy for more than 50 ms.
		GL2JNIActivity.SetEditText(handle, "Kickoff United");
		String[] read = new String[1];
		Thread game = new Thread(() -> read[0] = GL2JNIActivity.getTextFromHandle(handle));
		game.start();
		// The main looper is paused under Robolectric, so it stays idle until the game thread
		// posts its read; the loop waits in 60 ms steps until that work is queued, making the wait
		// longer than 50 ms before idle() runs it.
		do Thread.sleep(60); while (shadowOf(Looper.getMainLooper()).isIdle());
		shadowOf(Looper.getMainLooper()).idle();
		// The join is capped at 5000 ms, so a read that never returns leaves read[0] null and
		// fails the assertion instead of hanging.
		game.join(5000);
		assertEquals("Kickoff United", read[0]);
		GL2JNIActivity.showEdit(handle, false);
		// Hiding uses GONE, so the field also gives up its layout space.
		assertEquals(View.GONE, txt.getVisibility());

		GL2JNIActivity.RemoveEdit(handle);
		assertFalse(GL2JNIActivity.s_array_txt.containsKey(handle));
	}

	@Test
	public void smallestFreeHandleAndPooledControlReusedEmptyAndVisible() throws Exception {
		launch();
		// Handles start at 1 and rise one per field while none are free.
		assertEquals(1, GL2JNIActivity.createText(0, 0, 100, 40, false, "a", false, 0, false));
		assertEquals(2, GL2JNIActivity.createText(0, 0, 100, 40, false, "b", false, 0, false));
		assertEquals(3, GL2JNIActivity.createText(0, 0, 100, 40, false, "c", false, 0, false));
		EditText removed = control(2);
		GL2JNIActivity.SetEditText(2, "old");
		GL2JNIActivity.RemoveEdit(2);
		// A removed field is hidden and kept for reuse, not detached.
		assertEquals(View.GONE, removed.getVisibility());

		// The smallest free handle, 2, is taken before 4, and the pooled EditText comes back with
		// its text cleared, made visible and given the new hint.
		assertEquals(2, GL2JNIActivity.createText(0, 0, 100, 40, false, "d", false, 0, false));
		assertSame(removed, control(2));
		assertEquals("", removed.getText().toString());
		assertEquals(View.VISIBLE, removed.getVisibility());
		assertEquals("d", removed.getHint().toString());
	}

	@Test
	public void inputTypeFollowsPasswordThenKeyboardType() throws Exception {
		launch();
		int pwd = GL2JNIActivity.createText(0, 0, 100, 40, true, "", false, 1, false);
		int text = GL2JNIActivity.createText(0, 0, 100, 40, false, "", false, 0, false);
		int number = GL2JNIActivity.createText(0, 0, 100, 40, false, "", false, 1, false);
		int decimal = GL2JNIActivity.createText(0, 0, 100, 40, false, "", false, 2, false);
		// The password flag wins over keyboard type 1, which on its own gives a number field;
		// types 0, 1 and 2 give text, number and decimal number.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, control(pwd).getInputType());
		assertEquals(InputType.TYPE_CLASS_TEXT, control(text).getInputType());
		assertEquals(InputType.TYPE_CLASS_NUMBER, control(number).getInputType());
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, control(decimal).getInputType());
	}

	@Test
	public void unknownHandleReadsEmptyAndChangesNothing() throws Exception {
		launch();
		int handle = GL2JNIActivity.createText(0, 0, 100, 40, false, "", false, 0, false);
		GL2JNIActivity.SetEditText(handle, "kept");
		// Handle 7 was never made, as only handle 1 exists.
		GL2JNIActivity.moveEdit(7, 1, 1, 1, 1);
		GL2JNIActivity.SetEditText(7, "lost");
		GL2JNIActivity.showEdit(7, false);
		GL2JNIActivity.RemoveEdit(7);
		// An unknown handle reads as an empty string, not null.
		assertEquals("", GL2JNIActivity.getTextFromHandle(7));
		assertEquals("kept", GL2JNIActivity.getTextFromHandle(handle));
		assertEquals(1, GL2JNIActivity.s_array_txt.size());
	}

	@Test
	public void highGraphicsOnlyAboveTheMemoryThreshold() throws Exception {
		GL2JNIActivity activity = launch().get();
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		info.totalMem = 0x4B000000L;
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
		assertFalse(GL2JNIActivity.isSupportHighGraphic());
		// The test relies on the shadow holding this same MemoryInfo object, so changing totalMem
		// alters the next read; equal to the limit is not enough, one byte more is.
		info.totalMem = 0x4B000001L;
		assertTrue(GL2JNIActivity.isSupportHighGraphic());
		// The None form stays false even when the plain check is true.
		assertFalse(GL2JNIActivity.isSupportHighGraphicNone());
	}
}
