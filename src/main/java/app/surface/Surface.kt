/*
 * A surface job tagged by an int target, a node output marker, and a lambda-friendly output
 * receiver.
 */
package app.surface

/** A surface request: target says which use case it serves (1 preview, 2 video, 4 image). */
class Job(@JvmField val target: Int)

/** What a surface processor node puts out. */
interface NodeOutput

fun interface OutputReceiver {
    fun onOutput(output: NodeOutput)
}
