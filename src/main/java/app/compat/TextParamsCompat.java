/*
 * Static helpers that create a PrecomputedText.Params.Builder from a TextPaint and call build on
 * such a builder.
 */
package app.compat;

import android.text.PrecomputedText;
import android.text.TextPaint;

/**
 * Text API replacements.
 */
public abstract class TextParamsCompat {

   public static PrecomputedText.Params.Builder newTextParamsBuilder(final TextPaint paint){
     return new PrecomputedText.Params.Builder(paint);
   }

   public static void buildTextParams(
       final PrecomputedText.Params.Builder builder){
    builder.build();
   }
}
