package app.bridge;

/**
 * A menu passed to MenuBuilderCallback and MenuBuilderListener; callers use it only as an
 * identity (for example as a token for scheduled callbacks).
 */
public class MenuBuilder {
}
