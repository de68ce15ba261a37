/*
 * Static wrappers that forward each call to the matching AccessibilityNodeInfo method, so callers
 * can set and read initial focus, data sensitivity, container title, window bounds and the minimum
 * delay between content-change events; no state is kept.
 */
package app.compat;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public abstract class AccessibilityCompat {

 public static void setRequestInitialFocus(
    AccessibilityNodeInfo info,
    boolean value){
    info.setRequestInitialAccessibilityFocus(value);
  }

 public static void setQueryFromAppProcessEnabled(
   AccessibilityNodeInfo info, View host, boolean value){
    info.setQueryFromAppProcessEnabled(host,value);
  }

  public static void setMinDurationBetweenContentChanges(
     AccessibilityNodeInfo info, long value){
     // The delay comes in as milliseconds and is wrapped in a Duration, so 250 becomes
     // Duration.ofMillis(250).
     info.setMinDurationBetweenContentChanges(Duration.ofMillis(value));
  }

  public static void setBoundsInWindow(AccessibilityNodeInfo info, Rect value){
     info.setBoundsInWindow(value);
  }

  public static void setAccessibilityDataSensitive(
     AccessibilityNodeInfo info, boolean value){
     info.setAccessibilityDataSensitive(value);
  }

  public static boolean hasRequestInitialFocus(AccessibilityNodeInfo info){
     return info.hasRequestInitialAccessibilityFocus();
  }

  public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo info){
    return info.isAccessibilityDataSensitive();
  }

  public static long getMinDurationMillis(AccessibilityNodeInfo info){
    // toMillis drops any sub-millisecond part, so a nanosecond-precision duration reads back
    // truncated.
    return info.getMinDurationBetweenContentChanges().toMillis();
  }

  public static CharSequence getContainerTitle(AccessibilityNodeInfo info){
    return info.getContainerTitle();
  }

  public static void getBoundsInWindowInto(
     AccessibilityNodeInfo info, Rect value){
     // Fills the caller's Rect instead of returning one, so the caller owns and can reuse it.
     info.getBoundsInWindow(value);
  }


  public static AccessibilityNodeInfo.AccessibilityAction scrollInDirectionAction(){
    return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
  }

  public static void setContainerTitle(AccessibilityNodeInfo info, CharSequence value){
    info.setContainerTitle(value);
  }
}
