package models

/** A customer's billing details, as given and as verified. */
data class BillingDetails(
    val address: Address?,
    val email: String?,
    val name: String?,
    val phone: String?,
    val verifiedAddress: Address?,
    val verifiedEmail: String?,
    val verifiedName: String?,
    val verifiedPhone: String?,
)
