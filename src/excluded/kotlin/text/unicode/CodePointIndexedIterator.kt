/*
 * Declares a two-way code point iterator that reports index positions and can move by a count of
 * code points.
 */
package kotlin.text.unicode

sealed interface CodePointIndexedIterator : CodePointIterator {
    fun nextIndex(): Int

    override fun hasNext(): Boolean

    override fun next(): CodePoint
    fun hasPrevious(): Boolean

    fun previous(): CodePoint
    fun previousIndex(): Int

    fun advanceByCodePoints(codePointOffset: Int)
}
