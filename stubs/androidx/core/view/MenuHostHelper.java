// Stand-in for androidx MenuHostHelper (androidx.core.view): only the provider list this app reads.
package androidx.core.view;

import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
    /** Registered menu providers. */
    public final CopyOnWriteArrayList<Object> menuProviders = new CopyOnWriteArrayList<>();
}
