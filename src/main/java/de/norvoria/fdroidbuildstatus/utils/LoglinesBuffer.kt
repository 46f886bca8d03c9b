package de.norvoria.fdroidbuildstatus.utils

/**
 * Keeps the LAST [maxLines] lines added: a build log's end holds the error, so older lines are
 * dropped first. A [maxLines] below 1 keeps every line.
 */
class LoglinesBuffer(private val maxLines: Int) {

    private val lines = ArrayDeque<String>()

    fun add(line: String) {
        lines.addLast(line)
        if (maxLines > 0 && lines.size > maxLines) lines.removeFirst()
    }

    override fun toString(): String = lines.joinToString("\n")
}
