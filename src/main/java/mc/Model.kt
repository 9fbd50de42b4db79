package mc

typealias b_2 = com.stripe.android.model.AccountRange

typealias X3_2 = com.stripe.android.model.Token
