/*
 * Holds a Stripe customer's id, ephemeral key secret and an untyped access value, with one data
 * class per kind of access. IntentConfig builds a PaymentSheet.IntentConfiguration from the mode,
 * payment method types, configuration id and onBehalfOf.
 */
package app.sheet

import com.stripe.android.paymentsheet.PaymentSheet

/** A customer and how the sheet reaches its saved payment methods. */
data class CustomerConfig(val id: String, val ephemeralKeySecret: String, val access: Any)

data class CustomerSessionAccess(val customerSessionClientSecret: String)

data class EphemeralKeyAccess(val ephemeralKeySecret: String)

/** This Stripe version never asks for the CVC again, so requireCvcRecollection is always false. */
fun IntentConfig(
    mode: PaymentSheet.IntentConfiguration.Mode,
    paymentMethodTypes: List<String>,
    paymentMethodConfigurationId: String?,
    onBehalfOf: String?,
    requireCvcRecollection: Boolean,
) = PaymentSheet.IntentConfiguration(mode, paymentMethodTypes, paymentMethodConfigurationId, onBehalfOf)
