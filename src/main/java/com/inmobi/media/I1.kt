/*
 * Adapts an object as a zero-argument function whose every call returns its f() result.
 */
package com.inmobi.media

import kotlin.jvm.internal.Lambda

class I1(@JvmField val a: J1) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return this.a.f()
    }
}
