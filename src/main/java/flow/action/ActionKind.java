package flow.action;

/**
 * Enumeration of flow/action kinds.
 */
public enum ActionKind {

    /**
     * Ordinals follow declaration order, so reordering changes every ordinal() value.
     */
    SUBMIT,
    CONTINUE,
    NEXT,
    CANCEL,
    RESEND,
    SELECT,
}
