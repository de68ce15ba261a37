package fontcompat;

import app.font.ImageRequest;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import java.io.IOException;

/**
 * Builds a Typeface from the font files a font provider returned.
 */
public final class ItemHolder {
    public static final ItemHolder impl = new ItemHolder();

    /**
     * Opens each font's file through the content resolver and puts the fonts that load into one
     * family; fonts whose file cannot be opened or parsed are skipped. Once timeoutInMillis has
     * passed (when positive), the remaining fonts are skipped too. Returns null when no font
     * loaded. The typeface's style is that of the font closest to regular weight, upright.
     */
    public final Typeface createFromFontInfo(Context context, ImageRequest[] fonts, int timeoutInMillis) {
        ContentResolver resolver = context.getContentResolver();
        long deadline = SystemClock.uptimeMillis() + timeoutInMillis;
        FontFamily.Builder familyBuilder = null;
        for (ImageRequest info : fonts) {
            if (timeoutInMillis > 0 && SystemClock.uptimeMillis() > deadline) {
                break;
            }
            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(info.uri, "r", null)) {
                if (pfd == null) {
                    continue;
                }
                // width holds the ttc index, height the weight, keepAspect the italic flag.
                Font font = new Font.Builder(pfd)
                        .setWeight(info.height)
                        .setSlant(info.keepAspect ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
                        .setTtcIndex(info.width)
                        .build();
                if (familyBuilder == null) {
                    familyBuilder = new FontFamily.Builder(font);
                } else {
                    familyBuilder.addFont(font);
                }
            } catch (IOException | IllegalArgumentException ignored) {
                // A font that cannot be read is left out of the family.
            }
        }
        if (familyBuilder == null) {
            return null;
        }
        FontFamily family;
        try {
            family = familyBuilder.build();
        } catch (IllegalArgumentException duplicateStyle) {
            return null;
        }
        FontStyle regular = new FontStyle(FontStyle.FONT_WEIGHT_NORMAL, FontStyle.FONT_SLANT_UPRIGHT);
        Font best = family.getFont(0);
        for (int i = 1; i < family.getSize(); i++) {
            Font candidate = family.getFont(i);
            if (distance(candidate.getStyle(), regular) < distance(best.getStyle(), regular)) {
                best = candidate;
            }
        }
        return new Typeface.CustomFallbackBuilder(family).setStyle(best.getStyle()).build();
    }

    public static int distance(FontStyle style, FontStyle target) {
        return Math.abs(style.getWeight() - target.getWeight()) / 100
                + (style.getSlant() == target.getSlant() ? 0 : 2);
    }
}
