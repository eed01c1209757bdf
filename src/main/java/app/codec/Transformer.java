/*
 * Single-method interface mapping any object to another, with no type checks.
 */
package app.codec;

public interface Transformer {
   Object apply(Object input);
}
