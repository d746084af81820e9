package com.tencent.wxop.stat.a;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * Holds one application-wide handle for reading and writing system settings; e records whether
 * writes are allowed.
 */
public class i {
	private static volatile i c = null;
	// Errors are reported at most this many times
	private int a_3 = 10;
	private int b = 0;

	private Context d = null;
	private boolean e = false;

	private i(Context context) {
		// Keeping the application context stops the static instance from retaining an Activity.
		this.d = context.getApplicationContext();
		try {
			e = t.a(this.d,
					"android.permission.WRITE_SETTINGS");

			if (e) {
				// API 23+: writing also requires Settings.System.canWrite
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					Method canWrite = Settings.System.class.getDeclaredMethod("canWrite", new Class<?>[] {Context.class});
					canWrite.setAccessible(true);
					// canWrite is static, so the receiver is null; if this call throws, e keeps
					// the value from the first check.
					this.e = (Boolean) canWrite.invoke((Object)null, new Object[] {this.d});
				}
			}
		} catch (Throwable e) {
			if (b++ < a_3) {
				e.printStackTrace();
			}
		}
	}

	public static i a(Context paramContext) {
		if (c == null) {
			synchronized (i.class) {
				if (c == null) {
					// Only the first caller's context is used; later contexts are ignored.
					c = new i(paramContext);
				}
			}
		}
		return c;
	}

	public String a(String key) {
		try {
			return Settings.System.getString(d.getContentResolver(), key);
		} catch (Throwable e) {
			if (b++ < a_3) {
				e.printStackTrace();
			}
		}
		// Null on failure as well as for an absent key.
		return null;
	}

	public boolean a(String key, String value) {
		if (e) {
			try {
				return Settings.System.putString(d.getContentResolver(), key, value);
			} catch (Throwable e) {
				if (b++ < a_3) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}
}
