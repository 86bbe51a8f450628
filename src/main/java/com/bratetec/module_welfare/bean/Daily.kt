/*
 * Serializable task record where Gson reads curNum from cur_num and totalNum from total_num; only
 * curNum and status can be reassigned after parsing.
 */
package com.bratetec.module_welfare.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.goldze.mvvmhabit.base.BaseModel

data class Daily(

    val type: Int,

    val name: String,

    val intro: String,

    val coin: Int,

    @SerializedName("cur_num")
    var curNum: Int,

    @SerializedName("total_num")
    val totalNum: Int,

    var status: Int,

    val items: List<DailyContent>,
) : BaseModel(), Serializable
