/*
 * Converts a span of decimal digits stored in a byte array into a BigInteger. Short spans go to
 * parseDigitsIterative, which reads eight digits at a time. Longer spans are split in two, and
 * each half is parsed recursively. The halves are then joined by multiplying the high half by a
 * power taken from the caller's map.
 */
package com.fasterxml.jackson.core.internal.shaded.fdp.v2_23_0;

import java.math.BigInteger;
import java.util.Map;

final class ParseDigitsTaskByteArray {
    private ParseDigitsTaskByteArray() {
    }

    static BigInteger parseDigitsIterative(byte[] str8, int from, int to) {
        int numDigits = to - from;
        BigSignificand bigSignificand = new BigSignificand(FastIntegerMath.estimateNumBits(numDigits));
        // The first numDigits mod 8 digits are parsed first, so every later chunk is exactly eight
        // wide. For example, 19 digits give a 3-digit head and two 8-digit chunks.
        int endOf8 = from + (numDigits & 7);
        int parsedDigits = FastDoubleSwar.tryToParseUpTo7Digits(str8, from, endOf8);
        boolean allDigitsValid = parsedDigits >= 0;
        bigSignificand.add(parsedDigits);
        for (; endOf8 < to; endOf8 += 8) {
            parsedDigits = FastDoubleSwar.tryToParseEightDigits(str8, endOf8);
            // A negative chunk result marks bad input. It is collected here rather than checked at
            // once, so the loop never exits early and the exception is thrown only after all
            // chunks are read.
            allDigitsValid &= parsedDigits >= 0;
            bigSignificand.fma(100000000, parsedDigits);
        }
        if (!allDigitsValid) {
            throw new NumberFormatException("illegal syntax");
        }
        return bigSignificand.toBigInteger();
    }

    static BigInteger parseDigitsRecursive(byte[] str8, int from, int to,
                                           Map<Integer, BigInteger> powers, int divideAndConquerThreshold) {
        int len = to - from;
        if (len <= divideAndConquerThreshold) {
            return parseDigitsIterative(str8, from, to);
        }
        int mid = FastIntegerMath.splitFloor16(from, to);
        BigInteger high = parseDigitsRecursive(str8, from, mid, powers, divideAndConquerThreshold);
        BigInteger low = parseDigitsRecursive(str8, mid, to, powers, divideAndConquerThreshold);
        // The multiplier is looked up by the low half's digit count. It shifts the high half past
        // those digits, so the map needs an entry for every length the splits produce.
        BigInteger highDigitMultiplier = powers.get(to - mid);
        BigInteger shifted = FftMultiplier.multiply(high, highDigitMultiplier);
        return low.add(shifted);
    }
}
