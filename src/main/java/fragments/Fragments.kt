package fragments

import androidx.fragment.app.Fragment

/** A fragment's state: the value it holds. */
class FragmentState(@JvmField val value: Any?)

/** A fragment showing a screen's content. */
class ContentFragment : Fragment()

/** A fragment showing a sheet. */
class SheetFragment : Fragment()
