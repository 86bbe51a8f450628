/*
 * One shared instance holds the field, which starts empty and can be read or overwritten by any
 * class.
 */
package com.example.firebase.eventPoint

/** Holds the target of the last push notification (e.g. "videoPlay:long:42") until MainActivity acts on it. */
class FireBaseUtils private constructor() {
    var mFirebaseReceptionNotificationValue = ""

    companion object {
        private val instance = FireBaseUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
