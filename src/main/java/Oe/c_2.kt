package Oe

import java.io.File

/** A path split into its root and the segments after it. */
data class c_2(val root: File, val segments: List<File>)
