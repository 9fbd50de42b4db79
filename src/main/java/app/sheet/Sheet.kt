package app.sheet

import com.stripe.android.paymentsheet.PaymentSheet

typealias CaptureMode = PaymentSheet.IntentConfiguration.CaptureMethod

typealias FutureUsage = PaymentSheet.IntentConfiguration.SetupFutureUse

typealias IntentMode = PaymentSheet.IntentConfiguration.Mode

typealias PaymentMode = PaymentSheet.IntentConfiguration.Mode.Payment

typealias SetupMode = PaymentSheet.IntentConfiguration.Mode.Setup

typealias IntentConfig = PaymentSheet.IntentConfiguration

/** A customer and how the sheet reaches its saved payment methods. */
data class CustomerConfig(val id: String, val ephemeralKeySecret: String, val access: Any)

data class CustomerSessionAccess(val customerSessionClientSecret: String)

data class EphemeralKeyAccess(val ephemeralKeySecret: String)

/** This Stripe version never asks for the CVC again, so requireCvcRecollection is always false. */
fun IntentConfig(
    mode: IntentMode,
    paymentMethodTypes: List<String>,
    paymentMethodConfigurationId: String?,
    onBehalfOf: String?,
    requireCvcRecollection: Boolean,
) = PaymentSheet.IntentConfiguration(mode, paymentMethodTypes, paymentMethodConfigurationId, onBehalfOf)
