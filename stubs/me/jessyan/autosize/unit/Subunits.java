package me.jessyan.autosize.unit;

/**
 * Stand-in for AndroidAutoSize's Subunits: the sub-unit choices MyApplication uses.
 */
public enum Subunits {
    /**
     * AndroidAutoSize also offers PT, IN and MM.
     */
    NONE
}
