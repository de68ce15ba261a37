package crop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import app.picker.handler.ClickActionHandler;

/**
 * Adapter of the crop gallery strip. The item at currentSelectPosition is drawn opaque, the others
 * faded; a click goes to itemClickListener through ClickActionHandler.
 */
public class CropSelectionState extends BaseAdapter {
    public final List<CropItem> items;
    public CropResultListener itemClickListener;
    public int currentSelectPosition;

    public CropSelectionState(List<CropItem> items) {
        this.items = items;
    }

    /** Redraws the row at position, e.g. after the selection moved to or from it. */
    public void refreshItem(int position) {
        if (position >= 0 && position < items.size()) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
        view.setImageURI(android.net.Uri.parse(items.get(position).path));
        view.setAlpha(position == currentSelectPosition ? 1.0f : 0.5f);
        view.setOnClickListener(new ClickActionHandler(this, 3, new CropMediaItem(position)));
        return view;
    }
}
