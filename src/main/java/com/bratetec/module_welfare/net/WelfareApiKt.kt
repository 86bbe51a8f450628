package com.bratetec.module_welfare.net

import com.obvovan.base.base.BaseViewModel
import com.obvovan.base.net.CusConverterFactory
import com.obvovan.base.net.NetWorkManager

// Created once on first use and shared by all view models
val welfApiServiceLazy = lazy {
    NetWorkManager.createApi(
        WelfareApi::class.java,
        "https://api.example",
        CusConverterFactory.create(),
    )
}

/**
 * Only BaseViewModel subclasses can reach this, and every access returns the same instance.
 */
val BaseViewModel.welfApiService: WelfareApi
    get() = welfApiServiceLazy.value
