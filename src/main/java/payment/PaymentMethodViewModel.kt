/*
 * Holds the card form's state in a MutableStateFlow and runs the final confirmation step. The
 * initial state takes the Card form arguments and elements from elementsRepository, a Disabled
 * button, a label built from the configured amount and no create params. createCardPaymentDetails
 * is called by the createCardDetailsContinuation extension. It processes a CardPaymentAction with
 * paymentLauncher and maps the result onto state or onto dismissWithResult.
 */
package payment

import logging.Logger
import session.ApiErrorResult
import session.CardPaymentParams
import session.SessionState
import session.WrappedError
import confirmation.PaymentLauncher
import account.LinkAccountManager
import elements.ElementsRepository
import cardconfirm.CardPaymentAction
import cardconfirm.CardPaymentResult
import cardconfirm.Failed
import cardconfirm.Ignored
import cardconfirm.Succeeded
import errorinfo.ErrorInfo
import primarybutton.PrimaryButtonLabelFormatter
import primarybutton.PrimaryButtonState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import model.PaymentMethodType

internal class PaymentMethodViewModel(
    configuration: SessionState,
    val repository: ErrorInfo,
    val linkAccountManager: LinkAccountManager,
    private val paymentLauncher: PaymentLauncher,
    val logger: Logger,
    private val elementsRepository: ElementsRepository,
    private val dismissWithResult: (WrappedError) -> Unit
) : ViewModel() {
    /**
     * Public so the extension function in this package can write to it; stateFlow exposes the same
     * flow read-only.
     */
    val state = MutableStateFlow(
        PaymentMethodState(
            formArguments = elementsRepository.formArguments(PaymentMethodType.Card.code),
            formElements = elementsRepository.formElements(PaymentMethodType.Card.code),
            primaryButtonState = PrimaryButtonState.Disabled,
            primaryButtonLabel = PrimaryButtonLabelFormatter.format(configuration.amount),
            paymentMethodCreateParams = null
        )
    )

    val stateFlow: StateFlow<PaymentMethodState> = state

    fun setPrimaryButtonState(buttonState: PrimaryButtonState) {
        state.update { it.copy(primaryButtonState = buttonState) }
    }

    suspend fun createCardPaymentDetails(cardPaymentParams: CardPaymentParams, cvc: String?) {
        when (val result: CardPaymentResult = paymentLauncher.process(
                action = CardPaymentAction(
                    paymentLauncher = paymentLauncher,
                    cardPaymentParams = cardPaymentParams,
                    repository = repository,
                    cvc = cvc
                )
            )
        ) {
            is Failed -> {
                state.update { it.copy(errorMessage = result.errorMessage) }
            }
            // Ignored leaves state, including the button, untouched; the caller sets the button
            // afterwards.
            Ignored -> {
                // Do nothing.
            }
            Succeeded -> {
                // Success is reported through dismissWithResult, wrapping an ApiErrorResult that
                // carries null.
                dismissWithResult(WrappedError(ApiErrorResult(null)))
            }
        }
    }
}
