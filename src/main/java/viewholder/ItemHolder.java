package viewholder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

import app.picker.handler.AlbumHolder;
import app.picker.handler.ClickActionHandler;
import app.scan.dispatch.PictureConfig;

/**
 * One cell of the media grid: the thumbnail and its select marker. A click on the marker goes to
 * listener through ClickActionHandler; a selected item is shown with the marker selected and the
 * thumbnail dimmed.
 */
public class ItemHolder {
    public final View itemView;
    public final ImageView imageView;
    public final View selectView;
    public final PictureConfig config;
    public AlbumHolder listener;

    public ItemHolder(View itemView, ImageView imageView, View selectView, PictureConfig config) {
        this.itemView = itemView;
        this.imageView = imageView;
        this.selectView = selectView;
        this.config = config;
    }

    public void bind(LocalMedia media) {
        imageView.setImageURI(Uri.parse(media.getPath()));
        selectView.setOnClickListener(new ClickActionHandler(this, 2, media));
        updateSelectState(isMediaSelected(media));
    }

    public boolean isMediaSelected(LocalMedia media) {
        return config.selectedResult.contains(media);
    }

    public void updateSelectState(boolean selected) {
        selectView.setSelected(selected);
        if (selected) {
            imageView.setColorFilter(Color.argb(0x80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            imageView.clearColorFilter();
        }
    }
}
