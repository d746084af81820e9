package com.tencent.wxop.stat.a;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * Holds one application-wide handle for reading and writing system settings; canWriteSettings
 * records whether writes are allowed.
 */
public class i {
	private static volatile i instance = null;
	// Errors are reported at most this many times
	private int maxErrorReports = 10;
	private int errorCount = 0;

	private Context appContext = null;
	private boolean canWriteSettings = false;

	private i(Context context) {
		// Keeping the application context stops the static instance from retaining an Activity.
		this.appContext = context.getApplicationContext();
		try {
			canWriteSettings = t.a(this.appContext,
					"android.permission.WRITE_SETTINGS");

			if (canWriteSettings) {
				// API 23+: writing also requires Settings.System.canWrite
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					Method canWrite = Settings.System.class.getDeclaredMethod("canWrite", new Class<?>[] {Context.class});
					canWrite.setAccessible(true);
					// canWrite is static, so the receiver is null; if this call throws,
					// canWriteSettings keeps the value from the first check.
					this.canWriteSettings = (Boolean) canWrite.invoke((Object)null, new Object[] {this.appContext});
				}
			}
		} catch (Throwable e) {
			if (errorCount++ < maxErrorReports) {
				e.printStackTrace();
			}
		}
	}

	public static i a(Context context) {
		if (instance == null) {
			synchronized (i.class) {
				if (instance == null) {
					// Only the first caller's context is used; later contexts are ignored.
					instance = new i(context);
				}
			}
		}
		return instance;
	}

	public String a(String key) {
		try {
			return Settings.System.getString(appContext.getContentResolver(), key);
		} catch (Throwable e) {
			if (errorCount++ < maxErrorReports) {
				e.printStackTrace();
			}
		}
		// Null on failure as well as for an absent key.
		return null;
	}

	public boolean a(String key, String value) {
		if (canWriteSettings) {
			try {
				return Settings.System.putString(appContext.getContentResolver(), key, value);
			} catch (Throwable e) {
				if (errorCount++ < maxErrorReports) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}
}
