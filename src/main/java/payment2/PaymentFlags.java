package payment2;

/**
 * Holds two G0.b_2 instances, each created once when the class is initialised.
 */
public abstract class PaymentFlags {
    public static final G0.b_2 enabledFlag;
    public static final G0.b_2 disabledFlag;

    static {
        FlagLambdas enabled = FlagLambdas.enabled;
        enabledFlag = new G0.b_2(1685113889, enabled, false);
        FlagLambdas disabled = FlagLambdas.disabled;
        disabledFlag = new G0.b_2(-540276609, disabled, false);
    }
}
