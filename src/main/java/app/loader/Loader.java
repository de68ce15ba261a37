package app.loader;

import com.bumptech.glide.load.data.OooO_2;

/**
 * Turns a model into a data fetcher, for the models it handles.
 */
public interface Loader {
   boolean handles(Object model);

   OooO_2 buildFetcher(Object model);
}
