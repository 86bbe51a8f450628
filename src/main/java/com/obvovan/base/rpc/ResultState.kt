/*
 * Loading and Error are typed with Nothing, so by covariance they fit a ResultState of any type.
 */
package com.obvovan.base.rpc

/**
 * The state of one server call: exactly these three, so a `when` over them is exhaustive.
 */
sealed class ResultState<out T> {
    /**
     * Success may carry null data.
     */
    data class Success<out T>(val data: T?) : ResultState<T>()

    /** code is the server's error code as a string ("7001", "4001"...), "-1" for a failed call. */
    data class Error(val code: String, val message: String?) : ResultState<Nothing>()

    object Loading : ResultState<Nothing>()
}
