package Tf;

/** A key's parameters (public key material and the parameter set it belongs to). */
public abstract class a_2 {
}
