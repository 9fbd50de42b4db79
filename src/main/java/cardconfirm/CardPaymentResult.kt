package cardconfirm

import strings.ValueFormat

/** How a card payment's confirmation ended. */
sealed class CardPaymentResult

class Failed(val errorMessage: ValueFormat?) : CardPaymentResult()

/** The intent needs something this form does not do (e.g. further authentication): nothing changes. */
object Ignored : CardPaymentResult()

object Succeeded : CardPaymentResult()
