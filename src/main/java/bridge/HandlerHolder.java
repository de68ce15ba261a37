package bridge;

import android.os.Handler;

import java.util.List;

/**
 * The handler that hover work is posted to, and the open menus (BridgeItem) in cascade order.
 */
public class HandlerHolder {
    public final Handler handler;
    public final List<Object> items;

    public HandlerHolder(Handler handler, List<Object> items) {
        this.handler = handler;
        this.items = items;
    }
}
