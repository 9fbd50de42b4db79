/*
 * Holds a reporter fixed at construction and a constant tag; neither can be reassigned.
 */
package payment2;

/** The networking screen's owner: its error handlers report through its reporter, under TAG. */
public final class PaymentManager {
    public static final String TAG = "PaymentManager";

    public final Reporter reporter;

    public PaymentManager(Reporter reporter) {
        this.reporter = reporter;
    }
}
