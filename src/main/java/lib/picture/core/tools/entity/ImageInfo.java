/*
 * A mutable width and height pair; both fields start at 0.
 */
package lib.picture.core.tools.entity;

public class ImageInfo {
    public int width;
    public int height;
}
