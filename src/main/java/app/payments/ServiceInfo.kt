package app.payments

/** The parameters that create a payment method of one type; flags record which were left out. */
data class ServiceInfo(
    val type: MethodType,
    val card: CardDetails?,
    val ideal: Any?,
    val fpx: Any?,
    val sepaDebit: Any?,
    val auBecsDebit: AuBecsDebitDetails?,
    val bacsDebit: Any?,
    val usBankAccount: BankAccountDetails?,
    val link: Any?,
    val cashAppPay: Any?,
    val billingDetails: BillingInfo?,
    val extraParams: ExtraOptions?,
    val metadata: LinkedHashMap<String, Any?>?,
    val flags: Int,
)
