/*
 * Marks the failed command, matched by identity, with " > " and every other command with three
 * spaces, so the lines stay aligned.
 */
package app.lambdas

import app.textinput.BufferCommand

/** Names a command of a failed batch, marking the one that failed. */
class EditCommandFormatter(private val failed: BufferCommand?, private val owner: Any, private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(command: Any?): CharSequence = (if (command === failed) " > " else "   ") + command
}
