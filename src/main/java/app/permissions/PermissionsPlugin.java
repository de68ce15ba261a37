/*
 * Wires a permissions method channel to the engine and gives the current Activity to a shared
 * PermissionManager. Engine attachment builds the manager from the binding's context and installs
 * a PermissionRequestHandler that uses it. Activity attachment hands the Activity to that manager
 * and registers it with the o0O0o0 binding. Releasing the activity clears the reference and
 * removes the manager from both HashSets of that binding.
 */
package app.permissions;

import channel.Compressor;

import handler.PermissionRequestHandler;

import app.font.FontRequest;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.o0O0o0;

import java.util.HashSet;

import callback.IndexedCallback;

import imagepicker.ImagePickerHelper;

import engine.EnginePlugin;

import activitybinding.ActivityBindingListener;

import io.flutter.plugin.common.BinaryMessenger;

public final class PermissionsPlugin implements EnginePlugin, ActivityBindingListener {
    public Compressor methodChannel;
    public PermissionManager permissionManager;
    public o0O0o0 activityBinding;

    @Override
    public final void onAttachedToEngine(FontRequest binding) {
        // The binding's payload and query are cast to Context and BinaryMessenger, and any other
        // type there throws ClassCastException.
        final Context context = (Context) binding.payload;

        this.permissionManager = new PermissionManager(context);

        this.methodChannel = new Compressor((BinaryMessenger) binding.query, "flutter.baseflow.com/permissions/methods");
        methodChannel.setHandler(
                new PermissionRequestHandler(
                        context,
                        new ImagePickerHelper(5),
                        permissionManager,
                        new IndexedCallback(6)));
    }

    @Override
    public final void onAttachedToActivity(o0O0o0 binding) {
        Activity activity = (Activity) binding.OooO00o;

        // When onAttachedToEngine has not run yet, the manager is null and the Activity is not
        // recorded.
        if (permissionManager != null) {
            permissionManager.activity = activity;
        }

        activityBinding = binding;

        binding.addRequestPermissionsResultListener(permissionManager);
        ((HashSet) activityBinding.OooO0OO).add(permissionManager);
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(o0O0o0 binding) {
        // A configuration change reruns the full attach path, so the new Activity replaces the old
        // one.
        onAttachedToActivity(binding);
    }

    @Override
    public final void onDetachedFromActivity(FontRequest binding) {
        // The handler is cleared before the field is set to null, so the channel stops dispatching
        // to the permission handler.
        methodChannel.setHandler(null);
        methodChannel = null;
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        releaseActivity();
    }

    @Override
    public final void releaseActivity() {
        if (permissionManager != null) {
            permissionManager.activity = null;
        }

        // This guard lets release run before any attach, and removing a manager that was never
        // added leaves the HashSet unchanged.
        if (activityBinding != null) {
            ((HashSet) activityBinding.OooO0Oo).remove(this.permissionManager);
            ((HashSet) activityBinding.OooO0OO).remove(this.permissionManager);
        }

        activityBinding = null;
    }
}
