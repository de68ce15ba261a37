package app.picker.handler;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.font.SortComparator;

import callback.ResultCallback;

/**
 * Reads pages of media, and the folder list, from MediaStore on a worker thread and hands each
 * page, newest first, to the callback on the main thread. chooseMode filters the media type as in
 * PictureConfig.
 */
public class AlbumMediaLoader {
    public final Context context;
    public final int chooseMode;

    public AlbumMediaLoader(Context context, int chooseMode) {
        this.context = context.getApplicationContext();
        this.chooseMode = chooseMode;
    }

    /** bucketId -1 means all folders; page counts from 1. */
    public void loadPageMediaData(long bucketId, int page, int pageSize, ResultCallback callback) {
        new Thread(() -> {
            ArrayList<LocalMedia> result = query(bucketId, page, pageSize);
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }).start();
    }

    public ArrayList<LocalMedia> query(long bucketId, int page, int pageSize) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        Uri uri = MediaStore.Files.getContentUri("external");
        StringBuilder selection = typeSelection();
        Bundle args = new Bundle();
        if (bucketId != -1) {
            selection.append(" AND " + MediaStore.MediaColumns.BUCKET_ID + "=?");
            args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{String.valueOf(bucketId)});
        }
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection.toString());
        args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        args.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
        args.putInt(ContentResolver.QUERY_ARG_OFFSET, (Math.max(page, 1) - 1) * pageSize);
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, args, null)) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMedia media = new LocalMedia();
                media.setPath(ContentUris.withAppendedId(uri, cursor.getLong(0)).toString());
                media.setMimeType(cursor.getString(1));
                media.setFileName(cursor.getString(2));
                media.setSize(cursor.getLong(3));
                media.setWidth(cursor.getInt(4));
                media.setHeight(cursor.getInt(5));
                media.setDateAddedTime(cursor.getLong(6));
                media.setRealPath(cursor.getString(7));
                list.add(media);
            }
        } catch (RuntimeException e) {
            // No access to the media store: the page is empty.
        }
        return list;
    }

    /** The media types chooseMode selects. */
    public StringBuilder typeSelection() {
        StringBuilder selection = new StringBuilder();
        switch (chooseMode) {
            case 1:
                selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                break;
            case 2:
                selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                break;
            case 3:
                selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO);
                break;
            default:
                selection.append("(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                        + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")");
                break;
        }
        return selection;
    }

    /** Loads the folder list on a worker thread and hands it to the callback on the main thread. */
    public void loadAllAlbum(ResultCallback callback) {
        new Thread(() -> {
            ArrayList<LocalMediaFolder> result = queryFolders();
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }).start();
    }

    /**
     * Groups the media of one query by bucket: the all-media folder (bucket id -1) and one folder
     * per bucket, each with its count, largest first.
     */
    public ArrayList<LocalMediaFolder> queryFolders() {
        LocalMediaFolder all = new LocalMediaFolder();
        all.setFolderName(context.getString(R.string.ps_all_media));
        Map<Long, LocalMediaFolder> buckets = new LinkedHashMap<>();
        String[] projection = {MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, typeSelection().toString(), null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                LocalMediaFolder folder = buckets.computeIfAbsent(cursor.getLong(0), id -> new LocalMediaFolder());
                folder.setBucketId(cursor.getLong(0));
                folder.setFolderName(cursor.getString(1));
                folder.setFolderTotalNum(folder.getFolderTotalNum() + 1);
                all.setFolderTotalNum(all.getFolderTotalNum() + 1);
            }
        } catch (RuntimeException e) {
            // No access to the media store: only the empty all-media folder.
        }
        ArrayList<LocalMediaFolder> folders = new ArrayList<>(buckets.values());
        folders.add(0, all);
        folders.sort(new SortComparator(2));
        return folders;
    }
}
