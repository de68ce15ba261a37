/*
 * A fragment with an empty layout that opens a system content picker and turns its result into the
 * picker's selection. onViewCreated registers one launcher, chosen by selectionMode and
 * chooseMode. If storage permission is already held it launches the picker at once; otherwise it
 * requests permissions first. onPermissionsResult then launches the picker or cancels with a
 * toast. Results arrive through UriResultHandler or MultiUriResultHandler, and onDestroyView
 * unregisters whichever launcher exists.
 */
package app.picker.handler;

import app.platform.PermissionRequest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.luck.picture.lib.R;

import io.flutter.embedding.engine.systemchannels.OooOo00_2;

import base.PictureFragmentBase;

import imagepicker.ImagePickerHelper;
import imagepicker.PermissionRequester;


import util.ToastUtils;

public class PictureSelectorFragment extends PictureFragmentBase {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public androidx.activity.result.ActivityResultLauncher cameraLauncher;
    public androidx.activity.result.ActivityResultLauncher cameraVideoLauncher;
    public androidx.activity.result.ActivityResultLauncher galleryLauncher;
    public androidx.activity.result.ActivityResultLauncher galleryVideoLauncher;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a canceled result code is acted on here; any other code is left to the base class.
        if (resultCode == Activity.RESULT_CANCELED) {
            onResultCanceled();
        }
    }

    @Override
    public final void onDestroyView() {
        called = true;
        // Each launcher field stays null unless onViewCreated registered it, so each one is
        // checked before unregister.
        androidx.activity.result.ActivityResultLauncher galleryLauncher = this.galleryLauncher;
        if (galleryLauncher != null) {
            galleryLauncher.unregister();
        }
        androidx.activity.result.ActivityResultLauncher cameraLauncher = this.cameraLauncher;
        if (cameraLauncher != null) {
            cameraLauncher.unregister();
        }
        androidx.activity.result.ActivityResultLauncher galleryVideoLauncher = this.galleryVideoLauncher;
        if (galleryVideoLauncher != null) {
            galleryVideoLauncher.unregister();
        }
        androidx.activity.result.ActivityResultLauncher cameraVideoLauncher = this.cameraVideoLauncher;
        if (cameraVideoLauncher != null) {
            cameraVideoLauncher.unregister();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ps_empty;
    }

    @Override
    public final void onPermissionsResult(String[] permissions) {
        // The outcome comes from checking storage permission again, not from the permissions
        // array. requestedPermissions is reset to an empty array on both paths.
        prepareLaunch();
        this.config.getClass();
        if (ImagePickerHelper.hasStoragePermission(this.config.chooseMode, getContext())) {
            launchPicker();
        } else {
            ToastUtils.showToast(getContext(), getStringResource(R.string.ps_jurisdiction));
            onResultCanceled();
        }
        PermissionRequester.requestedPermissions = new String[0];
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        int i = 1;
        // selectionMode 1 pairs with the single-result UriResultHandler, and any other mode with
        // MultiUriResultHandler. chooseMode 0 picks the first launcher of each pair, and any other
        // value picks the second. launchPicker must later use the same field set here.
        if (this.config.selectionMode == 1) {
            if (this.config.chooseMode == 0) {
                this.cameraLauncher = registerLauncher(new PermissionRequest(5), new UriResultHandler(this, i));
            } else {
                this.cameraVideoLauncher = registerLauncher(new PermissionRequest(7), new UriResultHandler(this, 0));
            }
        } else if (this.config.chooseMode == 0) {
            this.galleryLauncher = registerLauncher(new PermissionRequest(4), new MultiUriResultHandler(this, 0));
        } else {
            this.galleryVideoLauncher = registerLauncher(new PermissionRequest(6), new MultiUriResultHandler(this, i));
        }
        if (ImagePickerHelper.hasStoragePermission(this.config.chooseMode, getContext())) {
            launchPicker();
            return;
        }
        // Without permission, the picker is not launched; instead, the permission list
        // PermissionRequester returns for this chooseMode is requested.
        String[] permissions = PermissionRequester.getPermissions(this.config.chooseMode, obtainContext());
        prepareLaunch();
        this.config.getClass();
        ImagePickerHelper.getInstance().getClass();
        ImagePickerHelper.requestPermissions(this, permissions, new OooOo00_2(this, 9, permissions));
    }

    public final void launchPicker() {
        prepareLaunch();
        String mimeType = "image/*";
        if (this.config.selectionMode != 1) {
            if (this.config.chooseMode == 0) {
                this.galleryLauncher.launch("image/*,video/*");
                return;
            }
            if (this.config.chooseMode == 2) {
                mimeType = "video/*";
            } else if (this.config.chooseMode == 3) {
                mimeType = "audio/*";
            }
            this.galleryVideoLauncher.launch(mimeType);
            return;
        }
        if (this.config.chooseMode == 0) {
            this.cameraLauncher.launch("image/*,video/*");
            return;
        }
        if (this.config.chooseMode == 2) {
            mimeType = "video/*";
        } else if (this.config.chooseMode == 3) {
            mimeType = "audio/*";
        }
        this.cameraVideoLauncher.launch(mimeType);
    }
}
