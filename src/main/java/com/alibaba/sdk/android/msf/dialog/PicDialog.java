/*
 * Offers the camera (CameraActivity, which answers with a file uri) and the system picker for
 * external images (which answers with a content uri), then finishes once either returns. The
 * request code is not checked, so both sources take one path and only the returned uri is passed
 * on.
 */
package com.alibaba.sdk.android.msf.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.alibaba.sdk.android.msf.activity.CameraActivity;
import com.alibaba.sdk.android.util.ResourceUtils;

/**
 * Picks a picture: take one with the camera or, unless "hidePic" is set, choose one from the album.
 * The picture's uri is the result data (RESULT_OK) for the caller's request 2001.
 */
public class PicDialog extends Activity implements View.OnClickListener
{
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getRLayout("msf_dialog_pic"));
        findViewById(ResourceUtils.getRId("msf_btn_camera")).setOnClickListener(this);
        View album = findViewById(ResourceUtils.getRId("msf_btn_album"));
        album.setOnClickListener(this);
        // GONE also removes the button's space from the layout, not just its drawing.
        if (getIntent().getBooleanExtra("hidePic", false))
            album.setVisibility(View.GONE);
        findViewById(ResourceUtils.getRId("msf_btn_cancel")).setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == ResourceUtils.getRId("msf_btn_camera"))
            startActivityForResult(new Intent(this, CameraActivity.class), REQUEST_CAMERA);
        else if (id == ResourceUtils.getRId("msf_btn_album"))
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
        else
            finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Without RESULT_OK and a data uri no result is set, so the caller gets RESULT_CANCELED;
        // finishing either way keeps the dialog from staying on screen after the choice.
        if (resultCode == RESULT_OK && data != null && data.getData() != null)
            setResult(RESULT_OK, new Intent().setData(data.getData()));
        finish();
    }
}
