package cardconfirm

import confirmation.PaymentLauncher
import errorinfo.ErrorInfo
import session.CardPaymentParams

/** A card payment to confirm: the card's payment method, the intent it pays, and the card's CVC if given. */
class CardPaymentAction(
    val paymentLauncher: PaymentLauncher,
    val cardPaymentParams: CardPaymentParams,
    val repository: ErrorInfo,
    val cvc: String?,
)
