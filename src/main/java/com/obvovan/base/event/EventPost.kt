/*
 * Posts event objects on the default EventBus, so any subscriber registered there for the matching
 * event class receives them, and callers need no bus reference of their own.
 */
package com.obvovan.base.event

import com.obvovan.base.event.bean.NetChangeEvent
import com.obvovan.base.event.bean.ReStartAppEvent
import com.obvovan.base.event.bean.SubjectGoodEvent
import org.greenrobot.eventbus.EventBus

object EventPost {
    fun reStartApp(restart: Boolean) {
        EventBus.getDefault().post(ReStartAppEvent(restart))
    }

    fun changeNetStatus(change: Boolean) {
        EventBus.getDefault().post(NetChangeEvent(change))
    }

    /** type 1: VIP opened, 0: coins recharged. */
    fun subjectGood(type: Int) {
        EventBus.getDefault().post(SubjectGoodEvent(type))
    }
}
