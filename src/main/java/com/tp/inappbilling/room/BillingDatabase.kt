package com.tp.inappbilling.room

import androidx.room.RoomDatabase
import dao.SubscriptionDao

/**
 * The billing module's database (file "billing.db"): the subscriptions table. Its implementation
 * is the hand-kept BillingDatabase_Impl, which Room.databaseBuilder finds by name; so this class
 * carries no @Database and room-compiler leaves it alone.
 */
abstract class BillingDatabase : RoomDatabase() {
    abstract fun subscriptionDao(): SubscriptionDao

    override fun clearAllTables() {
        assertNotMainThread()
        openHelper.writableDatabase.execSQL("DELETE FROM `subscriptions`")
    }
}
