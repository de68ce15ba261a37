// Stand-in for image_pickers' PhotosActivity (com.leeson.image_pickers.activitys): shows the images or the video's first frame it is started with.
package com.leeson.image_pickers.activitys;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.font.MediaTask;

import photos.ActivityHolder;

/** The screen that shows picked photos and videos: extra "paths", and "video" when they are videos. */
public class PhotosActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        for (String path : getIntent().getStringArrayListExtra("paths")) {
            ImageView view = new ImageView(this);
            if (getIntent().getBooleanExtra("video", false)) {
                new MediaTask(new ActivityHolder(this), path, view, 2).run();
            } else {
                view.setImageURI(Uri.parse(path));
            }
            layout.addView(view);
        }
        setContentView(layout);
    }
}
