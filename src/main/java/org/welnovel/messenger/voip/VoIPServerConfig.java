/*
 * Parses a JSON settings object, keeps it for typed lookups with caller-supplied defaults, and
 * passes every entry to native code as strings.
 */
package org.welnovel.messenger.voip;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.welnovel.messenger.FileLog;

public class VoIPServerConfig {
	/**
	 * Set only by loadConfig; each getter dereferences it, so loadConfig must run first.
	 */
	private static JSONObject config;
	
	public static boolean getBoolean(String key, boolean def){
		return config.optBoolean(key, def);
	}
	
	public static double getDouble(String key, double def){
		return config.optDouble(key, def);
	}

	public static int getInt(String key, int def){
		return config.optInt(key, def);
	}

	public static String getString(String key, String def){
		return config.optString(key, def);
	}

	public static void loadConfig(String json){
		try{
			config=new JSONObject(json);
			String[] keys=new String[config.length()];
			String[] vals=new String[config.length()];
			int i=0;
			Iterator<String> iter=config.keys();
			while(iter.hasNext()){
				keys[i]=iter.next();
				// Fills parallel arrays, so keys[i] pairs with vals[i] for the native call.
				vals[i]=config.getString(keys[i]);
				i++;
			}
			nativeSetConfig(keys, vals);
		}catch(JSONException x){
			// Failure skips nativeSetConfig, leaving the native side unchanged.
			FileLog.logError("Error parsing VoIP config", x);
		}
	}
	
	private static native void nativeSetConfig(String[] keys, String[] vals);
}
