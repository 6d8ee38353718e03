/*
 * Room DAO for the subscriptions table. It can store a status, list every stored row with the
 * latest startTimeMillis first, and delete the rows that hold a given purchase token.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tp.inappbilling.model.SubscriptionStatus

/**
 * The subscription records that BillingManager keeps; called off the main thread.
 */
@Dao
interface SubscriptionDao {

    /**
     * A row with the same primary key is overwritten, not kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(status: SubscriptionStatus)

    @Query("SELECT * FROM subscriptions ORDER BY startTimeMillis DESC")
    fun getAll(): List<SubscriptionStatus>

    @Query("DELETE FROM subscriptions WHERE purchaseToken = :purchaseToken")
    fun deleteByToken(purchaseToken: String)
}
