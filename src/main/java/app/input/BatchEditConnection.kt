package app.input

typealias BatchEditConnection = android.view.inputmethod.InputConnection
