package app.platform;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract of a content-picking launch. kind 4 and 6 pick several items and give a List of Uris
 * (empty when nothing was picked); 5 and 7 pick one and give a Uri or null. The launch input is
 * the mime filter; a comma-separated filter such as "image/*,video/*" is passed as extra mime
 * types.
 */
public class PermissionRequest {
    public final int kind;

    public PermissionRequest(int kind) {
        this.kind = kind;
    }

    public boolean isMultiple() {
        return kind == 4 || kind == 6;
    }

    public Intent createIntent(Context context, String mimeFilter) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeFilter != null && mimeFilter.contains(",")) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeFilter.split(","));
        } else {
            intent.setType(mimeFilter == null ? "*/*" : mimeFilter);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple());
        return intent;
    }

    public Object parseResult(int resultCode, Intent data) {
        boolean ok = resultCode == Activity.RESULT_OK && data != null;
        if (!isMultiple()) {
            return ok ? data.getData() : null;
        }
        List<Uri> uris = new ArrayList<>();
        if (!ok) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
