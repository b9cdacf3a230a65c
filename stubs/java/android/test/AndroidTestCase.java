/*
 * Stand-in for android.test.AndroidTestCase (the android.test.base library, not served here):
 * the context a test case works in, handed to it with setContext by the test that runs it.
 */
package android.test;

import android.content.Context;

public class AndroidTestCase {
    protected Context mContext;

    public void setContext(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
