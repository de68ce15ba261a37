/*
 * Static helpers for enqueuing job work, a short vibration and Configuration or
 * BitmapFactory.Options fields; the setters write public fields directly, and the clear methods
 * reset them to null.
 */
package app.compat;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.VibrationEffect;

public abstract class PlatformCompat {

  public static JobWorkItem newJobWorkItem(Intent work) {
     return new JobWorkItem(work);
  }
  
  public static VibrationEffect createShortVibration(){
    // A single 50 ms pulse at the device's default strength.
    return VibrationEffect.createOneShot(
     50L,
     VibrationEffect.DEFAULT_AMPLITUDE
    );
  }

  public static void enqueueJobWork(JobScheduler scheduler, JobInfo info, JobWorkItem item) {
    scheduler.enqueue(info, item);
  }

  public static void setColorMode(Configuration configuration, int mode){
    // The mode is stored as given, with no check that it is a valid combination of Configuration
    // color mode flags.
    configuration.colorMode=mode;
  }

  public static void clearPreferredColorSpace(BitmapFactory.Options o2) {
     o2.inPreferredColorSpace = null;
  }

  public static void clearOutConfig(BitmapFactory.Options o2){
    o2.outConfig=null;
  }

  public static void clearOutColorSpace(BitmapFactory.Options o2){
    o2.outColorSpace=null;
  }

  public static void setPreferredColorSpace(BitmapFactory.Options o2, ColorSpace value){
    o2.inPreferredColorSpace=value;
  }
}
