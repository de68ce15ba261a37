/*
 * Static helpers that forward to platform builders and factories: creating or copying
 * WindowInsets.Builder instances and setting their system and stable insets, saving ViewPager2
 * styleable attribute data, and creating an ImageReader. Nothing is cached; each call works only
 * on the objects passed in.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

public abstract class InsetsCompat {

    /**
     * Starts from a copy of the given insets, so only values set afterwards differ from them.
     */
    public static WindowInsets.Builder newInsetsBuilder(WindowInsets l){
        return new WindowInsets.Builder(l);
    }

    public static WindowInsets.Builder newDefaultInsetsBuilder(){
        return new WindowInsets.Builder();
    }

    public static void setSystemInsets(
        WindowInsets.Builder builder,
        Insets sysInsets){
        builder.setSystemWindowInsets(sysInsets);
    }

    public static void saveStyleableAttributes(
        ViewPager2 viewPager2,
        Context context2,
        int[] styleable,
        AttributeSet set,
        TypedArray arr){
            // The two trailing zeros are the default style attribute and default style resource,
            // so no theme default is recorded.
            viewPager2.saveAttributeDataForStyleable(
                context2,
                styleable,
                set,
                arr,
                0,
                0
            );
        }

        public static void setStableInsets(
            WindowInsets.Builder builder2,
            Insets stableInsets){
            builder2.setStableInsets(stableInsets);
        }

    /**
     * RGBA_8888 reader holding up to 3 images, usable as GPU sampled image and color output.
     */
    public static ImageReader createImageReader(int width, int height) {
        return ImageReader.newInstance(
        width,
        height,
        PixelFormat.RGBA_8888,
        3,
        768L);
    }
}
