/*
 * Turns a payment-method request's params into a created payment method, wrapped as card payment
 * params. awaitApi turns a raw repository answer into a Result. It first unwraps a boxed outcome,
 * then maps a De.n answer to a failure that carries its a.
 */
package account

import com.stripe.android.model.PaymentMethod
import model.ServiceInfo
import repository.ApiRepository
import session.CardPaymentParams

/** Creates the customer's payment methods through the payment API repository. */
class LinkAccountManager(private val repository: ApiRepository) {
    /** Creates the payment method the params describe: its "type", that type's details and "billing_details". */
    suspend fun createPaymentMethod(info: ServiceInfo): Result<CardPaymentParams> {
        // The cast throws when "type" is absent or is not a String. Its value also keys the
        // type-specific details below.
        val type = info.params["type"] as String
        return awaitApi<PaymentMethod> {
            // The details and billing details may be absent, and the nullable casts then pass
            // null. For example, type "card" reads params["card"].
            repository.createPaymentMethod(type, info.params[type] as Map<String, *>?, info.params["billing_details"] as Map<String, *>?)
        }.map(::CardPaymentParams)
    }
}

/** The outcome of one repository operation: the model it answered, or why it failed. */
internal suspend fun <T> awaitApi(call: suspend () -> Any?): Result<T> {
    val answer = call()
    // A call that suspended resumes with its outcome boxed.
    val outcome = if (answer is De.o_2) answer.a else answer
    @Suppress("UNCHECKED_CAST")
    return if (outcome is De.n) Result.failure(outcome.a) else Result.success(outcome as T)
}
