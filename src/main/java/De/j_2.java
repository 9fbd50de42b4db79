package De;

/** How a lazy value guards its making (Kotlin's LazyThreadSafetyMode under the renamed name). */
public enum j_2 {
    SYNCHRONIZED, PUBLICATION, NONE
}
