/*
 * Wraps a nullable Sign and a nullable, mutable list of Daily entries.
 */
package com.bratetec.module_welfare.bean

import java.io.Serializable

import me.goldze.mvvmhabit.base.BaseModel

data class WelfareBean(

    val sign: Sign?,

    val daily: MutableList<Daily>?,
): BaseModel(), Serializable
