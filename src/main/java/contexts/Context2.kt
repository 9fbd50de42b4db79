package contexts

typealias Context2 = android.content.Context
