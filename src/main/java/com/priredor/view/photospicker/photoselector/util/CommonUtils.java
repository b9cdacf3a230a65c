/*
 * Two small helpers: building a file path under the app's external files folder, and starting an
 * activity for a result.
 */
package com.priredor.view.photospicker.photoselector.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class CommonUtils {
	/** A file of the app's public folder (created when missing): <external files>/subDir/fileName. */
	public static String getAppPublicFilePath(Context context, String subDir, String fileName) {
		File dir = new File(context.getExternalFilesDir(null), subDir);
		// mkdirs also creates any missing parent folders, and does nothing when the folder already
		// exists.
		dir.mkdirs();
		return new File(dir, fileName).getPath();
	}

	public static void launchActivityForResult(Activity activity, Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}
}
