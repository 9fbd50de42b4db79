package session;

import com.stripe.android.ui.core.Amount;

/** The session's settings as the card form reads them. */
public class SessionState {
    /** The amount to pay, or null when the session only sets a card up. */
    public final Amount amount;

    public SessionState(Amount amount) {
        this.amount = amount;
    }
}
