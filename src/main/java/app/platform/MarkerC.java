/*
 * Stateless Marker implementation exposed as one shared instance via instance.
 */
package app.platform;

public final class MarkerC implements Marker {
  public static final MarkerC instance = new MarkerC();
}
