/*
 * Enumerates the payment and setup intent kinds, each with the lowercase string that getType
 * returns.
 */
package payment.model;

public enum IntentType
{
    Payment("payment"),
	Setup("setup");

	IntentType(String type) {
		this.type = type;
	}

	public final String getType() {
		return this.type;
	}

	private final String type;
}
