package app.picker.handler;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import callback.ResultCallback;

/**
 * Receives one loaded page of media (an ArrayList of LocalMedia) for the holder's panel. Kind 0 is
 * the first page of a newly chosen folder, so the grid also scrolls back to the top; other kinds
 * are later pages. A full page means more may follow, so loading more stays enabled.
 */
public final class AlbumLoadCallback implements ResultCallback {
    public final int kind;
    public final AlbumHolder holder;

    public AlbumLoadCallback(int kind, AlbumHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onResult(Object result) {
        ArrayList<LocalMedia> page = (ArrayList<LocalMedia>) result;
        AlbumPanel panel = holder.albumPanel;
        panel.recyclerView.setEnabledLoadMore(page.size() >= panel.config.pageSize);
        panel.handleResult(page);
        if (kind == 0) {
            panel.recyclerView.scrollToPosition(0);
        }
    }
}
