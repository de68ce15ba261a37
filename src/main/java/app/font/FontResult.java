package app.font;

import android.graphics.Typeface;

/**
 * Class encapsulating the result of a font request. It either contains a Typeface with the font or a status code indicating what went wrong.
 */
public final class FontResult
{

	public final Typeface typeface;
	public final int statusCode;

	/**
	 * Error results always carry a null typeface.
	 */
	public FontResult(int statusCode)
	{
		this.typeface = null;
		this.statusCode = statusCode;
	}

	public FontResult(Typeface typeface)
	{
		this.typeface = typeface;
		// Status 0 marks success.
		this.statusCode = 0;
	}
}
