// Stand-in for image_pickers' SelectPicsActivity (com.leeson.image_pickers.activitys): only the members this app calls.
package com.leeson.image_pickers.activitys;

import android.app.Activity;

/** The picking screen started for request 102. */
public class SelectPicsActivity extends Activity {
}
