package app.dialogs

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the in-app-purchase screens.
 */
abstract class BaseActivity : AppCompatActivity()
