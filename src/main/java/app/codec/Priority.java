/*
 * Three priority levels whose ordinals run DEFAULT 0, VERY_LOW 1, HIGHEST 2.
 */
package app.codec;

public enum Priority {
   DEFAULT,
   VERY_LOW,
   HIGHEST,
}
