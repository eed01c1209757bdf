/*
 * Empty abstract class with no members, so it cannot be instantiated directly.
 */
package core;

public abstract class LazyModeMappings {
}
