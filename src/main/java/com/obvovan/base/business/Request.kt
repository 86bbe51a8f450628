/*
 * Connects a view model's network call to a screen through LiveData. request runs a suspend call
 * in the view model and turns its NetResponse into a ResultState. subscribe, called from an
 * activity or fragment, observes that LiveData, drives the base classes' loading dialog and routes
 * each state to a callback.
 */
package com.obvovan.base.business

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.base.BaseViewBindingFragment
import com.obvovan.base.base.BaseViewModel
import com.obvovan.base.net.NetResponse
import com.obvovan.base.rpc.ResultState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Runs [block] in viewModelScope and posts its outcome to [resultState]: Success(data) for code "200",
 * Error(code, msg) for any other code, Error("-1", message) when the call fails. Loading is posted
 * first only when [isShowLoading].
 */
fun <T> BaseViewModel.request(
    resultState: MutableLiveData<ResultState<T>>,
    isShowLoading: Boolean = false,
    block: suspend () -> NetResponse<T>
) {
    viewModelScope.launch {
        // viewModelScope runs on the main thread, so value can be set directly.
        if (isShowLoading) resultState.value = ResultState.Loading
        resultState.value = try {
            val rs = block()
            // A null code becomes "-1", the same code used for a thrown exception.
            if (rs.isSuccess()) ResultState.Success(rs.data) else ResultState.Error(rs.code ?: "-1", rs.msg)
        } catch (e: CancellationException) {
            // Rethrowing means that cancelling the scope, as when the view model is cleared, posts
            // no Error.
            throw e
        } catch (e: Exception) {
            ResultState.Error("-1", e.message)
        }
    }
}

/**
 * Observes [liveData]: Loading shows the screen's loading dialog, Success calls the success callback
 * with the data, Error the error callback. Callers name the callbacks differently, so every
 * spelling is accepted (fail/onError/error/errorCallback, onData/successCallback/onNext/filedCallBack
 * or the trailing lambda).
 */
fun <T> LifecycleOwner.subscribe(
    liveData: LiveData<out ResultState<T>>,
    fail: ((ResultState.Error) -> Unit)? = null,
    onError: ((ResultState.Error) -> Unit)? = null,
    error: ((ResultState.Error) -> Unit)? = null,
    errorCallback: ((ResultState.Error) -> Unit)? = null,
    onData: ((T?) -> Unit)? = null,
    successCallback: ((T?) -> Unit)? = null,
    onNext: ((T?) -> Unit)? = null,
    filedCallBack: ((T?) -> Unit)? = null,
    success: ((T?) -> Unit)? = null
) {
    // Observation follows this owner's lifecycle, so the callbacks stop once the owner is
    // destroyed.
    liveData.observe(this) { state ->
        if (state is ResultState.Loading) {
            (this as? BaseViewBindingActivity<*>)?.showDialog("")
            (this as? BaseViewBindingFragment<*>)?.showLoading()
            // Loading keeps the dialog up, and any later state dismisses it first.
            return@observe
        }
        (this as? BaseViewBindingActivity<*>)?.dismissDialog()
        (this as? BaseViewBindingFragment<*>)?.dismissLoading()
        // The first non-null callback wins: passing both onData and success calls only onData, and
        // with none given the state is dropped.
        when (state) {
            is ResultState.Success -> (onData ?: successCallback ?: onNext ?: filedCallBack ?: success)?.invoke(state.data)
            is ResultState.Error -> (fail ?: onError ?: error ?: errorCallback)?.invoke(state)
            else -> {}
        }
    }
}
