/*
 * Checks the order in which GL2JNIActivity.getDeviceToken picks an identifier: the secure Android
 * ID when usable, else the telephony device ID, else a UUID string that is made once and then
 * returned unchanged. getDeviceToken takes no context, so each test launches the game screen first
 * and then sets the Robolectric settings or telephony shadow before asking.
 */
package com.telneza.SimpleGame;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceTokenTest {
	@Test
	public void usableAndroidIdIsTheToken() throws Exception {
		ContentResolver resolver = GL2JNIActivityTest.launch().get().getContentResolver();
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		// The token is the raw bytes of the ID string, not a hash or other encoding of it.
		assertArrayEquals("a1b2c3d4e5f60718".getBytes(), GL2JNIActivity.getDeviceToken());
	}

	@Test
	public void missingEmptyOrKnownBadAndroidIdFallsToTelephonyDeviceId() throws Exception {
		GL2JNIActivity activity = GL2JNIActivityTest.launch().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		// The loop tries an unset ID, an empty one and one fixed value, and all three must be
		// passed over; each value is also the assertion message, so a failure names the case.
		for (String androidId : new String[] { null, "", "9774d56d682e549c" }) {
			Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
			assertArrayEquals(androidId, "356938035643809".getBytes(), GL2JNIActivity.getDeviceToken());
		}
	}

	@Test
	public void withNeitherIdTheInstallationIdIsMadeOnceAndKept() throws Exception {
		// Launch is only for its side effect; neither ID is set here, so the last fallback is
		// taken.
		GL2JNIActivityTest.launch();
		byte[] token = GL2JNIActivity.getDeviceToken();
		// UUID.fromString throws on any other form, which fails the test; the second call must
		// return the same bytes.
		UUID.fromString(new String(token));
		assertArrayEquals(token, GL2JNIActivity.getDeviceToken());
	}
}
