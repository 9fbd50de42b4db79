package models

import model.ServiceInfo

/**
 * The parameters of a payment method to create from a form: the method's code, whether it needs a
 * mandate, its billing contact, the products it is created through and its params. defaults is
 * the mask of the arguments left at their defaults, which the caller gives.
 */
class PaymentMethodCreateParams(
    val code: String,
    val requiresMandate: Boolean,
    val billingContact: BillingContact?,
    val option: CreateParamsOption?,
    val productUsage: Set<String>,
    params: Map<String, Any?>,
    defaults: Int,
) : ServiceInfo(params)
