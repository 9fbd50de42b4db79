package app.fonts

typealias TextWeight = androidx.compose.ui.text.font.FontWeight
