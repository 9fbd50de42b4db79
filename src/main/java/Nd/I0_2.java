package Nd;

/** Whether a form asks for a phone number. */
public enum I0_2 {
    HIDDEN,
    OPTIONAL,
    REQUIRED
}
