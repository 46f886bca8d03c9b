/*
 * Tests LoglinesBuffer's capacity trimming and newline join, and FormatUtils' version and date
 * output.
 */
package de.norvoria.fdroidbuildstatus.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class UtilsTest {

    @Test
    fun loglinesBufferKeepsTheLastLines() {
        val buffer = LoglinesBuffer(3)
        (1..5).forEach { buffer.add("line $it") }
        assertEquals("line 3\nline 4\nline 5", buffer.toString())

        val short = LoglinesBuffer(3)
        short.add("only")
        assertEquals("only", short.toString())
    }

    @Test
    fun formatVersionShowsNameAndCode() {
        assertEquals("1.2.3 (123)", FormatUtils.formatVersion(123, "1.2.3"))
        assertEquals("123", FormatUtils.formatVersion(123, null))
        assertEquals("", FormatUtils.formatDateTime(null, "yyyy"))
        // Noon on the epoch's first day stays in 1970 for common zone offsets.
        assertEquals("1970", FormatUtils.formatDateTime(12 * 3600 * 1000L, "yyyy"))
    }
}
