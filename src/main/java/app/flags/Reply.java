package app.flags;

import java.util.ArrayList;

/** Receives the list a Pigeon call answers with. */
public interface Reply {
    void onResult(ArrayList result);
}
