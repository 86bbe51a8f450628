/*
 * Generic server reply envelope; a null code, or any code other than "200", counts as failure.
 */
package com.obvovan.base.net

/**
 * The server's envelope {"code":"200","msg":"ok","data":...}; success iff code is "200".
 */
class NetResponse<T>(val code: String? = null, val msg: String? = null, val data: T? = null) {
    fun isSuccess() = code == "200"
}
