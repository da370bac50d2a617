// Stand-in for the app runtime that loads this plug-in (package io.dcloud.uts, not served by any
// registry): only the members the plug-in calls.
package io.dcloud.uts

import android.app.ActivityThread
import android.content.Context

annotation class JsonNotNull

open class UTSObject

/** A callback handed in by the app's JavaScript side. */
interface UTSCallback {
  fun invoke(vararg args: Any?)
}

object UTSAndroid {
  fun getAppContext(): Context? = ActivityThread.currentApplication()
}

object console {
  fun log(vararg args: Any?) = println(args.joinToString(" "))
  fun error(vararg args: Any?) = System.err.println(args.joinToString(" "))
}

fun numberEquals(a: Number, b: Number): Boolean = a.toDouble() == b.toDouble()
