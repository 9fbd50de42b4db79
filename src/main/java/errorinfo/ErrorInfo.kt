package errorinfo

import repository.ApiRepository

/** The intent a card form pays, by its client secret, and the payment API repository that reaches it. */
class ErrorInfo(val repository: ApiRepository, val clientSecret: String)
