// Stand-in for image_pickers' SelectPicsActivity (com.leeson.image_pickers.activitys): hosts the app's picker fragments and answers with the compressed picks.
package com.leeson.image_pickers.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.o00OOOOo;

import app.font.MediaTask;
import app.picker.handler.AlbumPanel;
import app.picker.handler.ClickActionHandler;
import app.picker.handler.PictureCropHost;
import app.picker.handler.PictureSelectorFragment;
import app.scan.dispatch.PictureConfig;
import app.scan.dispatch.TaggedDispatcher;

import base.PictureFragmentBase;

import com.luck.picture.lib.entity.LocalMedia;

import image.source.LubanCompressor;
import image.source.PathSource;
import image.source.UriSource;

import io.flutter.embedding.engine.systemchannels.ValueHolder;
import io.flutter.embedding.engine.systemchannels.OooOo00_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import top.zibin.luban.Checker;
import top.zibin.luban.io.OooO00o_2;

/**
 * The picking screen started for request 102 with the pick options as extras ("galleryMode",
 * "selectCount", "showCamera", "compressSize"): the album with a confirm button, over which the
 * system picker opens. The picked media are compressed and their paths returned as COMPRESS_PATHS.
 */
public class SelectPicsActivity extends Activity {
    public final PictureConfig session = new PictureConfig();
    public List<PictureFragmentBase> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent options = getIntent();
        session.chooseMode = Arrays.asList("image", "video").indexOf(options.getStringExtra("galleryMode")) + 1;
        session.maxSelectNum = options.getIntExtra("selectCount", session.maxSelectNum);
        session.selectionMode = session.maxSelectNum == 1 ? 1 : 2;
        session.displayCamera = options.getBooleanExtra("showCamera", session.displayCamera);
        session.resultListener = picked -> compress((List<LocalMedia>) picked);
        ((LinkedList) TaggedDispatcher.getInstance().getTarget()).add(session);
        AlbumPanel album = new AlbumPanel();
        PictureCropHost preview = new PictureCropHost();
        fragments = Arrays.asList(album, preview, new PictureSelectorFragment());
        for (PictureFragmentBase fragment : fragments) {
            fragment.attach(this);
            fragment.onViewCreated(null, null);
        }
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new ClickActionHandler(preview, 0, new o00OOOOo()));
        album.titleBar.setOnClickListener(title -> album.folderPopup.showAsDropDown(title));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(album.titleBar);
        layout.addView(confirm);
        layout.addView(album.recyclerView);
        setContentView(layout);
    }

    /**
     * Compresses the picked media one after another on a worker thread (they share Luban's stream
     * cache), then answers with each one's compressed file, or its own path where that failed.
     */
    void compress(List<LocalMedia> picked) {
        LubanCompressor luban = new LubanCompressor();
        luban.minSize = getIntent().getIntExtra("compressSize", 0);
        luban.channel = new ValueHolder(OooO00o_2.getInstance());
        luban.handler = new Handler(getMainLooper(), luban);
        new Thread(() -> {
            for (LocalMedia media : picked) {
                String path = media.getPath();
                new MediaTask(luban, this, Checker.isContent(path)
                        ? new UriSource(new OooOo00_2(this, 9, null), Uri.parse(path), 0)
                        : new PathSource(path, 0, 1), 6).run();
            }
            luban.handler.post(() -> {
                ArrayList<String> paths = new ArrayList<>();
                for (LocalMedia media : picked) {
                    String compressed = OooO00o_2.getInstance().compressResults.get(media.getPath());
                    paths.add(compressed != null ? compressed : media.getRealPath());
                }
                setResult(RESULT_OK, new Intent().putExtra("COMPRESS_PATHS", paths));
                finish();
            });
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PictureFragmentBase fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (PictureFragmentBase fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void finish() {
        ((LinkedList) TaggedDispatcher.getInstance().getTarget()).remove(session);
        super.finish();
    }
}
