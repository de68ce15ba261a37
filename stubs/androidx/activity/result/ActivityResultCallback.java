// Stand-in for androidx.activity.result.ActivityResultCallback: only the members this app calls.
package androidx.activity.result;

/** Receives the parsed result of a launched activity. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
