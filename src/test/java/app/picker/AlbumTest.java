package app.picker;

import static org.junit.Assert.*;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.widget.*;

import androidx.appcompat.widget.o00OOOOo;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.picker.handler.*;
import app.scan.dispatch.*;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    public static class MediaStoreProvider extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            for (Object[] r : new Object[][]{{1, 7, "Camera"}, {2, 8, "Shots"}, {3, 7, "Camera"}})
                if (!s.contains("bucket") || s.endsWith("=" + r[1])) c.newRow().add("_id", r[0]).add("bucket_id", r[1]).add("bucket_display_name", r[2]);
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void folderPopupListsBucketsAndConfirmAnswersTheSharedSelection() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        var activity = Robolectric.setupActivity(android.app.Activity.class);
        var results = new ArrayList<>();
        var session = new PictureConfig();
        session.resultListener = results::add;
        var sessions = (LinkedList<PictureConfig>) TaggedDispatcher.getInstance().getTarget();
        sessions.add(session);
        var panel = new AlbumPanel();
        var preview = new PictureCropHost();
        sessions.removeLast();
        panel.attach(activity);
        panel.onViewCreated(null, null);
        var folders = ((ListView) panel.folderPopup.getContentView()).getAdapter();
        PickerTest.await(() -> folders.getCount() == 3 && panel.mediaAdapter.data.size() == 3);
        FrameLayout parent = new FrameLayout(activity);
        String texts = "";
        for (int i = 0; i < 3; i++) texts += ((TextView) folders.getView(i, null, parent)).getText() + ";";
        assertEquals("All media (3);Camera (2);Shots (1);", texts);
        folders.getView(2, null, parent).performClick();
        PickerTest.await(() -> panel.mediaAdapter.data.size() == 1);
        var confirm = new ClickActionHandler(preview, 0, new o00OOOOo());
        confirm.onClick(null);
        assertTrue(results.isEmpty());
        ((viewholder.ItemHolder) panel.mediaAdapter.getView(0, null, parent).getTag()).selectView.performClick();
        confirm.onClick(null);
        assertEquals(List.of(List.of(PickerTest.media("content://media/external/file/2", 0))), results);
    }
}
