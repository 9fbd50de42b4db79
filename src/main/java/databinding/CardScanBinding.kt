/*
 * A view binding that only hands back the root constraint layout it was built with; it holds no
 * child views.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The card scan screen's views: a layout holding the scanner's fragment. */
class CardScanBinding(private val root: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
