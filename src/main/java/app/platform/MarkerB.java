/*
 * Stateless Marker implementation, used only as the one shared static instance.
 */
package app.platform;

public final class MarkerB implements Marker {
  public static final MarkerB instance = new MarkerB();
}
