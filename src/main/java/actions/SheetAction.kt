package actions

/** What a sheet's host asks of the sheet. */
enum class SheetAction { DEFAULT }
