package payment2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.core3.PaymentContent;

/**
 * Keeps the payment arguments so that every invoke calls PaymentContent.render again with the same
 * values. Always returns Unit.INSTANCE.
 */
public final class PaymentInvoker implements Function2<Object, Object, Object> {
    public final boolean isConfirmPayment;
    public final boolean is3ds1;
    public final int attempts;
    public final Function0<Object> onPaymentSuccess;
    public final Function0<Object> onPaymentFailure;

    public PaymentInvoker(boolean isConfirmPayment, boolean is3ds1, int attempts, Function0<Object> onPaymentSuccess,
            Function0<Object> onPaymentFailure, int flags) {
        this.isConfirmPayment = isConfirmPayment;
        this.is3ds1 = is3ds1;
        this.attempts = attempts;
        this.onPaymentSuccess = onPaymentSuccess;
        this.onPaymentFailure = onPaymentFailure;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // composer must be a Compose Composer, or this cast throws.
        PaymentContent.render(
                isConfirmPayment,
                is3ds1,
                attempts,
                onPaymentSuccess,
                onPaymentFailure,
                (androidx.compose.runtime.Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
