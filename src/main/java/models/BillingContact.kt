package models

import kotlinx.serialization.Serializable

/** The billing details a payment method is created with. */
@Serializable
data class BillingContact(val address: Address?, val email: String?, val name: String?, val phone: String?)
