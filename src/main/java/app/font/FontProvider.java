package app.font;

import app.bridge.TaggedDelegate;
import app.compress.PackageSignatureReader;

import fontprovider.FontQueryResult;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.provider.FontsContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Fetches font families from a font provider (a ContentProvider), after checking that the
 * provider package is the requested one and is signed with one of the requested certificate sets.
 */
public final class FontProvider {

    /**
     * Status 0 with the provider's font rows, or status 1 with no fonts when the provider's
     * signature matched none of the requested certificate sets.
     *
     * @throws PackageManager.NameNotFoundException when no provider has the authority, or its
     *     package is not the requested one
     */
    public static FontQueryResult getFontFamily(Context context, FontRequest request)
            throws PackageManager.NameNotFoundException {
        ProviderInfo provider = getProvider(context.getPackageManager(), request);
        if (provider == null) {
            return new FontQueryResult(1, null);
        }
        return new FontQueryResult(0, query(context, request, provider.authority));
    }

    /**
     * Returns null when the provider is found but signed with none of the requested certificates.
     */
    public static ProviderInfo getProvider(PackageManager packageManager, FontRequest request)
            throws PackageManager.NameNotFoundException {
        String authority = request.providerAuthority;
        ProviderInfo info = packageManager.resolveContentProvider(authority, 0);
        if (info == null) {
            throw new PackageManager.NameNotFoundException("No package found for authority: " + authority);
        }
        if (!info.packageName.equals(request.providerPackage)) {
            throw new PackageManager.NameNotFoundException("Found content provider " + authority
                    + ", but package was not " + request.providerPackage);
        }
        List<byte[]> signatures = new ArrayList<>();
        for (Signature signature : new PackageSignatureReader(0).getSigningSignatures(packageManager, info.packageName)) {
            signatures.add(signature.toByteArray());
        }
        // Both sides are sorted, so set equality does not depend on the order of the signatures.
        Collections.sort(signatures, new SortComparator(0));
        if (request.certificates != null) {
            for (List<byte[]> certificateSet : request.certificates) {
                List<byte[]> requested = new ArrayList<>(certificateSet);
                Collections.sort(requested, new SortComparator(0));
                if (Arrays.deepEquals(signatures.toArray(), requested.toArray())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * One font per provider row. A missing file id column makes the row's own uri the font file; a
     * missing weight reads 400, missing italic and result code read 0.
     */
    public static ImageRequest[] query(Context context, FontRequest request, String authority) {
        ArrayList<ImageRequest> fonts = new ArrayList<>();
        Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
        Uri fileBaseUri = new Uri.Builder().scheme("content").authority(authority).appendPath("file").build();
        FontProviderClient client = new TaggedDelegate(context, uri);
        Cursor cursor = null;
        try {
            String[] projection = {
                    FontsContract.Columns._ID, FontsContract.Columns.FILE_ID,
                    FontsContract.Columns.TTC_INDEX, FontsContract.Columns.VARIATION_SETTINGS,
                    FontsContract.Columns.WEIGHT, FontsContract.Columns.ITALIC,
                    FontsContract.Columns.RESULT_CODE};
            cursor = client.query(uri, projection, new String[]{(String) request.query});
            if (cursor != null && cursor.getCount() > 0) {
                int resultCodeColumn = cursor.getColumnIndex(FontsContract.Columns.RESULT_CODE);
                int idColumn = cursor.getColumnIndex(FontsContract.Columns._ID);
                int fileIdColumn = cursor.getColumnIndex(FontsContract.Columns.FILE_ID);
                int ttcIndexColumn = cursor.getColumnIndex(FontsContract.Columns.TTC_INDEX);
                int weightColumn = cursor.getColumnIndex(FontsContract.Columns.WEIGHT);
                int italicColumn = cursor.getColumnIndex(FontsContract.Columns.ITALIC);
                while (cursor.moveToNext()) {
                    int resultCode = resultCodeColumn != -1 ? cursor.getInt(resultCodeColumn) : 0;
                    int ttcIndex = ttcIndexColumn != -1 ? cursor.getInt(ttcIndexColumn) : 0;
                    Uri fileUri = fileIdColumn == -1
                            ? ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                            : ContentUris.withAppendedId(fileBaseUri, cursor.getLong(fileIdColumn));
                    int weight = weightColumn != -1 ? cursor.getInt(weightColumn) : 400;
                    boolean italic = italicColumn != -1 && cursor.getInt(italicColumn) == 1;
                    fonts.add(new ImageRequest(fileUri, ttcIndex, weight, italic, resultCode));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            client.close();
        }
        return fonts.toArray(new ImageRequest[0]);
    }
}
