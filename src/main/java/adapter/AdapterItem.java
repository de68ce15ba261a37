/*
 * Shows each album folder as a text row of its name and item count, and gives every row a
 * ClickActionHandler built from this adapter, the number 1 and that row's folder.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

import app.picker.handler.ClickActionHandler;

/**
 * Adapter of the album folder list; a click on a folder goes to albumClickListener through
 * ClickActionHandler.
 */
public class AdapterItem extends BaseAdapter {
    public Object albumClickListener;
    public List<LocalMediaFolder> folders = new ArrayList<>();

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused; any other recycled view is replaced by a new TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        LocalMediaFolder folder = folders.get(position);
        view.setText(folder.getFolderName() + " (" + folder.getFolderTotalNum() + ")");
        // The listener is set again on every bind, so a reused row never keeps the folder it
        // showed before.
        view.setOnClickListener(new ClickActionHandler(this, 1, folder));
        return view;
    }
}
