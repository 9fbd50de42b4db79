package Sd

/** A form field's entry: its value and whether it is complete. */
data class a_2(val value: String, val isComplete: Boolean)
