package app.load

import java.io.IOException

/** A failed load: its error and how many times it has failed in a row, this time included. */
class LoadErrorInfo(@JvmField val error: IOException?, @JvmField val errorCount: Int)
