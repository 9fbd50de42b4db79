/*
 * Adapts ProfileInstaller's two callbacks to the methods b and i.
 */
package c4

import androidx.profileinstaller.ProfileInstaller
import java.io.Serializable

/** ProfileInstaller's diagnostics: b gets each result, i each diagnostic. */
interface b_2 : ProfileInstaller.DiagnosticsCallback {
    fun b(resultCode: Int, throwable: Serializable?)

    fun i()

    /**
     * data must be Serializable or null; any other type makes the cast throw ClassCastException.
     */
    override fun onResultReceived(code: Int, data: Any?) = b(code, data as Serializable?)

    /**
     * Both the code and the data are dropped here.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) = i()
}
