/*
 * An immutable wrapper around one PaymentMethod.Type, set at construction and returned by getType.
 */
package jc;

import com.stripe.android.model.PaymentMethod;

/** A payment method's definition: the type (Stripe's PaymentMethod.Type) it is for. */
public final class k_2 {
    private final PaymentMethod.Type type;

    public k_2(PaymentMethod.Type type) {
        this.type = type;
    }

    public PaymentMethod.Type getType() {
        return type;
    }
}
