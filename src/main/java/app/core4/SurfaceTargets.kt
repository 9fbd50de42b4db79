/*
 * Names the flags set in target, joined by |. For example, 5 gives PREVIEW|IMAGE_CAPTURE and 0
 * gives UNKNOWN(0).
 */
package app.core4

object SurfaceTargets {
    @JvmStatic
    fun describe(target: Int): String = listOf(1 to "PREVIEW", 2 to "VIDEO_CAPTURE", 4 to "IMAGE_CAPTURE")
        .filter { target and it.first != 0 }.joinToString("|") { it.second }.ifEmpty { "UNKNOWN($target)" }
}
