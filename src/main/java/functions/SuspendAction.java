package functions;

/** A function of two arguments, as the form pieces name it: a composable's restart, or a suspending block. */
public interface SuspendAction extends Re.e_2 {
}
