/*
 * Orders values by kind: 0 compares byte arrays, 1 sorts media newest first, 2 sorts folders by
 * descending item count, and any other kind compares strings naturally.
 */
package app.font;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.Comparator;

public final class SortComparator implements Comparator
{
	public final int kind;

	public SortComparator(int kind)
	{
		this.kind = kind;
	}

	@Override
	public final int compare(Object left, Object right)
	{
		switch (kind)
		{
			case 0:
				var local1 = (byte[]) left;
				var local2 = (byte[]) right;
				// Shorter arrays sort first; equal lengths compare by the first differing signed
				// byte, so {1,-1} precedes {1,2} because -1 - 2 is negative.
				if (local1.length == local2.length)
				{
					for (int i = 0; i < local1.length; ++i)
					{
						int val1 = local1[i];
						int val2 = local2[i];
						if (val1 != val2)
						{
							return val1 - val2;
						}
					}
					return 0;
				}
				return local1.length - local2.length;

			case 1:
				var media1 = (LocalMedia) left;
				var media2 = (LocalMedia) right;
				// Arguments are swapped so larger added times come first.
				return Long.compare(media2.getDateAddedTime(), media1.getDateAddedTime());

			case 2:
				var value1 = ((LocalMediaFolder) left);
				var folder2 = (LocalMediaFolder) right;
				int result = 0;
				// If either folder's data is null, the two count as equal.
				if (value1.getData() != null && folder2.getData() != null)
				{
					return Integer.compare(folder2.getFolderTotalNum(), value1.getFolderTotalNum());
				}
				return result;

			default:
				return ((String) left).compareTo((String) right);
		}
	}
}
