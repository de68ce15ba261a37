package app.picker.handler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.widget.RecyclerPreloadView;
import com.luck.picture.lib.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterItem;
import adapter.MediaGridAdapter;
import base.PictureFragmentBase;

/**
 * The album screen: a title bar with the current folder, a media grid loaded page by page, and a
 * folder popup listing the loaded folders. page is the last page loaded for the current folder.
 */
public class AlbumPanel extends PictureFragmentBase {
    public boolean showCamera;
    public int page = 1;
    public AlbumHolder albumHolder;
    public TitleBar titleBar;
    public RecyclerPreloadView recyclerView;
    public MediaGridAdapter mediaAdapter;
    public PopupWindow folderPopup;
    public AlbumMediaLoader mediaLoader;

    /** Builds the views and loads the first page of the current folder. */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = obtainContext();
        albumHolder = new AlbumHolder(this);
        titleBar = new TitleBar(context);
        titleBar.setTitle(config.currentFolder.getFolderName());
        showCamera = config.displayCamera && config.currentFolder.getBucketId() == -1;
        mediaAdapter = new MediaGridAdapter(config, albumHolder);
        mediaAdapter.showCamera = showCamera;
        recyclerView = new RecyclerPreloadView(context);
        recyclerView.setNumColumns(4);
        recyclerView.setAdapter(mediaAdapter);
        recyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) {
                    loadMore();
                }
            }
        });
        AdapterItem folderAdapter = new AdapterItem();
        folderAdapter.albumClickListener = albumHolder;
        ListView folderList = new ListView(context);
        folderList.setAdapter(folderAdapter);
        folderPopup = new PopupWindow(folderList, -1, -2, true);
        mediaLoader = new AlbumMediaLoader(context, config.chooseMode);
        mediaLoader.loadAllAlbum(result -> {
            folderAdapter.folders = (List<LocalMediaFolder>) result;
            folderAdapter.notifyDataSetChanged();
        });
        page = 1;
        mediaLoader.loadPageMediaData(config.currentFolder.getBucketId(), page, config.pageSize, new AlbumLoadCallback(0, albumHolder));
    }

    /** Asks for the next page when loading more is enabled; it is off until that page arrives. */
    public void loadMore() {
        if (!recyclerView.enabledLoadMore || !config.pageEnabled) {
            return;
        }
        recyclerView.setEnabledLoadMore(false);
        page++;
        mediaLoader.loadPageMediaData(config.currentFolder.getBucketId(), page, config.pageSize, new AlbumLoadCallback(1, albumHolder));
    }

    public void setAdapterData(List<LocalMedia> data) {
        mediaAdapter.setData(data);
    }

    /** Page 1 replaces the grid's items; later pages are appended. */
    public void handleResult(ArrayList<LocalMedia> result) {
        if (page <= 1) {
            setAdapterData(new ArrayList<>(result));
        } else {
            mediaAdapter.data.addAll(result);
            mediaAdapter.notifyDataSetChanged();
        }
    }
}
