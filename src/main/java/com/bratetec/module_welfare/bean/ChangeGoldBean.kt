/*
 * Immutable, serializable record that pairs a name and a type with a coin amount.
 */
package com.bratetec.module_welfare.bean

import java.io.Serializable

import me.goldze.mvvmhabit.base.BaseModel

data class ChangeGoldBean(

    val name: String,

    val type: Int,

    val coin: Int,
) : BaseModel(), Serializable
