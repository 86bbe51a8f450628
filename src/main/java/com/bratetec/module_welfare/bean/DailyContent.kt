/*
 * Read-only item holding name, coin and status; Gson fills goalNum from the goal_num JSON key.
 */
package com.bratetec.module_welfare.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.goldze.mvvmhabit.base.BaseModel

data class DailyContent(

    val name: String,

    val coin: Int,

    @SerializedName("goal_num")
    val goalNum: Int,

    val status: Int
): BaseModel(), Serializable
