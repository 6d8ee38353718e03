/*
 * Stateless function object whose invoke does nothing when called.
 */
package com.obralio.bestringtone.ringtonesfree.ui.main

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
