package com.alibaba.sdk.android.msf.util;

import android.content.Context;

public class ImgUtils
{
    /** Density-independent pixels to pixels of this screen, rounded. */
    public static int dip2px(Context context, float dpValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }
}
