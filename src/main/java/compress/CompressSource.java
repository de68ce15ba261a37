package compress;

/** An image handed to a CompressEngine. */
public interface CompressSource {
}
