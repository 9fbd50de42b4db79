/*
 * A static initializer fills a with one k_2 per PaymentMethod.Type when the class first loads.
 */
package jc;

import com.stripe.android.model.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/** The payment method definitions: a holds one for each of Stripe's payment method types. */
public final class n {
    public static final List<k_2> a = new ArrayList<>();

    static {
        // values() gives the enum's declaration order, so a keeps that order.
        for (PaymentMethod.Type type : PaymentMethod.Type.values()) {
            a.add(new k_2(type));
        }
    }

    private n() {
    }
}
