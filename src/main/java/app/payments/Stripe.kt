package app.payments

import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

typealias MethodType = PaymentMethod.Type

typealias BillingInfo = PaymentMethod.BillingDetails

typealias AuBecsDebitDetails = PaymentMethodCreateParams.AuBecsDebit

typealias BankAccountDetails = PaymentMethodCreateParams.USBankAccount

typealias ExtraOptions = com.stripe.android.model.PaymentMethodExtraParams

typealias ConfirmOptions = com.stripe.android.model.PaymentMethodOptionsParams

typealias WalletResult = com.stripe.android.model.GooglePayResult

typealias Token = com.stripe.android.model.Token

typealias TokenCard = com.stripe.android.model.Card

typealias TokenizationMethod = com.stripe.android.model.TokenizationMethod
