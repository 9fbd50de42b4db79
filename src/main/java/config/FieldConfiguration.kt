package config

/** Whether a billing field is collected: always, never, or when the payment method asks for it. */
enum class CollectionMode { Automatic, Never, Always }

/** Whether the billing address is collected: in full, never, or when the payment method asks for it. */
enum class AddressCollectionMode { Automatic, Never, Full }

/** Which billing details a form collects. */
class FieldConfiguration(
    val address: AddressCollectionMode = AddressCollectionMode.Automatic,
    val addressLine1: CollectionMode = CollectionMode.Automatic,
    val zip: CollectionMode = CollectionMode.Automatic,
    val addressLine2: CollectionMode = CollectionMode.Automatic,
)
