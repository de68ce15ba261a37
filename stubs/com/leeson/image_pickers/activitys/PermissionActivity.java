// Stand-in for image_pickers' PermissionActivity (com.leeson.image_pickers.activitys): asks the storage permissions, then answers with the extras it was started with.
package com.leeson.image_pickers.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import imagepicker.ImagePickerHelper;
import imagepicker.PermissionRequester;

/** Finishes with RESULT_OK and its extras once the storage permissions are granted, RESULT_CANCELED otherwise. */
public class PermissionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = PermissionRequester.getPermissions(0, this);
        if (ImagePickerHelper.hasPermissions(this, permissions)) {
            onRequestPermissionsResult(0, permissions, new int[0]);
        } else {
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = ImagePickerHelper.hasPermissions(this, permissions);
        setResult(granted ? RESULT_OK : RESULT_CANCELED, granted ? new Intent().putExtras(getIntent()) : null);
        finish();
    }
}
