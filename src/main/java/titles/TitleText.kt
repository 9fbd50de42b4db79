package titles

/** The title of a dialog. */
class TitleText(val text: String)
