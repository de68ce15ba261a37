// Stand-in for androidx.fragment.app.Fragment: only the members this app calls.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * A plain fragment: the host activity attaches it and forwards activity results to it. called
 * records that a lifecycle method reached this base.
 */
public class Fragment {
    public boolean called;
    public Activity host;

    public void attach(Activity activity) {
        this.host = activity;
    }

    public final Activity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        called = true;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        called = true;
    }

    public void onDestroyView() {
        called = true;
    }
}
