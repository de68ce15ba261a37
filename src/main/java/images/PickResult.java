package images;

/**
 * Result of saving a picked image: path is the saved copy, and the caller may replace it with the
 * file it wants reported.
 */
public final class PickResult extends result.PickResult {
    public PickResult(String path) {
        super(path);
    }
}
