package app.payment

typealias PaymentConfiguration = com.stripe.android.payments.bankaccount.CollectBankAccountConfiguration
