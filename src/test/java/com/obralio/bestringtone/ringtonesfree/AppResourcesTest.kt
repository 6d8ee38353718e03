/*
 * Applies R.style.AppTheme to the bare application context and resolves Material attributes
 * through it: colorPrimary must equal the app's exact colour, while colorSurface need only
 * resolve.
 */
package com.obralio.bestringtone.ringtonesfree

import android.app.Application
import android.util.TypedValue
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The aapt route: the app's own resources and the libraries' ones reach Robolectric together. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppResourcesTest {
    @Test
    fun appThemeResolvesThroughTheLibraryParent() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("Ringtones", context.getString(R.string.app_name))
        context.setTheme(R.style.AppTheme)
        val value = TypedValue()
        // With resolveRefs true the lookup follows references, so value.data ends as the colour
        // int itself and not a resource id.
        assertTrue(context.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true))
        // The hex literal is a Long in Kotlin; toInt() keeps its low 32 bits, which is the ARGB
        // int TypedValue reports.
        assertEquals(0xFF1E88E5.toInt(), value.data)
        // an attribute that only the MaterialComponents parent sets
        assertTrue(context.theme.resolveAttribute(com.google.android.material.R.attr.colorSurface, value, true))
    }
}
