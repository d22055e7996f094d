/*
 * Bridges native game code to Android through static methods on one activity whose instance is
 * stored in onCreate. Each static helper uses that stored instance, so none may run before
 * onCreate. Text fields live in a static handle map, are changed only by Runnables posted to the
 * UI thread, and are hidden into a pool on removal for later reuse; createText and
 * getTextFromHandle busy-wait for the UI thread to hand a result back. Sounds are static
 * AudioTracks kept in a locked list that is pruned by estimated duration on each play, query and
 * stop, and emptied on pause.
 */
package com.telneza.SimpleGame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class GL2JNIActivity extends com.telneza.SampleApp.GL2JNIActivity {
	static final String TAG = "kickoff";
	static final int SOUND_FORMAT_MONO8 = 0;
	static final int SOUND_FORMAT_MONO16 = 1;
	static final int SOUND_FORMAT_STEREO8 = 2;
	static final int SOUND_FORMAT_STEREO16 = 3;

	static GL2JNIActivity activityInst = null;
	static boolean m_backPressed = false;
	static ContentResolver mContentResolver = null;
	static WakeLock mWakeLock = null;
	public void onCreate( Bundle icicle ) {
		super.onCreate(icicle);
		// Stored first, because restoring text controls below and every static helper reach the
		// activity through this field.
		activityInst = this;
		mContentResolver = activityInst.getContentResolver();
		 
		// The map and the pool are static and outlive the activity. Pooled controls belong to the
		// old window, so the pool is emptied and every control is recreated for the new window.
		// On the UI thread, runOnUiThread runs inline, so the wait in createText ends at once.
		s_hidden_txt.clear();
		for( Integer key : s_array_txt.keySet() ){
			TextInfo txt = s_array_txt.get(key);
			txt.restore();
		}
	}
	/**
	 * Does not call super, so Back never finishes the activity; it only raises the flag that
	 * getAndResetBackKey consumes.
	 */
	public void onBackPressed(){
		m_backPressed = true;
	}
	@Override
	protected void onPause() {
		super.onPause();
		// A current time of 0 with muststop true stops and releases every track, looping ones
		// included, so no AudioTrack outlives a pause.
		releaseSoundRes(0, true);
	}
	@Override
	protected void onResume() {
	    super.onResume();
	     // Volume keys then adjust the music stream, the same stream PlaySound creates its tracks
	     // on.
	     setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
	@Override
	protected void onStop() {
	    super.onStop();
	    // Hands the volume keys back to the default stream.
	    setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
	 }
	/**
	 * Reads and clears the flag, so one Back press makes one call return true and later calls
	 * return false until the next press.
	 */
	public static boolean getAndResetBackKey(){
		boolean isPressed = m_backPressed;
		m_backPressed = false;
		return isPressed;
	}

	/**
	 * Brings the home screen forward and then kills this process, so nothing after the kill runs.
	 */
	public static void quitGame(){
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		activityInst.startActivity(intent);	
		Process.killProcess(Process.myPid());
	}
	public static String getLocalCotry(){
		String s=Locale.getDefault().getCountry();	
		Log.w("country",s);//打印，在logcat里面会看到	
		return s;
	}
	public static String getSystemLanguage(){
		String s=Locale.getDefault().toString();	
		Log.w("syslan",s);//打印，在logcat里面会看到	
		return s;
	}
	/**
	 * Tries three sources in order and returns the first that yields bytes: the secure ANDROID_ID
	 * unless null, empty or equal to the one rejected constant; then the telephony device ID
	 * unless null or empty; then Installation.id. Bytes use the platform default charset.
	 */
	public static byte[] getDeviceToken(){
		byte[] devicetoken = null ;
		String android_id = Secure.getString(activityInst.getContentResolver(),  
                Secure.ANDROID_ID); 
		if( android_id != null && !android_id.equals( "9774d56d682e549c" ) && android_id.length()>0){
			devicetoken = android_id.getBytes();
		}
		if( devicetoken == null ){
			TelephonyManager tm  = ( TelephonyManager )activityInst.getSystemService( Context.TELEPHONY_SERVICE );
			String deviceid = tm.getDeviceId();
			if( deviceid != null && deviceid.length()>0){
				devicetoken = deviceid.getBytes();
			}
		}
		if( devicetoken == null ){
			devicetoken = Installation.id(activityInst);
		}
		
		return devicetoken;
	}
	/**
	 * Returns null when the package lookup fails, so callers must accept null.
	 */
	public static String getVersionString(){
		PackageInfo versionInfo;
		String versionNumber = null;
		try {
			versionInfo = activityInst.getPackageManager().getPackageInfo(activityInst.getPackageName(), 0);
			versionNumber = versionInfo.versionName;
		} catch (NameNotFoundException e) {
			Log.e(TAG, "failed to get version number");
		}
		return versionNumber;
	}
	/**
	 * Joins model and OS release with one space, e.g. model "X1" on release "4.4" gives "X1 4.4".
	 */
	public static String GetDeviceType(){
		 String model = android.os.Build.MODEL;  
		 String ver= android.os.Build.VERSION.RELEASE;
	     return model+" "+ver;
	}
  	public static void openLink(String link){
  		Intent fIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
  		activityInst.startActivity(fIntent);
  	}
  	
  	public static void setLockPatternEnabled(boolean enabled) {
        setBoolean(android.provider.Settings.System.LOCK_PATTERN_ENABLED, enabled);
    }
  	/**
  	 * True acquires a new screen-bright wake lock and keeps it in mWakeLock; false releases any
  	 * held lock, ignoring errors, and clears the field. In both cases the key is then written to
  	 * system settings as 1 or 0.
  	 */
  	private static void setBoolean(String systemSettingKey,boolean enabled) {
    	PowerManager pManager = ((PowerManager) activityInst.getSystemService(Context.POWER_SERVICE));
    	if(enabled) {    
       		mWakeLock = pManager.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE), "kickoff");
       		mWakeLock.acquire();
   		}else {
			if( mWakeLock != null){
				Log.v(TAG, "Releasing wakelock");
				try {
					mWakeLock.release();
					mWakeLock = null;
				} catch(Throwable th) {
				}
			}
		}
    	android.provider.Settings.System.putInt(mContentResolver, systemSettingKey, enabled ? 1 : 0);
    }
  	
  	//Input Methods
  	static HashMap<Integer,TextInfo> s_array_txt = new HashMap<Integer, TextInfo>();
  	/**
  	 * Returns the smallest free handle from 1 upward, so freed handles are reused: with 1 and 3 in
  	 * use the result is 2. Building TextInfo may block until the UI thread has made a control.
  	 */
  	public static  int createText(int x,int y,int width,int height,boolean ispwd,String placeholder,boolean isFirstResponder,int kType,boolean isTextArea){

  		TextInfo txt = new TextInfo(x,y,width,height,ispwd,placeholder,isFirstResponder,kType,isTextArea );

  		Integer index = 1;
  		while( s_array_txt.containsKey(index)  ){
  			index++;
  		}
  		s_array_txt.put(index, txt);
  		return index;
  	}
  	/**
  	 * Saves the new geometry before moving the control, so a later restore rebuilds the control at
  	 * its latest place.
  	 */
  	public static void moveEdit(int handle,int x,int y,int width,int height){
  		TextInfo txtinfo = s_array_txt.get(handle);
  		if( txtinfo!= null && txtinfo.m_txtCtl != null ){
  			txtinfo.m_x = x;
  			txtinfo.m_y = y;
  			txtinfo.m_width = width;
  			txtinfo.m_height = height;

  			setEditPos(txtinfo.m_txtCtl,x,y,width,height);
  		} else{
  			Log.e(TAG, "moveEdit can't find txt edit " + handle );
  		}		
  	}
  	/**
  	 * The cast in run needs RelativeLayout.LayoutParams, which AddToLayout installs; margins place
  	 * the control relative to its own full-window layout.
  	 */
  	private static void setEditPos(EditText txt,int x,int y,int width,int height){
  		class SetPosition implements Runnable {
  	    	EditText txt;
  	    	private int x;
  	    	private int y;
  	    	private int width;
  	    	private int height;
  	    	public SetPosition(EditText txt,int x,int y,int width,int height) {
  	    		this.txt = txt;
  	    		this.x = x;
  	    		this.y = y;
  	    		this.width = width;
  	    		this.height = height;
  			}
  	        public void run() {
  	        	RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)txt.getLayoutParams();
  	        	param.leftMargin = x;
  	        	param.topMargin = y;
  	        	param.width = width;
  	        	param.height = height;
  	        	txt.setLayoutParams(param);
  	        }
  	 	};
  	 	activityInst.runOnUiThread(new SetPosition(txt,x,y,width,height));
  	}
  	/**
  	 * GONE rather than INVISIBLE, so a hidden control takes no layout space.
  	 */
  	private static void setEditVisible(EditText txt,boolean visible){
  		class SetVisibility implements Runnable {
  			EditText txt;
  			private boolean visible;
  			public SetVisibility(EditText txt,boolean visible) {		
  				this.txt = txt;
  				this.visible = visible;
  			}
  			public void run() {
  				txt.setVisibility( visible ? View.VISIBLE : View.GONE);
  			}
  		};
  		activityInst.runOnUiThread(new SetVisibility(txt,visible));		
  	}
  	/**
  	 * Handoff slot for getTextFromHandle, written on the UI thread and read by the waiting caller.
  	 */
  	static String txtString;
  	static AtomicBoolean uiThreadready = new AtomicBoolean();
  	/**
  	 * Both accessors lock the class, so the string the UI thread writes is seen by the caller that
  	 * reads it.
  	 */
  	public synchronized static void settxtString(String s){
  		txtString = s;
  	}
  	synchronized static String gettxtString(){
  		return txtString;
  	}
  	/**
  	 * Clears the ready flag, posts the read, then polls every 1 ms until the UI thread sets it; an
  	 * unknown handle or a missing control gives "".
  	 */
  	public static String getTextFromHandle(int handle){
  		TextInfo txtinfo = s_array_txt.get(handle);
  		if(txtinfo != null && txtinfo.m_txtCtl != null ){
  			uiThreadready.set(false);
  			class ReadText implements Runnable {
  				EditText txt;
  				public ReadText(EditText txt){
  					this.txt = txt;
  				}
  				public void run() {
  					GL2JNIActivity.settxtString(txt.getText().toString());
  		 			GL2JNIActivity.uiThreadready.set(true);
  				}
  			};
  			activityInst.runOnUiThread(new ReadText(txtinfo.m_txtCtl));
  			// Waits until the UI thread has read this field, as createText waits for its control.
  			while( !uiThreadready.get() ){
  				SystemClock.sleep(1);
  			}
  			return gettxtString();
  		}
  		else{
  			Log.e(TAG, "getText can't find txt edit " + handle );
  			return "";
  		}
  	}
  	/**
  	 * The control stays in its layout; it is only hidden and pooled so createText can reuse it,
  	 * and the handle becomes free for createText to reissue.
  	 */
  	public static void RemoveEdit(int handle){
  		TextInfo txtinfo = s_array_txt.get(handle);
  		if(txtinfo != null && txtinfo.m_txtCtl != null ){
  			final EditText txt = txtinfo.m_txtCtl;
  			s_array_txt.remove(handle);
  			s_hidden_txt.add(txt);
  			setEditVisible(txt, false);
  		}
  		else{
  			Log.e(TAG, "RemoveEdit can't find txt edit " + handle );
  		}
  	}
  	public static void SetEditText(int handle, String text){
  		TextInfo txtinfo = s_array_txt.get(handle);
  		if( txtinfo != null && txtinfo.m_txtCtl != null){
  			SetEditText(txtinfo.m_txtCtl,text);
  		}
  		else{
  			Log.e(TAG, "SetEditText can't find txt edit " + handle );
  		}
  	}
  	/**
  	 * Posted like the other setters, so text is changed only on the UI thread.
  	 */
  	private static void SetEditText(EditText txt,String text){
  		class SetText implements Runnable {
  			EditText txt;
  			String text;
  			public SetText(EditText txt,String text) {		
  				this.txt = txt;
  				this.text = text;
  			}
  			public void run() {
  				txt.setText(text);
  			}
  		};
  		activityInst.runOnUiThread(new SetText(txt,text));
  	}
  	public static void showEdit(int handle, boolean visible){
  		TextInfo txtinfo = s_array_txt.get(handle);
  		if( txtinfo != null && txtinfo.m_txtCtl != null){
  			setEditVisible(txtinfo.m_txtCtl, visible);
  		}
  		else{
  			Log.e(TAG, "showEdit can't find txt edit " + handle );
  		}
  	}
  	//sound play
  	static LinkedList<SoundTrackInfo> mPlayingSound = new LinkedList<SoundTrackInfo>();
  	/**
  	 * Grows with each successful play and is never reset, so an old ID never matches a newer track
  	 * and findTrack returns null for it.
  	 */
  	static int mNextSoundID = 0;
  	/**
  	 * Reclaims finished tracks first, then maps the format code to channel layout, encoding and
  	 * frame count; an unknown code or a track that fails to initialize returns -1. For STEREO16 a
  	 * 4000-byte buffer gives 4000 / 4 = 1000 frames as the loop end.
  	 */
  	public static int PlaySound(int sampleRate, int sound_format, byte[] sound_buf,boolean loop)
  	{
		long currenttime = new Date().getTime();
		releaseSoundRes(currenttime, false);
  		int format = AudioFormat.ENCODING_PCM_16BIT;
  		int sampleCount = sound_buf.length;
  		int channel = AudioFormat.CHANNEL_OUT_MONO;
        switch( sound_format ){
  	  		case SOUND_FORMAT_MONO8:
  	  			channel = AudioFormat.CHANNEL_OUT_MONO;
  	  			format = AudioFormat.ENCODING_PCM_8BIT;
  	  			sampleCount = sound_buf.length;
  	  			break;
  	  		case SOUND_FORMAT_MONO16:
  	  			channel = AudioFormat.CHANNEL_OUT_MONO;
  	  			format = AudioFormat.ENCODING_PCM_16BIT;
  	  			sampleCount = sound_buf.length / 2;
  	  			break;
  	  		case SOUND_FORMAT_STEREO8:
  	  			channel = AudioFormat.CHANNEL_OUT_STEREO;
  	  			format = AudioFormat.ENCODING_PCM_8BIT;
  	  			sampleCount = sound_buf.length / 2;
  	  			break;
  	  		case SOUND_FORMAT_STEREO16:
  	  			channel = AudioFormat.CHANNEL_OUT_STEREO;
  	  			format = AudioFormat.ENCODING_PCM_16BIT;
  	  			sampleCount = sound_buf.length / 4;
  	  			break;
  	  		default:
  	  			Log.e(TAG, "PlaySound Unknown format");
  	  			return -1;
  		}
        // Static mode needs the whole clip written before play, so the buffer size equals the clip
        // length.
        AudioTrack m_out_trk = new AudioTrack(AudioManager.STREAM_MUSIC,  
        							sampleRate, channel, format , 
        							sound_buf.length,  
        							AudioTrack.MODE_STATIC);  
        m_out_trk.write(sound_buf, 0, sound_buf.length);
        if( AudioTrack.STATE_INITIALIZED == m_out_trk.getState()){        
	        // A loop count of -1 repeats without end; 0 plays once.
	        m_out_trk.setLoopPoints(0, sampleCount, loop?-1:0);
	        Log.v( TAG, "Sound Track number " + Integer.toString(mPlayingSound.size()));
	        m_out_trk.play();
	        SoundTrackInfo newtrack = new SoundTrackInfo();
	        int channelcount =1;
	        if( channel == AudioFormat.CHANNEL_OUT_STEREO )
	        	channelcount = 2;
	        int bytepersample = 1;
	        if( format == AudioFormat.ENCODING_PCM_16BIT)
	        	bytepersample = 2;
	        // Estimated length in whole seconds, rounded up by the +1: 88200 bytes of STEREO16 at
	        // 22050 Hz gives 88200 / 2 / 2 / 22050 = 1, plus 1 = 2.
	        newtrack.m_Length = sound_buf.length / channelcount / bytepersample /sampleRate + 1;
	        newtrack.m_startTime = currenttime;
	        newtrack.m_track=m_out_trk;
	        newtrack.m_soundid = mNextSoundID++;
	        newtrack.m_loop = loop;
	        // The list is shared with findTrack and releaseSoundRes, which take the same lock.
	        synchronized( mPlayingSound) {
	        	mPlayingSound.add(newtrack);
	        }
	        return newtrack.m_soundid;
        } else{
        	Log.e( TAG, "too much sound tracks");
        	m_out_trk.release();
        	return -1;
		}
  	}
  	/**
  	 * Never queries the AudioTrack itself; a track counts as playing while it is in the list, so a
  	 * non-looping sound reads as playing until its estimated time has passed and a looping one
  	 * until stopSound.
  	 */
  	static public int getSoundState(int soundid){
		long currenttime = new Date().getTime();
		releaseSoundRes(currenttime, false);
  		SoundTrackInfo track = findTrack(soundid);
  		return ( track == null )?AudioTrack.PLAYSTATE_STOPPED:AudioTrack.PLAYSTATE_PLAYING;
  	}
  	/**
  	 * Zeroing the start time and loop flag makes the elapsed-time test in releaseSoundRes pass, so
  	 * the stopped track is released at once. Returns true even for an unknown ID.
  	 */
  	static public boolean stopSound(int soundid)
	{
		SoundTrackInfo track = findTrack(soundid);
		if( track != null ){
			track.m_track.stop();
			track.m_startTime = 0;
			track.m_loop = false;
			
			long currenttime = new Date().getTime();
			releaseSoundRes(currenttime, false);
	    }
		return true;
	}
	private static SoundTrackInfo findTrack(int soundid){
		synchronized( mPlayingSound ){	        
	        for( ListIterator<SoundTrackInfo> iter = mPlayingSound.listIterator();iter.hasNext();){	        	
	        	SoundTrackInfo track = iter.next();
	        	if(  track.m_soundid == soundid  ){
	        		return track;
	        	}
	        }
	        return null;
		}
	}
	/**
	 * With muststop false, removes only non-looping tracks whose whole elapsed seconds exceed
	 * m_Length: with m_Length 2 that is after 3000 ms, since 2999 / 1000 = 2. Removal goes through
	 * the iterator so the walk stays valid.
	 */
	private static void releaseSoundRes(long currenttime,boolean muststop){
		synchronized( mPlayingSound ){	        
	        for( ListIterator<SoundTrackInfo> iter = mPlayingSound.listIterator();iter.hasNext();){	        	
	        	SoundTrackInfo track = iter.next();
	        	if(  muststop || ( (currenttime - track.m_startTime) / 1000 > track.m_Length &&  !track.m_loop ) ){
	        		track.m_track.stop();
            		track.m_track.release();
            		iter.remove();
	        	}
	        }
		}
	}
  	//textinput
  	static ArrayList<EditText> s_hidden_txt = new ArrayList<EditText>();
  	/**
  	 * Single-slot handoff: AddNewText sets it on the UI thread, and createText polls for it and
  	 * clears it before the next control is made.
  	 */
  	public static EditText newTextToAdd = null;
  	/**
  	 * Keeps every creation parameter, so restore can rebuild a control with the same look and
  	 * place.
  	 */
  	static class TextInfo{
  		int m_x;
  		int m_y;
  		int m_width;
  		int m_height;
  		boolean m_ispwd;
  		String m_placeholder;
  		boolean m_isFirstResponder;
  		EditText m_txtCtl;
  		int m_kType;
  		boolean m_isTextArea;
  		TextInfo(int x,int y,int width,int height,boolean ispwd,String placeholder,boolean isFirstResponder,int kType,boolean isTextArea ){
  			m_x = x;
  			m_y = y;
  			m_width = width;
  			m_height = height;
  			m_ispwd = ispwd;
  			m_placeholder = placeholder;
  			m_isFirstResponder = isFirstResponder;
  			m_kType = kType;
  			m_isTextArea = isTextArea;
  			
  			m_txtCtl = createText();
  		}
  		/**
  		 * Called from onCreate after the pool is emptied, so it always builds a fresh control in
  		 * the new window.
  		 */
  		void restore(){
  			m_txtCtl = createText();
  		}
  		
		/**
		 * Reuses the first pooled control after clearing and showing it; otherwise builds one on
		 * the UI thread, waits for it in 20 ms steps, and wraps it in its own window-sized
		 * RelativeLayout. Runnables posted from one thread run in posting order, so AddToLayout
		 * installs RelativeLayout params before setEditPos casts them.
		 */
		EditText createText(){
			EditText txt = null;
			if( s_hidden_txt.size() > 0 ){
				txt = s_hidden_txt.get(0);
				SetEditText(txt,"");	
				setEditVisible(txt, true);
				s_hidden_txt.remove(0);
			}
			else{
				class AddNewText implements Runnable{

					@Override
					public void run() {
				        EditText newText = new EditText(activityInst);
				        newText.setBackgroundColor(Color.TRANSPARENT);
				        newText.setPadding(5, 0, 5, 0);
						if(m_isTextArea)
							newText.setGravity(Gravity.TOP);
				        newTextToAdd = newText;						
					}					
				}
				activityInst.runOnUiThread(new AddNewText());
				while( newTextToAdd == null )
					SystemClock.sleep(20);
				txt = newTextToAdd;
				newTextToAdd = null;
				
		  		class AddToLayout implements Runnable {
		  	    	EditText txt;
		  	    	private int width;
		  	    	private int height;
		  	    	public AddToLayout(EditText txt,int width,int height) {		
		  	    		this.txt = txt;
		  	    		this.width = width;
		  	    		this.height = height;
		  			}
		  	        public void run() {
		  	        	RelativeLayout layout=new RelativeLayout(activityInst);	
		  	        	
		  	        	txt.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		  	        	// Font size follows the control's height: a height of 80 gives 20, or 5
		  	        	// for a text area.
		  	        	txt.setTextSize(height/4);
		  	        	if(m_isTextArea)
		  	        		txt.setTextSize(height/16);
		  	        	layout.addView(txt);

		  	        	WindowManager.LayoutParams windowsize = activityInst.getWindow().getAttributes();
		  	        	RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(windowsize.width, windowsize.height);
		  	        	activityInst.addContentView(layout, param);	
		  	        }
		  	 	};
		  	 	activityInst.runOnUiThread(new AddToLayout(txt,m_width,m_height));		
			}
			
	  		class SetInputTypeAndHint implements Runnable {
	  	    	EditText txt;
	  	    	private boolean ispwd;
	  	    	private String placeholder;
	  	    	private boolean isFirstResponder;
	  	    	private int kType;
	  	    	public SetInputTypeAndHint(EditText txt,boolean ispwd,String placeholder,boolean isFirstResponder,int kType) {		
	  	    		this.txt = txt;
	  	    		this.ispwd = ispwd;
	  	    		this.placeholder = placeholder;
	  	    		this.isFirstResponder = isFirstResponder;
	  	    		this.kType = kType;
	  			}
	  	        public void run() {
	  				// The password flag takes precedence over kType; kType 0 gives text, 1 whole
	  				// numbers, any other value decimal numbers.
	  				if(  ispwd ){
	  	        		txt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
	  				}
	  	        	else if( kType == 0 ){//keyboard
	  	    			txt.setInputType(InputType.TYPE_CLASS_TEXT);
	  	    		}
	  	    		else if( kType == 1 ){//NumPad
	  					txt.setInputType(InputType.TYPE_CLASS_NUMBER);
	  				}
	  	    		else{			
	  	    			txt.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL );
	  	    		}
	    			txt.setHint(placeholder);	
	  	        }
	  	 	};
	  	 	activityInst.runOnUiThread(new SetInputTypeAndHint(txt,m_ispwd,m_placeholder,m_isFirstResponder,m_kType));	
	  	 	setEditPos(txt,m_x,m_y,m_width,m_height);
			return txt;
  		}
  	}
  	static class SoundTrackInfo{
  		AudioTrack m_track;
  		int m_soundid;
  		long m_startTime;
  		int m_Length;
  		boolean m_loop;
  	}
  	
	/**
	 * Always reports false.
	 */
	static boolean isSupportHighGraphicNone(){
		return false;
	}
	@SuppressLint("NewApi")
	static boolean isSupportHighGraphic(){
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ){
			ActivityManager am = (ActivityManager) activityInst.getSystemService(Activity.ACTIVITY_SERVICE);
			MemoryInfo mi = new MemoryInfo();
			am.getMemoryInfo(mi);
			if( mi.totalMem > 0x4B000000 )
				return true;
		}
		return false;
	}
}
