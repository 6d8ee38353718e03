package app.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Callback that receives the database. The default implementation does nothing.
 */
interface DatabaseCallback {

    /**
     * @param db The database instance
     */
    fun onCreate(db: SupportSQLiteDatabase) {
    }
}
