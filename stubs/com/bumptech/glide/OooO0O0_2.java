// Stand-in for Glide's entry point (com.bumptech.glide): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

public class OooO0O0_2 {
    private static final OooO0O0_2 INSTANCE = new OooO0O0_2();

    /** Hands out request managers. */
    public final Retriever OooO0o = new Retriever();

    /** The one instance. */
    public static OooO0O0_2 OooO0O0(Context context) {
        return INSTANCE;
    }

    public static final class Retriever {
        /** A request manager bound to the given context. */
        public RequestManager OooO0OO(Context context) {
            return new RequestManager();
        }
    }

    public static final class RequestManager {
        /** Starts a request; the result class is not needed, as OooOo0O always decodes a drawable. */
        public RequestBuilder OooO(Class<?> resourceClass) {
            return new RequestBuilder();
        }
    }

    public static final class RequestBuilder {
        public File model;

        /** Loads from the given file. */
        public RequestBuilder OooOoO0(File file) {
            this.model = file;
            return this;
        }

        /** Decodes the file and shows it in the view; a file that cannot be decoded clears the view. */
        public void OooOo0O(ImageView view) {
            Drawable drawable = model == null ? null : Drawable.createFromPath(model.getAbsolutePath());
            view.setImageDrawable(drawable);
        }
    }
}
