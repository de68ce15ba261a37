/*
 * Immutable value holding an image's Uri, target size, aspect flag and rotation.
 */
package app.font;

import android.net.Uri;

import java.util.Objects;

/**
 * Immutable image request.
 */
public final class ImageRequest {

  public final Uri uri;
  public final int width,height;
  public final boolean keepAspect;
  public final int rotation;

  public ImageRequest(Uri uri, int width, int height, boolean keepRatio, int rotation) {
     // Only uri is checked: a null uri throws NullPointerException, while width, height and
     // rotation are stored without validation.
     this.uri = Objects.requireNonNull(uri);
     this.width = width;
     this.height = height;
     keepAspect = keepRatio;
     this.rotation = rotation;
  }

}
