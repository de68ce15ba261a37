package app.picker.handler;

/**
 * Click listener of the album screen, shared by the folder list and the media grid; the clicks it
 * receives act on albumPanel.
 */
public class AlbumHolder {
    public final AlbumPanel albumPanel;

    public AlbumHolder(AlbumPanel albumPanel) {
        this.albumPanel = albumPanel;
    }
}
