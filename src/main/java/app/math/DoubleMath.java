/*
 * Bit-level helpers for double values: an exact-integer test, a power-of-two test and a base-2
 * logarithm with a chosen RoundingMode. They read significand bits via MetadataReader.rawBits and
 * the exponent via Math.getExponent. log2 uses isPowerOfTwo to tell exact results from those that
 * need rounding.
 */
package app.math;

import app.metadata.MetadataReader;

import java.math.RoundingMode;

public abstract class DoubleMath {

    // Static Members
    public static final int ZERO = 0;

    static {
        Math.log(2.0);
    }

    // Methods
    public static boolean isMathematicalInteger(double d) {
        // The mask keeps the low 52 bits and the OR adds the leading 1; d is whole when 52 minus
        // the trailing zeros is at most the exponent. Example: 6.0 gives 1 ≤ 2, so true; 2.5 gives
        // 2 > 1, so false.
        return MetadataReader.isFinite(d) && 
               (d == 0.0 || 52 - Long.numberOfTrailingZeros((MetadataReader.rawBits(d) & 0xFFFFFFFFFFFFFL) | 0x10000000000000L) <= 
                Math.getExponent(d));
    }

    public static boolean isPowerOfTwo(double d) {
        if (d > 0.0 && MetadataReader.isFinite(d)) {
            // Subnormals get no leading bit; x & (x - 1) clears the lowest set bit, so the result
            // is 0 only when exactly one bit is set. Example: 8.0 is true and 6.0 is false.
            long rawBits = (MetadataReader.rawBits(d) & 0xFFFFFFFFFFFFFL) | (Math.getExponent(d) >= -1022 ? 0x10000000000000L : 0L);
            return (rawBits & (rawBits - 1L)) == 0L;
        }
        return false;
    }

    public static int log2(double d, RoundingMode roundingMode) {
        // !(d > 0.0) also rejects NaN, because every comparison with NaN is false.
        if (!(d > 0.0) || !MetadataReader.isFinite(d)) {
            throw new IllegalArgumentException("x must be positive and finite");
        }
        
        int exponent = Math.getExponent(d);
        if (Math.getExponent(d) >= -1022) {
            boolean increment;
            switch (roundingMode) {
                case UNNECESSARY:
                    if (!isPowerOfTwo(d)) {
                        throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                    }
                    increment = false;
                    break;
                case FLOOR:
                    increment = false;
                    break;
                case CEILING:
                    increment = !isPowerOfTwo(d);
                    break;
                // Example: 0.3 has exponent -2 and log2 of about -1.74, so DOWN gives -1 and UP
                // gives -2; for 10, DOWN gives 3 and UP gives 4.
                case DOWN:
                    increment = (exponent < 0) & !isPowerOfTwo(d);
                    break;
                case UP:
                    increment = (exponent >= 0) & !isPowerOfTwo(d);
                    break;
                case HALF_UP:
                case HALF_EVEN:
                case HALF_DOWN:
                    // Significand rescaled into [1, 2)
                    double softDownToDouble = Double.longBitsToDouble((Double.doubleToRawLongBits(d) & 0xFFFFFFFFFFFFFL) | 0x3FF0000000000000L);
                    // Squaring compares the significand with the square root of 2, the log-scale
                    // midpoint between powers of two. Example: 10 has 1.25, and 1.5625 < 2 gives
                    // 3; 12 has 1.5, and 2.25 > 2 gives 4.
                    increment = (softDownToDouble * softDownToDouble) > 2.0;
                    break;
                default:
                    throw new AssertionError();
            }
            return increment ? exponent + 1 : exponent;
        }
        // Subnormal input: scale up by 2^52 and compensate
        return log2(d * 4.503599627370496E15, roundingMode) - 52;
    }
}
