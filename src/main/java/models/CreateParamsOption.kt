package models

/** An option of a payment method's creation that the params carry as they are given. */
class CreateParamsOption
