/*
 * Collects one-line static wrappers around Android framework calls. Each takes the framework
 * object as an argument and applies a fixed setting, or performs a single read or registration.
 * The class is abstract and keeps no state, so it is only used through its static methods.
 */
package app.platform;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanFilter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.hardware.SyncFence;
import android.media.ImageReader;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.OverlayBackCallback;

public abstract class PlatformApi {

  public static void disableAutoHandwriting(View view) { view.setAutoHandwritingEnabled(false); }

  /**
   * Blocks the calling thread with no timeout until the fence signals.
   */
  public static void awaitFence(SyncFence fence) { fence.awaitForever(); }

  public static Object getBluetoothDeviceExtra(Intent intent) {
    return intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice.class);
  }

  public static PackageManager.PackageInfoFlags createPackageInfoFlags() {
    // Asks for each returned PackageInfo to include the package's requested permissions.
    return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
  }

  public static PackageManager.ResolveInfoFlags createResolveInfoFlags() {
    // Zero requests no extra resolve flags.
    return PackageManager.ResolveInfoFlags.of(0);
  }

  public static ImageReader.Builder createImageReaderBuilder(int width, int height) {
    return new ImageReader.Builder(width, height);
  }

  public static void setPrivateImageFormat(ImageReader.Builder builder) {
    // The PRIVATE format lets the producer choose an opaque buffer layout, so the images suit GPU
    // consumers rather than CPU pixel reads.
    builder.setImageFormat(ImageFormat.PRIVATE);
  }

  public static void setDefaultUsage(ImageReader.Builder builder) {
    builder.setUsage(HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE);
  }

  public static ScanFilter.Builder applyAdvertisingDataType8(ScanFilter.Builder builder) {
    // The advertising data type code is passed through unchanged, and the builder is returned so
    // calls can be chained.
    return builder.setAdvertisingDataType(0x08);
  }

  public static ScanFilter.Builder applyAdvertisingDataType9(ScanFilter.Builder builder) {
    return builder.setAdvertisingDataType(0x09);
  }

  public static void limitMaxImages(ImageReader.Builder builder) {
    // Caps the reader at five images held at once; acquiring another throws until one is closed.
    builder.setMaxImages(5);
  }

  public static void doNothing() {  }

  public static void registerOverlayBackCallback(OnBackInvokedDispatcher callbackInvoker, OverlayBackCallback starter) {
    // Overlay priority makes this callback receive back events ahead of callbacks registered at
    // default priority.
    callbackInvoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, starter);
  }

  public static void registerDefaultBackCallback(OnBackInvokedDispatcher callbackInvoker, OnBackInvokedCallback starter) {
    callbackInvoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, starter);
  }
}
