/*
 * Three lazy-initialization modes as enum constants, with ordinals 0, 1 and 2 in declaration
 * order.
 */
package core;

public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
