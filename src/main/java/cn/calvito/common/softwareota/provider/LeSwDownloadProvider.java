/*
 * Subclasses FileProvider without changes, giving this module a distinct provider class.
 */
package cn.calvito.common.softwareota.provider;

import androidx.core.content.FileProvider;

public class LeSwDownloadProvider extends FileProvider {
}
