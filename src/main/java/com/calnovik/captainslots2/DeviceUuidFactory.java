package com.calnovik.captainslots2;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Gives the device its UUID once and keeps it: name-based from ANDROID_ID where the device has
 * one, else random. A later construction finds the stored one and keeps it.
 */
public class DeviceUuidFactory {
	protected static final String PREFS_FILE = "device_id";
	protected static final String PREFS_DEVICE_ID = "device_id";

	public DeviceUuidFactory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		if (prefs.getString(PREFS_DEVICE_ID, null) == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			UUID uuid = androidId != null
					? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
					: UUID.randomUUID();
			prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
		}
	}
}
