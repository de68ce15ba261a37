/*
 * Size and path of an image source, as the compressor reads them.
 */
package image.source;

public interface SourceInfo {
  int getSize();

  String getPath();
}
