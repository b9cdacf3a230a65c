package com.priredor.tool;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Utils {

	/** False for an Activity that is finishing or gone, where no dialog may be shown. */
	public static boolean isValidContext(Context context) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			return !activity.isFinishing() && !activity.isDestroyed();
		}
		return context != null;
	}

	/** A file's bytes in base64, as pictures are sent to the server. */
	public static String readBase64(File file) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		FileInputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
