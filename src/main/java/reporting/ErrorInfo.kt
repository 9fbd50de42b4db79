package reporting

/** How a failure is told to the user. */
class ErrorInfo(val title: String)
