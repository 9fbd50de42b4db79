package modules

/** The module the payment sheet's factories belong to. */
class SheetModule
