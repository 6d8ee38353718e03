/*
 * Adds an extension on Sdk that returns SdkInitializer.getInstance(), ignoring the receiver.
 */
package app.init

fun Sdk.app(): SdkInitializer = SdkInitializer.getInstance()
