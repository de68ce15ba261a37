/*
 * Answers a permission method call. Each requested permission already held is marked 1, and the
 * rest are asked for through the permission manager, whose per-name answers are merged into the
 * same map before the reply. The ImagePickerHelper is told separately about granted and denied
 * names, with a flag saying whether all or none were granted. An IllegalStateException from the
 * request becomes an error reply.
 */
package handler;

import android.app.Activity;
import android.content.Context;

import app.messaging.MethodCall;
import app.messaging.MethodCallHandler;
import app.permissions.PermissionManager;

import callback.IndexedCallback;

import imagepicker.ImagePickerHelper;

import io.flutter.plugin.common.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles "requestPermissions" with a list of Android permission names: the ones not granted yet
 * are asked for through the activity, and the answer maps each name to 1 (granted) or 0
 * (denied). When all are granted already the answer comes at once.
 */
public final class PermissionRequestHandler implements MethodCallHandler {
    public final Context context;
    public final ImagePickerHelper interceptor;
    public final PermissionManager manager;
    public final IndexedCallback callback;

    public PermissionRequestHandler(Context context, ImagePickerHelper interceptor, PermissionManager manager, IndexedCallback callback) {
        this.context = context;
        this.interceptor = interceptor;
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onMethodCall(MethodCall call, final Result result) {
        // Any other method name answers not implemented, so the cast below only applies to this
        // method's argument list.
        if (!"requestPermissions".equals(call.method)) {
            result.notImplemented();
            return;
        }
        final List<String> requested = (List<String>) call.arguments;
        final HashMap<String, Integer> statuses = new HashMap<>();
        ArrayList<String> missing = new ArrayList<>();
        // A name listed twice is checked twice but keeps one map entry.
        for (String permission : requested) {
            if (ImagePickerHelper.hasPermissions(context, new String[] {permission})) {
                statuses.put(permission, 1);
            } else {
                missing.add(permission);
            }
        }
        // When nothing is missing, the reply comes at once and the manager is not involved.
        if (missing.isEmpty()) {
            result.success(statuses);
            return;
        }
        final Activity activity = manager.activity;
        try {
            // The lambda runs when the answers arrive. Each answer value of 1 counts as granted,
            // and any other value counts as denied.
            manager.requestPermissions(missing.toArray(new String[0]), answers -> {
                ArrayList<String> granted = new ArrayList<>();
                ArrayList<String> denied = new ArrayList<>();
                for (Map.Entry<String, Integer> entry : ((Map<String, Integer>) answers).entrySet()) {
                    (entry.getValue() == 1 ? granted : denied).add(entry.getKey());
                }
                ArrayList<String> all = new ArrayList<>(requested);
                if (!granted.isEmpty()) {
                    interceptor.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
                }
                if (!denied.isEmpty()) {
                    // This flag is true only when nothing was granted at all, neither before the
                    // request nor in the answers, because at this point statuses still holds only
                    // the names granted earlier.
                    interceptor.deniedPermissionRequest(activity, all, denied, granted.isEmpty() && statuses.isEmpty(), callback);
                }
                // Merging only after the helper calls keeps the flag above correct, then adds
                // every answered value to the reply.
                statuses.putAll((Map<String, Integer>) answers);
                result.success(statuses);
                return null;
            });
        } catch (IllegalStateException e) {
            // The manager's failure message is passed on as the error message, with no details.
            result.error("PermissionHandler.PermissionManager", e.getMessage(), null);
        }
    }
}
