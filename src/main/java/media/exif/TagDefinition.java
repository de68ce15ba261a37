/*
 * Describes one tag by its name, offset and length, plus an optional alternate length.
 */
package media.exif;

public final class TagDefinition {
    public final int length;
    public final String name;
    public final int offset;
    public final int alternateLength;

    public TagDefinition(String name, int offset, int length) {
        this.name = name;
        this.offset = offset;
        this.length = length;
        // -1 marks that no alternate length was supplied.
        this.alternateLength = -1;
    }

    public TagDefinition(String name, int offset, int length, int alternateLength) {
        this.name = name;
        this.offset = offset;
        this.length = length;
        this.alternateLength = alternateLength;
    }
}
