/*
 * Read-only prize entry; Gson reads iconType and prizeType from the icon_type and prize_type JSON
 * keys.
 */
package com.bratetec.module_welfare.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.goldze.mvvmhabit.base.BaseModel

data class LotteryBean(

    val id: Int,

    val name: String,

    @SerializedName("icon_type")
    val iconType: Int,

    @SerializedName("prize_type")
    val prizeType: Int
) : BaseModel(), Serializable
