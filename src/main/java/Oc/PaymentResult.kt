package Oc

import com.stripe.android.payments.paymentlauncher.PaymentResult

typealias B_2 = PaymentResult

typealias z_2 = PaymentResult.Completed

typealias y_2 = PaymentResult.Canceled

typealias A_2 = PaymentResult.Failed
