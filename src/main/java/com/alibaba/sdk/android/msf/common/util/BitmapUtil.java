/*
 * Two helpers for pictures: one decodes a downsampled bitmap from a file, and the other turns a
 * file or media-store uri into a File.
 */
package com.alibaba.sdk.android.msf.common.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class BitmapUtil
{
    /** Decodes the picture no larger than needed for width x height (a power-of-two sample). */
    public static Bitmap getThumbnailBitmap(Context context, File file, int width, int height)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles the sample while the halved size still covers both targets. A 4000 x 3000
        // picture for 1000 x 750 goes from 1 to 2 to 4 and stops before 8, so it decodes at 1000 x
        // 750.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height)
            sampleSize *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** The file of a file:// uri, or of a media content:// uri (its DATA column). */
    public static File getFileFromMediaUri(Context context, Uri uri)
    {
        if ("file".equals(uri.getScheme()))
            return new File(uri.getPath());
        Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        // A null cursor or an empty result gives null; the finally block closes the cursor even
        // after the return inside the try.
        if (cursor == null)
            return null;
        try
        {
            if (cursor.moveToFirst())
                return new File(cursor.getString(0));
            return null;
        }
        finally
        {
            cursor.close();
        }
    }
}
