// Stands in for ARouter's launcher: finds the @Route classes among the app's classes and navigates to them.
package com.alibaba.android.arouter.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import java.io.File

class ARouter private constructor() {

    fun build(path: String) = Postcard(path)

    /** No class of the app uses @Autowired, so there is nothing to inject. */
    fun inject(thiz: Any?) {}

    internal fun navigation(context: Context?, postcard: Postcard): Any? {
        val cls = routes[postcard.path]
        if (cls == null) {
            Log.w(TAG, "There is no route matched, path = [${postcard.path}]")
            return null
        }
        if (Fragment::class.java.isAssignableFrom(cls)) {
            return (cls.getDeclaredConstructor().newInstance() as Fragment).apply { arguments = postcard.extras }
        }
        val ctx = context ?: app ?: throw IllegalStateException("ARouter.init was not called")
        val intent = Intent(ctx, cls).putExtras(postcard.extras)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
        return null
    }

    companion object {
        private const val TAG = "ARouter"
        private val instance = ARouter()
        private var app: Application? = null

        /** Path to class of every class in the app annotated with @Route, found once. */
        private val routes: Map<String, Class<*>> by lazy { scanRoutes() }

        @JvmStatic
        fun init(application: Application) {
            app = application
        }

        /**
         * ARouter's getInstance throws before init is called; this stub hands out its instance
         * anyway and only fails when an activity route is navigated with no context.
         */
        @JvmStatic
        fun getInstance() = instance

        /**
         * Walks the class directory that holds the app's classes (the one this class came from) and
         * loads the classes whose bytes name the @Route annotation.
         */
        private fun scanRoutes(): Map<String, Class<*>> {
            // ARouter itself loads the route tables its annotation processor generates, while this
            // stub finds routes by matching the annotation's name in raw class bytes, which is why
            // @Route here is kept at runtime.
            val loader = ARouter::class.java.classLoader!!
            val self = ARouter::class.java.name.replace('.', '/') + ".class"
            val url = loader.getResource(self)
            val marker = Route::class.java.name.replace('.', '/').toByteArray()
            val found = mutableListOf<String>()
            fun check(name: String, bytes: ByteArray) {
                if (name.endsWith(".class") && indexOf(bytes, marker)) {
                    found += name.removeSuffix(".class").replace('/', '.')
                }
            }
            val root = File(url.toURI()).path.removeSuffix(self.replace('/', File.separatorChar))
            File(root).walk().filter { it.isFile }.forEach {
                check(it.path.substring(root.length).replace(File.separatorChar, '/'), it.readBytes())
            }
            val map = HashMap<String, Class<*>>()
            for (name in found) {
                val cls = Class.forName(name, false, loader)
                cls.getAnnotation(Route::class.java)?.let { map[it.path] = cls }
            }
            return map
        }

        private fun indexOf(bytes: ByteArray, part: ByteArray): Boolean {
            outer@ for (i in 0..bytes.size - part.size) {
                for (j in part.indices) if (bytes[i + j] != part[j]) continue@outer
                return true
            }
            return false
        }
    }
}
