package de.norvoria.fdroidbuildstatus.viewmodel

import android.net.Uri
import java.io.Reader

sealed interface BuildlogEvent {
    /** The log text, ready to be written to the document at [uri]. */
    data class DownloadReady(val reader: Reader, val uri: Uri) : BuildlogEvent
}
