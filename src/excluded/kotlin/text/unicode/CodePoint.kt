/*
 * Wraps a Unicode code point in an inline Int, checked at construction to lie in 0..0x10FFFF, and
 * converts it to and from UTF-16 chars. Codes below 0x10000 map to one Char, while higher ones
 * split into a high and a low surrogate that fromSurrogatePairUnchecked joins back together.
 * Comparison, arithmetic and ranges all work on the Int code.
 */
package kotlin.text.unicode

@JvmInline
value class CodePoint internal constructor(val code: Int) : Comparable<CodePoint> {

    init {
        require(code in 0..0x10ffff) {
            "CodePoint code value must be in range [0..0x10FFFF], but was ${code.toString(16)}"
        }
    }

    override fun compareTo(other: CodePoint): Int = code.compareTo(other.code)

    fun requireIsSupplementary() = require(isSupplementary()) {
        "Required a supplementary code point to perform the operation, but was ${code.toString(16)}"
    }

    fun toSingleChar(): Char {
        require(isBasic()) {
            "Required a basic code point to perform the operation, but was ${code.toString(16)}"
        }
        return code.toChar()
    }

    /**
     * Takes the offset above 0x10000 and keeps its top ten bits: 0x1F600 gives 0xF600, shifted
     * right to 0x3D, plus 0xD800 is 0xD83D. There is no range check here, so toSurrogatePair
     * checks first and toCharArray calls it only for supplementary codes.
     */
    fun highSurrogate(): Char {
        return ((code - 0x10_000).ushr(10) + 0xd800).toChar()
    }

    /**
     * Keeps the low ten bits: 0x1F600 and 0x3FF is 0x200, plus 0xDC00 gives 0xDE00.
     */
    fun lowSurrogate(): Char {
        return ((code and 0x3ff) + 0xdc00).toChar()
    }

    fun toCharArray(): CharArray {
        return if (isBasic()) {
            charArrayOf(code.toChar())
        } else {
            charArrayOf(highSurrogate(), lowSurrogate())
        }
    }

    fun toSurrogatePair(): Pair<Char, Char> {
        requireIsSupplementary()
        return highSurrogate() to lowSurrogate()
    }

    inline fun <T> toSurrogatePair(action: (Char, Char) -> T): T {
        requireIsSupplementary()
        return action(highSurrogate(), lowSurrogate())
    }

    @PublishedApi
    internal inline fun <T> toSurrogatePairUnchecked(action: (Char, Char) -> T): T {
        return action(highSurrogate(), lowSurrogate())
    }

    operator fun plus(other: Int): CodePoint {
        // Reduces other modulo the code space size, and the remainder keeps its sign. For example,
        // code 5 plus -1 gives a distance of -1 and a max of 0x110000, so toCodePoint receives
        // 0x110004.
        val distance = (other % 0x110000)
        // adds the code space size when the remainder is negative
        val max = ((distance xor 0x110000) and (-distance or distance)) shr 31 and 0x110000
        return toCodePoint(code + (distance + max))
    }

    operator fun minus(other: Int): CodePoint {
        val distance = (other % 0x110000)
        // adds the code space size when the remainder is negative
        val max = ((distance xor 0x110000) and (-distance or distance)) shr 31 and 0x110000
        return toCodePoint(code - (distance + max))
    }

    private inline operator fun inc() = plus(1)

    private inline operator fun dec() = minus(1)

    private operator fun rangeTo(other: CodePoint) = CodePointRange(this, other)

    infix fun rangeUntil(other: CodePoint): CodePointRange {
        // Zero has no predecessor to serve as an inclusive end, so an end at MIN_VALUE gives the
        // empty range. Otherwise rangeUntil of 0x41 ends at 0x40.
        if (other <= MIN_VALUE) {
            return CodePointRange.EMPTY
        } else {
            val exclusive = other - 1
            return CodePointRange(this, exclusive)
        }
    }

    override fun toString(): String = toCharArray().concatToString()

    operator fun minus(other: CodePoint): Int {
        return this.code - other.code
    }

    fun isBasic(): Boolean {
        return code < 0x10000
    }

    /**
     * Counts UTF-16 chars and matches the length that toCharArray returns.
     */
    val size: Int
        get() = if (code < 0x10000) 1 else 2

    fun isSupplementary(): Boolean {
        return code >= 0x10000
    }

    companion object {
        val MIN_VALUE: CodePoint = CodePoint(0)
        val MAX_VALUE: CodePoint = CodePoint(0x10ffff)

        fun fromChar(c: Char): CodePoint {
            return toCodePoint(c.code)
        }

        fun fromSurrogatePair(high: Char, low: Char): CodePoint {
            require(high.isHighSurrogate()) {
                "high value must be in high surrogates range, but was ${high.code.toString(16)}"
            }
            require(low.isLowSurrogate()) {
                "low value must be in low surrogates range, but was ${low.code.toString(16)}"
            }
            return fromSurrogatePairUnchecked(high, low)
        }

        @PublishedApi
        internal fun fromSurrogatePairUnchecked(high: Char, low: Char): CodePoint {
            // Reverses highSurrogate and lowSurrogate: 0xD83D and 0xDE00 give (0x3D shl 10) or
            // 0x200, which is 0xF600, and adding 0x10000 gives 0x1F600.
            return CodePoint(((high.code - 0xd800).shl(10) or (low.code - 0xdc00)) + 0x10000)
        }


        fun isSurrogatePair(high: Char, low: Char): Boolean {
            return high.isHighSurrogate() && low.isLowSurrogate()
        }
    }

}
