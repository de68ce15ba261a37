/*
 * Passes the outcome of a pick to the session's result holder, skipping the call when no holder is
 * set. Mode 0 leaves session.bytes as it is, and any other mode also clears it after reporting.
 */
package app.picker;

import result.PickResult;

public final class PickResultCallback {
    public final int mode;
    public final PickerSession session;

    public PickResultCallback(PickerSession session, int mode) {
        this.mode = mode;
        this.session = session;
    }

    public final void onSuccess(PickResult result) {
        switch (mode) {
            case 0:
                if (null != session.holder) {
                    session.holder.success(result.path);
                }
                break;
            default:
                if (null != session.holder) {
                    session.holder.success(result.path);
                }
                // Any nonzero mode, such as the 1 used by the listener's compression path, drops
                // session.bytes after the holder is told.
                session.bytes = null;
                break;
        }
    }

    public final void onError(String msg) {
        switch (mode) {
            case 0:
                if (null != session.holder) {
                    // Errors always carry the code "-1", with the message passed as both message
                    // and details.
                    session.holder.error("-1", msg, msg);
                }
                break;
            default:
                if (null != session.holder) {
                    session.holder.error("-1", msg, msg);
                }
                session.bytes = null;
                break;
        }
    }
}
