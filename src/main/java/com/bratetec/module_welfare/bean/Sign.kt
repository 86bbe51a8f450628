/*
 * Serializable record whose curNum, status and items list can still change after Gson builds it;
 * curNum comes from the cur_num key.
 */
package com.bratetec.module_welfare.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.goldze.mvvmhabit.base.BaseModel

data class Sign(

    val type: Int,

    val name: String,

    val intro: String,

    @SerializedName("cur_num")
    var curNum: Int,

    val items: MutableList<SignContent>,

    var status: Int,
) : BaseModel(), Serializable
