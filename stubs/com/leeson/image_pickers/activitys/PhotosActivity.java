// Stand-in for image_pickers' PhotosActivity (com.leeson.image_pickers.activitys): only the members this app calls.
package com.leeson.image_pickers.activitys;

import android.app.Activity;

/** The screen that shows picked photos and videos. */
public class PhotosActivity extends Activity {
}
