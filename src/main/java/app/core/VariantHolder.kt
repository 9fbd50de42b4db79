package app.core

/** The variant of a form screen. */
class VariantHolder
