package kotlin.text.unicode

import kotlin.internal.getProgressionLastElement

open class CodePointProgression internal constructor(
    start: CodePoint,
    endInclusive: CodePoint,
    step: Int,
) : Iterable<CodePoint> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        // Int.MIN_VALUE cannot be negated, and toString prints -step for negative steps.
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    val first: CodePoint = start

    /**
     * This is the last element actually reached, which may differ from endInclusive. With start 0,
     * end 10 and step 3, it is 9.
     */
    val last: CodePoint = toCodePoint(getProgressionLastElement(start.code, endInclusive.code, step))

    val step: Int = step

    /**
     * Returns an iterator that iterates through the progression values.
     */
    final override fun iterator(): CodePointIterator = CodePointProgressionIterator(first, last, step) as CodePointIterator

    /**
     * Checks if the progression is empty.
     *
     * Progression with a positive step is empty if its first element is greater than the last element.
     * Progression with a negative step is empty if its first element is less than the last element.
     */
    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    override fun equals(other: Any?): Boolean =
        other is CodePointProgression && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last && step == other.step)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (31 * first.code + last.code) + step)

    override fun toString(): String = if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"

    companion object {
        /**
         * Creates a CodePointProgression within the specified bounds of a closed range with the given step.
         */
        fun fromClosedRange(rangeStart: CodePoint, rangeEnd: CodePoint, step: Int): CodePointProgression =
            CodePointProgression(rangeStart, rangeEnd, step)
    }
}
