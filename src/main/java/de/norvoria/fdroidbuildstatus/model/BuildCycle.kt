package de.norvoria.fdroidbuildstatus.model

/** Build cycles; the names are stored in `buildRunType` columns. NONE is the "all cycles" filter. */
enum class BuildCycle { RUNNING, BUILD, UPDATE, PUBLISH, NONE }
