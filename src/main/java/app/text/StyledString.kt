package app.text

typealias StyledString = androidx.compose.ui.text.AnnotatedString
