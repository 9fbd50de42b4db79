package model

/** The parameters of a payment method to create, as the API takes them: its "type" and that type's map. */
open class ServiceInfo(open val params: Map<String, Any?>)
