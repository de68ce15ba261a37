/*
 * Holds load results that CompressJob.onLoaded writes, next to the fixed manager they belong to.
 */
package app.compress;

import repo.Compressor;

import top.zibin.luban.io.OooO00o_2;

public final class CompressState {
    public final PermissionManager queue;
    /**
     * Volatile, so values written by the loading thread are visible to readers on other threads.
     */
    public volatile OooO00o_2 compressor;
    public volatile Compressor source;

    public CompressState(PermissionManager permissionManager) {
        this.queue = permissionManager;
    }
}
