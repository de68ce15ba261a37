/*
 * Static wrappers for a node's state description and for building an
 * AccessibilityNodeInfo.RangeInfo.
 */
package app.compat;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class RangeInfoCompat {

    public static CharSequence getStateDescription(final AccessibilityNodeInfo info){
      return info.getStateDescription();
    }

    public static void setStateDescription(final AccessibilityNodeInfo info, final CharSequence value){
      info.setStateDescription(value);
    }

    /**
     * The RangeInfo is returned as Object, so callers must cast it before use.
     */
    public static Object createRangeInfo(
        int type,
        float min,
        float max,
        float current){
      return new AccessibilityNodeInfo.RangeInfo(
       type,
       min,
       max,
       current
      );
    }
}
