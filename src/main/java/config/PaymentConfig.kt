package config

/** Where the payment API and its analytics endpoint are (a setting, so that a run can point them at its own server). */
data class PaymentConfig(val apiBaseUrl: String, val analyticsUrl: String)
