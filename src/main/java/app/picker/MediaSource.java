/*
 * Three constants with no fields or methods; ordinals run 0 to 2.
 */
package app.picker;

public enum MediaSource {
    GALLERY,
    CAMERA,
    BOTH
}
