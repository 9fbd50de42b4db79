package host

/** What hosts a payment sheet: its session's store holds the sheet's outcome, once it has one. */
class SheetHost(@JvmField val session: Session) {
    class Session(@JvmField val store: Store)

    class Store(@JvmField val state: gf.n0_2)
}
