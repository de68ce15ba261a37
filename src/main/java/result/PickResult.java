package result;

/** Outcome of a pick or save: path is the file the caller gets. */
public class PickResult {
    public String path;

    public PickResult(String path) {
        this.path = path;
    }
}
