package com.telneza.SampleApp;

import android.app.Activity;

/**
 * Base of the game screen. The game's GL view and its native library are not in this project,
 * so it holds nothing beyond Activity.
 */
public class GL2JNIActivity extends Activity {
}
