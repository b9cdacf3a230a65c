/*
 * Stand-in for the Alibaba SDK's com.alibaba.sdk.android.util.ResourceUtils (not served by any
 * registry): finds the host app's resource ids by name, as the SDK's own code looks them up.
 */
package com.alibaba.sdk.android.util;

import android.app.ActivityThread;
import android.content.Context;

public class ResourceUtils
{
    public static int getRLayout(String name)
    {
        return getIdentifier(name, "layout");
    }

    public static int getRId(String name)
    {
        return getIdentifier(name, "id");
    }

    private static int getIdentifier(String name, String type)
    {
        Context context = ActivityThread.currentApplication();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
