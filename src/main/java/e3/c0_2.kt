package e3

import android.net.Uri

/** Parses what a loadable read from a URI. */
interface c0_2 {
    fun m(uri: Uri, input: M2.j_2): Any
}
