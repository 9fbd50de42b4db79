/*
 * There are three outcomes: Failed carries an error message that may be null, while Ignored and
 * Succeeded are singletons with no data.
 */
package cardconfirm

import com.stripe.android.core.strings.ResolvableString

/** How a card payment's confirmation ended. */
sealed class CardPaymentResult

class Failed(val errorMessage: ResolvableString?) : CardPaymentResult()

/** The intent needs something this form does not do (e.g. further authentication): nothing changes. */
object Ignored : CardPaymentResult()

object Succeeded : CardPaymentResult()
