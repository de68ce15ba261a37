/*
 * Wires the app together on creation: plugins and channel handlers are attached to one
 * DartExecutor messenger and to the activity binding, the picker session is registered both as an
 * activity result listener and as the handler of the flutter/image_pickers channel, and
 * LeSoftwareOta is initialised from string resources and asked to check for updates. Activity
 * results and permission results are fanned out to listener sets held in the binding, and
 * onDestroy detaches the permissions and color plugins before the activity goes.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.o0O0o0;

import app.bridge.PigeonChannels;
import app.bridge.TaggedDelegate;
import app.flutter.color.FlutterColorPlugin;
import app.font.FontRequest;
import app.locale.LocaleHelper;
import app.permission.PermissionRequestHandler;
import app.permissions.PermissionManager;
import app.permissions.PermissionsPlugin;
import app.picker.PickerResultListener;
import app.picker.PickerSession;
import app.plugin.PluginBinding;

import channel.Compressor;

import cn.calvito.common.softwareota.LeSoftwareOta;
import cn.calvito.common.softwareota.R;

import io.flutter.embedding.engine.dart.DartExecutor;

import io.flutter.plugins.imagepicker.ImagePickerPlugin;
import io.flutter.plugins.pathprovider.PathProviderPlugin;
import io.flutter.plugins.sharedpreferences.SharedPreferencesPlugin;

import java.util.HashSet;

import io.flutter.plugin.common.BinaryMessenger;

import plugin.ActivityResultListener;

/** The app's start: joins the plugins and engine channels to the engine's messenger and this activity, checks for updates, and detaches at the end. */
public class MainActivity extends Activity {
    public final DartExecutor messenger = new DartExecutor();
    public final o0O0o0 binding = new o0O0o0(this);
    private final PermissionsPlugin permissions = new PermissionsPlugin();
    private final FlutterColorPlugin color = new FlutterColorPlugin();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permissions plugin is attached to the engine before the activity, with the
        // application context and the messenger passed in the FontRequest binding form.
        permissions.onAttachedToEngine(new FontRequest(getApplicationContext(), messenger));
        color.onAttachedToEngine(new PluginBinding(messenger));
        permissions.onAttachedToActivity(binding);
        new LocaleHelper(this, new PermissionRequestHandler(messenger)).updateLocales(getResources().getConfiguration());
        new TaggedDelegate(messenger); // flutter/navigation
        new TaggedDelegate((BinaryMessenger) messenger); // flutter/keyboard
        PigeonChannels.setUpPathProvider(messenger, new PathProviderPlugin(this));
        PigeonChannels.setUpSharedPreferences(messenger, new SharedPreferencesPlugin(this));
        PigeonChannels.setUpImagePicker(messenger, new ImagePickerPlugin(binding));
        PickerSession pickerSession = new PickerSession(this);
        ((HashSet) binding.OooO0OO).add(new PickerResultListener(pickerSession));
        new Compressor(messenger, "flutter/image_pickers").setMethodCallHandler(pickerSession);
        LeSoftwareOta.init(this, getString(R.string.lesw_app_id), getString(R.string.lesw_app_secret));
        LeSoftwareOta.checkUpdateDefault(this, true);
    }

    @Override
    protected void onDestroy() {
        permissions.releaseActivity();
        permissions.onDetachedFromActivity(null);
        color.onDetachedFromEngine(new PluginBinding(messenger));
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 20000 goes to LeSoftwareOta first, and the general listeners still receive
        // it afterwards.
        if (requestCode == 20000) {
            LeSoftwareOta.checkPermissionsAndGoOn();
        }
        // Iterating a copy lets a listener add or remove itself during the callback without
        // breaking the loop.
        for (Object listener : new HashSet<>((HashSet<?>) binding.OooO0OO)) {
            ((ActivityResultListener) listener).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results go to the binding's second listener set, each entry cast to
        // PermissionManager, again over a copy.
        for (Object listener : new HashSet<>((HashSet<?>) binding.OooO0Oo)) {
            ((PermissionManager) listener).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
