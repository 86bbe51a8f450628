/*
 * Groups a list of prize entries with a total and a residueNum that Gson reads from residue_num.
 */
package com.bratetec.module_welfare.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.goldze.mvvmhabit.base.BaseModel

data class LotteryDataBean(
    @SerializedName("residue_num")
    val residueNum: Int,

    val total: Int,

    val items: List<LotteryBean>
) : BaseModel(), Serializable
