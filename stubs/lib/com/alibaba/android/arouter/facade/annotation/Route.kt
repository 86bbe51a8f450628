// Stands in for ARouter's @Route annotation (route path of an activity or fragment), kept at runtime.
package com.alibaba.android.arouter.facade.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Route(val path: String)
