/*
 * Shows one picked picture and closes on either button, setting RESULT_OK only when the delete
 * button was the one tapped. Back leaves the default cancelled result, which ApplyAdjustActivity
 * ignores.
 */
package com.alibaba.sdk.android.msf.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.sdk.android.util.ResourceUtils;

/**
 * One picture of the grid ("uri") with a remove button; removing answers request 2002 with
 * RESULT_OK and the cell's "imgIndex".
 */
public class MImgActivity extends Activity implements View.OnClickListener
{
    private int imgIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getRLayout("msf_activity_mimg"));
        // Defaults to 0 when the extra is absent, so index 0 is what a delete would send back
        // then.
        imgIndex = getIntent().getIntExtra("imgIndex", 0);
        Uri uri = getIntent().getParcelableExtra("uri");
        ((ImageView)findViewById(ResourceUtils.getRId("msf_img"))).setImageURI(uri);
        findViewById(ResourceUtils.getRId("msf_img_back")).setOnClickListener(this);
        findViewById(ResourceUtils.getRId("msf_img_delete")).setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == ResourceUtils.getRId("msf_img_delete"))
            setResult(RESULT_OK, new Intent().putExtra("imgIndex", imgIndex));
        finish();
    }
}
