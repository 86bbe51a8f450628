/*
 * Checks that request and subscribe deliver both a server error code and a failed HTTP call to the
 * error callback as a ResultState.Error. errorOf builds an API client, a lifecycle owner to
 * observe with and a fresh BaseViewModel. It subscribes before the request starts, then drives the
 * looper until the error arrives and returns it, and the tests check only its code.
 */
package com.obvovan.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.example.testing.AppTest
import com.obvovan.base.base.BaseViewModel
import com.obvovan.base.business.request
import com.obvovan.base.business.subscribe
import com.obvovan.base.net.CusConverterFactory
import com.obvovan.base.net.NetResponse
import com.obvovan.base.net.NetWorkManager
import com.obvovan.base.rpc.ResultState
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import retrofit2.http.GET
import retrofit2.http.Query

/** request/subscribe: a server error code and a failed call both reach the error callback. */
class RequestTest : AppTest() {
    interface Api {
        @GET("/api/paywx/notifypayvip")
        suspend fun notifyVip(@Query("orderId") orderId: String): NetResponse<Any>

        @GET("/api/no/such/call")
        suspend fun missing(): NetResponse<Any>
    }

    private fun errorOf(block: suspend (Api) -> NetResponse<Any>): ResultState.Error {
        val api = NetWorkManager.createApi(Api::class.java, "https://api.example", CusConverterFactory.create())
        val owner = object : LifecycleOwner {
            // A RESUMED owner makes the LiveData observer active, so values are delivered as they
            // are posted.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val state = MutableLiveData<ResultState<Any>>()
        var error: ResultState.Error? = null
        // Any success fails the test, so only the error path can finish it.
        owner.subscribe(state, onError = { error = it }) { fail("no success expected") }
        BaseViewModel(RuntimeEnvironment.getApplication()).request(state) { block(api) }
        // If no error arrives within waitUntil's 5000 ms, it throws and the test fails.
        waitUntil { error != null }
        return error!!
    }

    @Test
    fun serverErrorCodeGoesToErrorCallback() {
        // The server's code for this order, 4002, comes through unchanged as the error's code.
        assertEquals("4002", errorOf { it.notifyVip("no_such_product") }.code)
    }

    @Test
    fun failedCallIsAnError() {
        // A call the server does not know fails, and such a failure carries the code "-1".
        assertEquals("-1", errorOf { it.missing() }.code)
    }
}
