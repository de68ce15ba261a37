package fontprovider;

import app.font.ImageRequest;

/**
 * What a font provider answered: statusCode 0 with the fonts found, or 1 when the provider's
 * signature matched none of the requested certificates (fonts is then null).
 */
public final class FontQueryResult {
    public final int statusCode;
    public final ImageRequest[] fonts;

    public FontQueryResult(int statusCode, ImageRequest[] fonts) {
        this.statusCode = statusCode;
        this.fonts = fonts;
    }
}
