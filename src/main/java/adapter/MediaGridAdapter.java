/*
 * Feeds a grid of media cells from data, optionally preceded by a camera tile; when showCamera is
 * set every media position is shifted by one. Cells are built in code and keep an ItemHolder as
 * the view's tag, which binds each media item and carries the shared listener. A null item from
 * getItem is what selects the camera tile in getView.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.picker.handler.AlbumHolder;
import app.scan.dispatch.PictureConfig;
import viewholder.ItemHolder;

/**
 * Adapter of the media grid. With showCamera the first cell is the camera tile and media start
 * at position 1.
 */
public class MediaGridAdapter extends BaseAdapter {
    public final PictureConfig config;
    public final AlbumHolder listener;
    public boolean showCamera;
    public List<LocalMedia> data = new ArrayList<>();

    public MediaGridAdapter(PictureConfig config, AlbumHolder listener) {
        this.config = config;
        this.listener = listener;
    }

    public void setData(List<LocalMedia> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size() + (showCamera ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // With showCamera, position 0 gives index -1 and so null, the camera tile; position 3 maps
        // to data.get(2).
        int index = showCamera ? position - 1 : position;
        return index < 0 ? null : data.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalMedia media = (LocalMedia) getItem(position);
        if (media == null) {
            ImageView camera = new ImageView(parent.getContext());
            camera.setImageResource(android.R.drawable.ic_menu_camera);
            return camera;
        }
        // A recycled camera tile carries no ItemHolder tag, so it falls through to building a
        // fresh cell.
        ItemHolder holder = convertView != null && convertView.getTag() instanceof ItemHolder ? (ItemHolder) convertView.getTag() : null;
        if (holder == null) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            View marker = new View(parent.getContext());
            cell.addView(image);
            // The marker is laid over the image at 64 by 64 pixels.
            cell.addView(marker, new FrameLayout.LayoutParams(64, 64));
            holder = new ItemHolder(cell, image, marker, config);
            holder.listener = listener;
            cell.setTag(holder);
        }
        holder.bind(media);
        return holder.itemView;
    }
}
