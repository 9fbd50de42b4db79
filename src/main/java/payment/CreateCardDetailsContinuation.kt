/*
 * Creates a payment method from the form parameters through linkAccountManager and, on success,
 * passes it to createCardPaymentDetails. The primary button shows Processing meanwhile and returns
 * to Enabled on either outcome. Failures are stored in state as an error message and logged.
 */
package payment

import errorformat.toApiError
import kotlinx.coroutines.flow.update
import model.ServiceInfo
import primarybutton.PrimaryButtonState

internal suspend fun PaymentMethodViewModel.createCardDetailsContinuation(
    paymentParams: ServiceInfo
) {
    setPrimaryButtonState(PrimaryButtonState.Processing)
    linkAccountManager.createPaymentMethod(paymentParams)
        .onFailure { exception ->
            state.update {
                it.copy(
                    errorMessage = exception.toApiError()
                )
            }

            setPrimaryButtonState(PrimaryButtonState.Enabled)
            logger.error("PaymentMethodViewModel: Failed to create card payment details", exception)
        }
        .onSuccess { cardPaymentParams ->
            val cvc = (paymentParams.params["card"] as? Map<*, *>)?.get("cvc") as? String
            createCardPaymentDetails(cardPaymentParams, cvc)
            setPrimaryButtonState(PrimaryButtonState.Enabled)
        }
}
