/*
 * Narrows Sequence so that its iterator is typed as a CodePointIterator.
 */
package kotlin.text.unicode

sealed interface CodePointSequence : Sequence<CodePoint> {
    override operator fun iterator(): CodePointIterator
}
