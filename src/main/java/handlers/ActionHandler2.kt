package handlers

/** Makes a view model from the creation extras it is handed. */
typealias ActionHandler2 = functions.ActionHandler2
