// Stand-in for Glide's entry point (com.bumptech.glide): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

public class Glide {
    private static final Glide INSTANCE = new Glide();

    /** Hands out request managers. */
    public final Retriever requestManagerRetriever = new Retriever();

    /** The one instance. */
    public static Glide get(Context context) {
        return INSTANCE;
    }

    public static final class Retriever {
        /** A request manager bound to the given context. */
        public RequestManager get(Context context) {
            return new RequestManager();
        }
    }

    public static final class RequestManager {
        /** Starts a request; the result class is not needed, as into always decodes a drawable. */
        public RequestBuilder as(Class<?> resourceClass) {
            return new RequestBuilder();
        }
    }

    public static final class RequestBuilder {
        public File model;

        /** Loads from the given file. */
        public RequestBuilder load(File file) {
            this.model = file;
            return this;
        }

        /** Decodes the file and shows it in the view; a file that cannot be decoded clears the view. */
        public void into(ImageView view) {
            Drawable drawable = model == null ? null : Drawable.createFromPath(model.getAbsolutePath());
            view.setImageDrawable(drawable);
        }
    }
}
