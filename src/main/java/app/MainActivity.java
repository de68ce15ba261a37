package app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.o0O0o0;

import app.flutter.color.FlutterColorPlugin;
import app.font.FontRequest;
import app.permissions.PermissionManager;
import app.permissions.PermissionsPlugin;
import app.picker.PickerResultListener;
import app.picker.PickerSession;
import app.plugin.PluginBinding;

import channel.Compressor;

import cn.calvito.common.softwareota.LeSoftwareOta;
import cn.calvito.common.softwareota.R;

import java.util.HashSet;

import o000oOoo.oo000o;

import plugin.ActivityResultListener;

/** The app's start: joins the plugins to the engine's messenger and this activity, and checks for updates. */
public class MainActivity extends Activity {
    public final oo000o messenger = new oo000o();
    public final o0O0o0 binding = new o0O0o0(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionsPlugin permissions = new PermissionsPlugin();
        permissions.onAttachedToEngine(new FontRequest(getApplicationContext(), messenger));
        new FlutterColorPlugin().onAttachedToEngine(new PluginBinding(messenger));
        permissions.onAttachedToActivity(binding);
        PickerSession pickerSession = new PickerSession(this);
        ((HashSet) binding.OooO0OO).add(new PickerResultListener(pickerSession));
        new Compressor(messenger, "flutter/image_pickers").setMethodCallHandler(pickerSession);
        LeSoftwareOta.init(this, getString(R.string.lesw_app_id), getString(R.string.lesw_app_secret));
        LeSoftwareOta.checkUpdateDefault(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 20000) {
            LeSoftwareOta.checkPermissionsAndGoOn();
        }
        for (Object listener : new HashSet<>((HashSet<?>) binding.OooO0OO)) {
            ((ActivityResultListener) listener).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Object listener : new HashSet<>((HashSet<?>) binding.OooO0Oo)) {
            ((PermissionManager) listener).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
