/*
 * Declares a query that returns a Cursor for a Uri, plus close.
 */
package app.font;

import android.database.Cursor;
import android.net.Uri;

public interface FontProviderClient
{
	Cursor query(Uri uri, String[] projection, String[] selection);

	void close();
}
