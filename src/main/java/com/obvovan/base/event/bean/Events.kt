/*
 * Plain event payloads, which EventBus routes to subscribers by their class.
 */
package com.obvovan.base.event.bean

class BillingConnectEvent(val connect: Boolean)

class NetChangeEvent(val change: Boolean)

class ReStartAppEvent(val restart: Boolean)

class SubjectGoodEvent(val type: Int)
