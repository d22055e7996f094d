/*
 * Declares native entry points that receive sign-in results, IDs and a friends parameter string
 * from the Java side.
 */
package com.telneza.Kickoff;

public class googleJNILib {
	  static public native void onFacebookLoginFailed();
	  static public native void setFacebookID(String id,String name,String imei);
	  
	  static public native void onGooglePlusLoginOK();
	  static public native void onGoogleLoginFailed();
	  static public native void setGoogleID(String id, String name);
	  
	  static public native void setFacebookFriends(String parameter);
}
