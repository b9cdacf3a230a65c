/*
 * Shows a camera preview and stores the taken picture's JPEG bytes twice: as a file in the app's
 * private files directory and as a base64 row in the app's own content provider. The camera is
 * opened in onResume and released in onPause. The surface holder comes and goes through the
 * SurfaceHolder callbacks, and the preview starts from whichever of the two arrives second. On
 * success the file's uri is the result; a failed file write closes the screen with no result set,
 * so the caller sees RESULT_CANCELED.
 */
package com.alibaba.sdk.android.msf.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.sdk.android.util.ResourceUtils;
import com.priredor.tool.PreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Takes a picture with the camera. The picture is kept as a file, whose uri is the result data,
 * and as a row of the provider's master_usertask table (phone, location, time, the master's
 * code, the picture in base64, flag 0).
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback
{
    /**
     * Non-null only between onResume and onPause; surfaceCreated checks it before starting a
     * preview.
     */
    private Camera camera;
    private SurfaceHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getRLayout("msf_activity_camera"));
        ((SurfaceView)findViewById(ResourceUtils.getRId("msf_camera_preview"))).getHolder().addCallback(this);
        findViewById(ResourceUtils.getRId("msf_camera_back")).setOnClickListener(new CameraActivity$1(this));
        findViewById(ResourceUtils.getRId("msf_camera_take")).setOnClickListener(new CameraActivity$2(this));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        camera = Camera.open();
        // If the surface already exists, surfaceCreated will not run again, so the preview has to
        // start here.
        if (holder != null)
            startPreview();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (camera != null)
        {
            // Stopping the preview before release and nulling the field keep later callbacks off a
            // released camera.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    void back()
    {
        finish();
    }

    void takePic()
    {
        // With the shutter and raw callbacks null, only the JPEG callback runs, and it passes the
        // compressed bytes to keep.
        camera.takePicture(null, null, new Camera.PictureCallback()
        {
            @Override
            public void onPictureTaken(byte[] data, Camera c)
            {
                keep(data);
            }
        });
    }

    private void keep(byte[] data)
    {
        // The time is read before the file is written, so ctime marks when the picture arrived;
        // the file name carries the current milliseconds.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        File file = new File(getFilesDir(), "msf_" + System.currentTimeMillis() + ".jpg");
        try
        {
            FileOutputStream out = new FileOutputStream(file);
            out.write(data);
            out.close();
        }
        catch (IOException e)
        {
            Log.e(CameraActivity.class.getName(), "", e);
            finish();
            return;
        }
        PreferencesManager pm = PreferencesManager.getInstance(this);
        Location location = ((LocationManager)getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        ContentValues values = new ContentValues();
        values.put("mobile", pm.getPhone());
        // A null last known network location leaves both lot and lat as empty strings rather than
        // leaving the columns out.
        values.put("lot", location == null ? "" : String.valueOf(location.getLongitude()));
        values.put("lat", location == null ? "" : String.valueOf(location.getLatitude()));
        values.put("ctime", time);
        values.put("vcode", pm.getOMSMasterId());
        values.put("imgb64", Base64.encodeToString(data, Base64.NO_WRAP));
        values.put("flag", 0);
        // The authority is the package name plus a fixed suffix, so each app that embeds this code
        // writes to its own provider.
        getContentResolver().insert(Uri.parse("content://" + getPackageName() + ".com.alibaba.sdk.android.msf.provider/usertask"), values);
        // PicDialog passes this file uri on to its own caller.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    private void startPreview()
    {
        try
        {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
        catch (IOException e)
        {
            Log.e(CameraActivity.class.getName(), "", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder)
    {
        holder = surfaceHolder;
        if (camera != null)
            startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
    {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder)
    {
        holder = null;
    }
}
