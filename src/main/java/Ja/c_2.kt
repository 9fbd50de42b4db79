package Ja

/** A message shown to the user. */
data class c_2(val text: String)
