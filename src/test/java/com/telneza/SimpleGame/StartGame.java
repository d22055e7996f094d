package com.telneza.SimpleGame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start: the stand-in for the game library, the native code that is not in this project.
 * Under Robolectric it starts the game screen from the package's launch intent, as Android does,
 * then calls the activity's static calls once each, as the game library would, and prints what
 * comes back. Run it with: mvn -q -B test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void play() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		System.out.println("started: " + GL2JNIActivity.activityInst.getClass().getName());

		GL2JNIActivity.activityInst.onBackPressed();
		System.out.println("back key: " + GL2JNIActivity.getAndResetBackKey());
		System.out.println("country: " + GL2JNIActivity.getLocalCotry());
		System.out.println("language: " + GL2JNIActivity.getSystemLanguage());
		System.out.println("device token: " + new String(GL2JNIActivity.getDeviceToken()));
		System.out.println("version: \"" + GL2JNIActivity.getVersionString() + "\"");
		System.out.println("device type: " + GL2JNIActivity.GetDeviceType());
		GL2JNIActivity.openLink("https://example.com/");
		System.out.println("opened link: " + shadowOf(GL2JNIActivity.activityInst).getNextStartedActivity());
		GL2JNIActivity.setLockPatternEnabled(true);
		System.out.println("screen kept on: " + (GL2JNIActivity.mWakeLock != null && GL2JNIActivity.mWakeLock.isHeld()));
		GL2JNIActivity.setLockPatternEnabled(false);

		int handle = GL2JNIActivity.createText(10, 20, 300, 80, false, "name", true, 0, false);
		GL2JNIActivity.moveEdit(handle, 30, 40, 300, 80);
		GL2JNIActivity.SetEditText(handle, "Kickoff FC");
		GL2JNIActivity.showEdit(handle, true);
		System.out.println("text field " + handle + ": " + GL2JNIActivity.getTextFromHandle(handle));
		GL2JNIActivity.RemoveEdit(handle);

		int sound = GL2JNIActivity.PlaySound(22050, GL2JNIActivity.SOUND_FORMAT_MONO16, new byte[44100], false);
		System.out.println("sound " + sound + " state: " + GL2JNIActivity.getSoundState(sound));
		GL2JNIActivity.stopSound(sound);
		System.out.println("sound " + sound + " state after stop: " + GL2JNIActivity.getSoundState(sound));

		System.out.println("high graphics: " + GL2JNIActivity.isSupportHighGraphic()
				+ ", none form: " + GL2JNIActivity.isSupportHighGraphicNone());
		GL2JNIActivity.quitGame();
		System.out.println("quit: " + shadowOf(GL2JNIActivity.activityInst).getNextStartedActivity()
				+ ", process killed: " + ShadowProcess.wasKilled(Process.myPid()));
	}
}
