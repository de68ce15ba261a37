/*
 * Stateless Marker implementation reached through its single static instance field.
 */
package app.platform;

public final class MarkerA implements Marker {
  public static final MarkerA instance = new MarkerA();
}
