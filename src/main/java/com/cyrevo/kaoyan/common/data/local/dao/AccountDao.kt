/*
 * Room suspend queries on the accountResponse table: look up an account by userId, insert or
 * replace one on login, delete one on logout or all at once, and update the avatar.
 */
package com.cyrevo.kaoyan.common.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.cyrevo.kaoyan.common.data.local.model.AccountAvatarData
import com.cyrevo.kaoyan.common.data.local.model.AccountResponse

@Dao
interface AccountDao {
    //根据用户id查找用户账号
    @Query("SELECT * FROM accountResponse WHERE userId = :userId")
    suspend fun findAccountById(userId: Int): AccountResponse?
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun accountLogin(account: AccountResponse)
    @Delete
    suspend fun accountLogout(account: AccountResponse)
    @Query("DELETE FROM accountResponse")
    suspend fun deleteAllAccount()

    /**
     * Partial update that writes AccountAvatarData into AccountResponse rows; it returns the
     * number of rows updated, which is 0 if none match.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE,entity = AccountResponse::class)
    suspend fun updateAvatar(account:AccountAvatarData):Int
}
