package mc

/** A card brand (the payment library's own). */
typealias n = com.stripe.android.model.CardBrand
