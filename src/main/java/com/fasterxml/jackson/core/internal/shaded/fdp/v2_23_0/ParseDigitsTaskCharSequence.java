/*
 * Parses a CharSequence slice of decimal digits into a BigInteger, using the same two-level scheme
 * as the array variants. A slice at or under the threshold is read with eight-digit chunk parsing
 * that accumulates into a BigSignificand. A larger slice is divided, its two halves are parsed
 * recursively, and the high result is scaled by the map's power for the low half's length before
 * the low result is added.
 */
package com.fasterxml.jackson.core.internal.shaded.fdp.v2_23_0;

import java.math.BigInteger;
import java.util.Map;

final class ParseDigitsTaskCharSequence {
    private ParseDigitsTaskCharSequence() {
    }

    static BigInteger parseDigitsIterative(CharSequence str16, int from, int to) {
        int numDigits = to - from;
        BigSignificand bigSignificand = new BigSignificand(FastIntegerMath.estimateNumBits(numDigits));
        // This aligns the chunk loop to the end of the slice. For a 17-digit slice, the head is 1
        // digit, then two 8-digit chunks follow.
        int endOf8 = from + (numDigits & 7);
        int parsedDigits = FastDoubleSwar.tryToParseUpTo7Digits(str16, from, endOf8);
        boolean allDigitsValid = parsedDigits >= 0;
        bigSignificand.add(parsedDigits);
        for (; endOf8 < to; endOf8 += 8) {
            parsedDigits = FastDoubleSwar.tryToParseEightDigits(str16, endOf8);
            allDigitsValid &= parsedDigits >= 0;
            bigSignificand.fma(100000000, parsedDigits);
        }
        // All chunks are read before this check, because validity is accumulated with &= rather
        // than tested per chunk.
        if (!allDigitsValid) {
            throw new NumberFormatException("illegal syntax");
        }
        return bigSignificand.toBigInteger();
    }

    static BigInteger parseDigitsRecursive(CharSequence str16, int from, int to,
                                           Map<Integer, BigInteger> powers, int divideAndConquerThreshold) {
        int len = to - from;
        // Spans at or below the threshold skip splitting. This also ends the recursion, because
        // each split shortens the span.
        if (len <= divideAndConquerThreshold) {
            return parseDigitsIterative(str16, from, to);
        }
        int mid = FastIntegerMath.splitFloor16(from, to);
        BigInteger high = parseDigitsRecursive(str16, from, mid, powers, divideAndConquerThreshold);
        BigInteger low = parseDigitsRecursive(str16, mid, to, powers, divideAndConquerThreshold);
        BigInteger highDigitMultiplier = powers.get(to - mid);
        BigInteger shifted = FftMultiplier.multiply(high, highDigitMultiplier);
        return low.add(shifted);
    }
}
