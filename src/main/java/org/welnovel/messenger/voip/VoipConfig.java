/*
 * Holds one process-wide JSON object of VoIP settings, parsed from a string by loadConfig and read
 * by key through getDouble.
 */
package org.welnovel.messenger.voip;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.welnovel.messenger.FileLog;

public class VoipConfig {

	private static JSONObject config;

	/**
	 * Returns defaultValue when the key is absent or its value cannot be read as a number.
	 */
	public static double getDouble(String key, double defaultValue){
		return config.optDouble(key, defaultValue);
	}

	public static void loadConfig(String _config) {
		try {
			// If this parse throws, config is not reassigned and the previously loaded object
			// stays in use.
			config = new JSONObject(_config);

			String[] k=new String[config.length()];
			String[] v=new String[config.length()];
			Iterator<String> it=config.keys();
			int i=0;
			while(it.hasNext()){
				k[i]=it.next();
				v[i]=config.getString(k[i]);
				i++;
			}

		} catch (JSONException e) {
			FileLog.w("Error parsing VoIP config", e);
		}
	}
}
