package ia

/** The kinds of error a payment reports. */
enum class a_2 { Canceled, Failed }
