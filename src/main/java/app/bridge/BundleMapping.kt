package app.bridge

/** How the Dart side's argument maps are read into bundles. */
enum class BundleMapping { DEFAULT }
