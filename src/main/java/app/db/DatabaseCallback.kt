package app.db

import o1.g_2

/**
 * Callback that receives the database. The default implementation does nothing.
 */
interface DatabaseCallback {

    /**
     * @param db The database instance
     */
    fun onCreate(db: g_2) {
    }
}
