// Stand-in for the image-edit module (me.alnerix.imaging), written from the app's calls: edit canvas and colour pickers.
package me.alnerix.imaging.view;

/**
 * What a drag on the canvas does.
 */
public enum IMGMode {
    NONE, DOODLE, MOSAIC, BOX, ROUND, ARROW, CLIP
}
