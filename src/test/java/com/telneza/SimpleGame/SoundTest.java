/*
 * Checks the static sound calls of GL2JNIActivity: PlaySound turns a PCM byte buffer into a track
 * kept in the static list mPlayingSound and returns its handle, getSoundState reports 3 while it
 * plays and 1 once it is stopped, and the activity lifecycle frees tracks and sets the volume
 * stream. Each test launches the game screen first.
 */
package com.telneza.SimpleGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	@Test
	public void soundPlaysUntilStopped() throws Exception {
		GL2JNIActivityTest.launch();
		// 44100 bytes of 16-bit mono at 22050 Hz is one second; a handle of 0 or more means the
		// sound was accepted.
		int sound = GL2JNIActivity.PlaySound(22050, GL2JNIActivity.SOUND_FORMAT_MONO16, new byte[44100], false);
		assertTrue(sound >= 0);
		assertEquals(3, GL2JNIActivity.getSoundState(sound));
		GL2JNIActivity.stopSound(sound);
		assertEquals(1, GL2JNIActivity.getSoundState(sound));
	}

	@Test
	public void eachFormatSetsChannelsEncodingAndLength() throws Exception {
		GL2JNIActivityTest.launch();
		int[][] formats = { // format, bytes of one second at 8000 Hz, channels, encoding
			{ GL2JNIActivity.SOUND_FORMAT_MONO8, 8000, 1, AudioFormat.ENCODING_PCM_8BIT },
			{ GL2JNIActivity.SOUND_FORMAT_MONO16, 16000, 1, AudioFormat.ENCODING_PCM_16BIT },
			{ GL2JNIActivity.SOUND_FORMAT_STEREO8, 16000, 2, AudioFormat.ENCODING_PCM_8BIT },
			{ GL2JNIActivity.SOUND_FORMAT_STEREO16, 32000, 2, AudioFormat.ENCODING_PCM_16BIT } };
		for (int[] f : formats) {
			GL2JNIActivity.PlaySound(8000, f[0], new byte[f[1]], false);
			// The newest track is last in the list, so tracks are appended in play order.
			GL2JNIActivity.SoundTrackInfo track = GL2JNIActivity.mPlayingSound.getLast();
			assertEquals(f[2], track.m_track.getChannelCount());
			assertEquals(f[3], track.m_track.getAudioFormat());
			// Every buffer here is one second long, whatever its byte count, and each gives
			// m_Length 2.
			assertEquals(2, track.m_Length);
		}
		// An unknown format code is rejected with -1.
		assertEquals(-1, GL2JNIActivity.PlaySound(8000, 4, new byte[8000], false));
	}

	@Test
	public void expiredSoundIsFreedUnlessItLoops() throws Exception {
		GL2JNIActivityTest.launch();
		int once = GL2JNIActivity.PlaySound(8000, GL2JNIActivity.SOUND_FORMAT_MONO8, new byte[8000], false);
		int looped = GL2JNIActivity.PlaySound(8000, GL2JNIActivity.SOUND_FORMAT_MONO8, new byte[8000], true);
		for (GL2JNIActivity.SoundTrackInfo track : GL2JNIActivity.mPlayingSound)
			track.m_startTime -= 10000;
		assertEquals(1, GL2JNIActivity.getSoundState(once));
		// The one-shot track is freed on expiry; the looped one keeps playing.
		assertEquals(3, GL2JNIActivity.getSoundState(looped));
	}

	@Test
	public void pauseFreesEverySound() throws Exception {
		ActivityController<? extends GL2JNIActivity> controller = GL2JNIActivityTest.launch();
		int looped = GL2JNIActivity.PlaySound(8000, GL2JNIActivity.SOUND_FORMAT_MONO8, new byte[8000], true);
		controller.pause();
		// Pausing frees tracks even when they loop.
		assertEquals(1, GL2JNIActivity.getSoundState(looped));
	}

	@Test
	public void volumeKeysOnMusicWhileResumedAndHandedBackOnStop() throws Exception {
		ActivityController<? extends GL2JNIActivity> controller = GL2JNIActivityTest.launch();
		assertEquals(AudioManager.STREAM_MUSIC, controller.get().getVolumeControlStream());
		controller.pause().stop();
		// The volume keys drive the music stream while the screen is resumed and go back to the
		// default stream after stop.
		assertEquals(AudioManager.USE_DEFAULT_STREAM_TYPE, controller.get().getVolumeControlStream());
	}
}
