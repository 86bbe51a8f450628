/*
 * Serializable entry with a fixed name and coin and a reassignable status.
 */
package com.bratetec.module_welfare.bean

import java.io.Serializable

data class SignContent(

    val name: String,

    val coin: Int,

    var status: Int,
): Serializable
