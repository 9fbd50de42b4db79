/*
 * An open empty base class and one empty subclass of it.
 */
package model

open class BaseModel

class DerivedModel : BaseModel()
