/*
 * Turns a range of decimal digits held in a char array into a BigInteger. Ranges no longer than
 * the threshold are parsed left to right: first a head of up to seven digits, then eight-digit
 * chunks that are multiply-added into a growing significand. Longer ranges recurse on both halves
 * and recombine them with a power looked up in the map.
 */
package com.fasterxml.jackson.core.internal.shaded.fdp.v2_23_0;

import java.math.BigInteger;
import java.util.Map;

final class ParseDigitsTaskCharArray {
    private ParseDigitsTaskCharArray() {
    }

    static BigInteger parseDigitsIterative(char[] str16, int from, int to) {
        int numDigits = to - from;
        BigSignificand bigSignificand = new BigSignificand(FastIntegerMath.estimateNumBits(numDigits));
        int endOf8 = from + (numDigits & 7);
        // The head covers numDigits & 7 digits. With 10 digits, the head is "12" and a single
        // 8-digit chunk follows: 12 × 10^8 + chunk.
        int parsedDigits = FastDoubleSwar.tryToParseUpTo7Digits(str16, from, endOf8);
        boolean allDigitsValid = parsedDigits >= 0;
        bigSignificand.add(parsedDigits);
        for (; endOf8 < to; endOf8 += 8) {
            parsedDigits = FastDoubleSwar.tryToParseEightDigits(str16, endOf8);
            allDigitsValid &= parsedDigits >= 0;
            bigSignificand.fma(100000000, parsedDigits);
        }
        // Validity is ANDed across every chunk, so one bad character anywhere fails the whole
        // parse, but only after the loop has run.
        if (!allDigitsValid) {
            throw new NumberFormatException("illegal syntax");
        }
        return bigSignificand.toBigInteger();
    }

    static BigInteger parseDigitsRecursive(char[] str16, int from, int to,
                                           Map<Integer, BigInteger> powers, int divideAndConquerThreshold) {
        int len = to - from;
        if (len <= divideAndConquerThreshold) {
            return parseDigitsIterative(str16, from, to);
        }
        int mid = FastIntegerMath.splitFloor16(from, to);
        BigInteger high = parseDigitsRecursive(str16, from, mid, powers, divideAndConquerThreshold);
        BigInteger low = parseDigitsRecursive(str16, mid, to, powers, divideAndConquerThreshold);
        // The key is to - mid, the low half's digit count. The result is high × multiplier + low,
        // so a missing key leaves a null multiplier.
        BigInteger highDigitMultiplier = powers.get(to - mid);
        BigInteger shifted = FftMultiplier.multiply(high, highDigitMultiplier);
        return low.add(shifted);
    }
}
