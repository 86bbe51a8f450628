// Stands in for MVVMHabit's BaseModel: the open base class of the app's data beans (no fields).
package me.goldze.mvvmhabit.base

/**
 * Empty here, while MVVMHabit's BaseModel implements IModel with an onCleared method.
 */
open class BaseModel
