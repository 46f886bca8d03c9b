@file:JvmName("DbAdapterKt")

package de.norvoria.fdroidbuildstatus.adapter.db

internal const val PUBLISH_WATERMARK_START = 0L

/**
 * Declared internal, so visible across the module, not only in this package.
 */
internal const val TAG = "DbAdapter"
