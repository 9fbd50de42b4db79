/*
 * Parameter holders for launching bank account collection. DeferredParams carries the fields for a
 * deferred intent. PaymentMethodParams passes them on unchanged, while PaymentIntentParams adds an
 * optional amount and currency. SecretParams carries a required client secret and configuration,
 * plus attachToIntent. PaymentSetupParams and IntentSecretParams have the same fields, so only
 * their class tells them apart.
 */
package app.paymentargs

import com.stripe.android.payments.bankaccount.CollectBankAccountConfiguration

/** What the bank account collection screen is launched with for a deferred intent. */
open class DeferredParams(
    val publishableKey: String,
    val stripeAccountId: String?,
    val configuration: CollectBankAccountConfiguration?,
    val hostedSurface: String?,
    val elementsSessionId: String,
    val customerId: String?,
    val onBehalfOf: String?,
)

/**
 * Adds nothing to DeferredParams; its arguments are passed on in the same order.
 */
class PaymentMethodParams(key: String, account: String?, config: CollectBankAccountConfiguration?, surface: String?, session: String, customer: String?, onBehalfOf: String?) :
    DeferredParams(key, account, config, surface, session, customer, onBehalfOf)

class PaymentIntentParams(
    key: String, account: String?, config: CollectBankAccountConfiguration?, surface: String?, session: String, customer: String?, onBehalfOf: String?,
    val amount: Int?,
    val currency: String?,
) : DeferredParams(key, account, config, surface, session, customer, onBehalfOf)

/** What the bank account collection screen is launched with for an intent's client secret. */
open class SecretParams(
    val publishableKey: String,
    val stripeAccountId: String?,
    val clientSecret: String,
    val configuration: CollectBankAccountConfiguration,
    val attachToIntent: Boolean,
    val hostedSurface: String?,
)

/**
 * Has the same fields as IntentSecretParams; only the class differs.
 */
class PaymentSetupParams(key: String, account: String?, secret: String, config: CollectBankAccountConfiguration, attach: Boolean, surface: String?) :
    SecretParams(key, account, secret, config, attach, surface)

class IntentSecretParams(key: String, account: String?, secret: String, config: CollectBankAccountConfiguration, attach: Boolean, surface: String?) :
    SecretParams(key, account, secret, config, attach, surface)
