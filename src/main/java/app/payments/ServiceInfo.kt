package app.payments

import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.PaymentMethodExtraParams

/** The parameters that create a payment method of one type; flags record which were left out. */
data class ServiceInfo(
    val type: PaymentMethod.Type,
    val card: CardDetails?,
    val ideal: Any?,
    val fpx: Any?,
    val sepaDebit: Any?,
    val auBecsDebit: PaymentMethodCreateParams.AuBecsDebit?,
    val bacsDebit: Any?,
    val usBankAccount: PaymentMethodCreateParams.USBankAccount?,
    val link: Any?,
    val cashAppPay: Any?,
    val billingDetails: PaymentMethod.BillingDetails?,
    val extraParams: PaymentMethodExtraParams?,
    val metadata: LinkedHashMap<String, Any?>?,
    val flags: Int,
)
