package app.scan.dispatch;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;

import callback.ResultCallback;

/**
 * Options and selection state of one picture-selector session.
 * selectionMode: 1 single, anything else multiple. chooseMode: 0 images and video, 1 images,
 * 2 video, 3 audio. resultListener gets the selected list when the pick ends (an empty list when it
 * is cancelled).
 */
public class PictureConfig {
    public int selectionMode = 2;
    public int chooseMode = 0;
    public int maxSelectNum = 9;
    public boolean displayCamera = true;
    public boolean pageEnabled = true;
    public int pageSize = 60;
    public boolean animateOnSelect = true;
    public LocalMediaFolder currentFolder = new LocalMediaFolder();
    public final ArrayList<LocalMedia> selectedResult = new ArrayList<>();
    public ResultCallback resultListener;
}
