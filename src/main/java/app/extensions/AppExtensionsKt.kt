/*
 * Extension on Sdk that ignores its receiver and returns SdkInitializer.getInstance().
 */
package app.extensions

import app.init.Sdk
import app.init.SdkInitializer

fun Sdk.getAppInstance(): SdkInitializer {
    return SdkInitializer.getInstance()
}
