/*
 * Three constant arrays of attribute ids, kept exactly as given; a styled-attribute lookup returns
 * its values indexed by each id's position in the array passed.
 */
package app.glide;

/**
 * Attribute id arrays used for styleable lookups.
 */
public final class Attrs {
    public static final int[] attrs =
            new int[]{
                    2130969238,
                    2130969488,
                    2130969491,
                    2130969492,
                    2130969503,
                    2130969504,
                    2130969505,
                    2130969509,
                    2130969510,
                    2130969512,
            };

    public static final int androidAttrs[] = new int[]{16842755};

    public static final int[] layoutAttrs = new int[]{2130968846};
}
