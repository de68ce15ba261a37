package support;

/**
 * Holds the pager view that page-back requests scroll.
 */
public class Compressor {
    public final Object pagerView;

    public Compressor(Object pagerView) {
        this.pagerView = pagerView;
    }
}
