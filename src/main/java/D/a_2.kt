package D

/** What popping up to a destination does (Navigation's PopUpToBuilder): a whether it goes too, b whether state is saved. */
class a_2 {
    @JvmField var a = false

    @JvmField var b = false
}
