/*
 * Holders for dialog callbacks; onDismiss returns the stored lambda without running it, so the
 * caller must invoke it.
 */
package dialog

/** A dialog's controller: onDismiss() gives what dismissing it does. */
class DialogController(private val dismiss: () -> Unit) {
    fun onDismiss(): () -> Unit = dismiss
}

/** What a dialog's buttons do; onClose may be left unset. */
class DialogActions(@JvmField val onClose: (() -> Unit)?)
