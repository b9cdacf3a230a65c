package com.priredor.activity;

import android.app.Activity;

public class WorkOrderInfoActivity extends Activity {
}
