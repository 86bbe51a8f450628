// Stands in for MVVMHabit's BaseApplication: the app's Application base class, reachable statically.
package me.goldze.mvvmhabit.base

import android.app.Application

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: BaseApplication

        /**
         * Before onCreate this throws UninitializedPropertyAccessException, where MVVMHabit's
         * getInstance throws NullPointerException.
         */
        @JvmStatic
        fun getInstance(): BaseApplication = instance
    }
}
