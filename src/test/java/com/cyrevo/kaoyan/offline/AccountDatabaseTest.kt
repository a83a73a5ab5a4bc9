/*
 * Stores an account in the app's Room-style account table, changes its avatar by id, and removes
 * it again, reaching the DAO through the global Koin context that the app starts under
 * Robolectric.
 */
package com.cyrevo.kaoyan.offline

import com.cyrevo.kaoyan.common.data.local.dao.AccountDao
import com.cyrevo.kaoyan.common.data.local.model.AccountAvatarData
import com.cyrevo.kaoyan.common.data.local.model.AccountResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The account table of the app's database (databaseModule, started by MyApp): store, update the avatar by id, log out. */
@RunWith(RobolectricTestRunner::class)
class AccountDatabaseTest {
    @After
    fun end() {
        stopKoin()
    }

    @Test
    fun storesUpdatesAndRemovesTheAccount() = runBlocking {
        // The DAO comes from the Koin context that the test application started, which end stops
        // afterwards.
        val dao = GlobalContext.get().get<AccountDao>()
        val account = AccountResponse(1001, "13800000000", 1001L, 2027, "10001", "北京大学", "81200", "计算机科学与技术",
            "", "考研同学", 1, 11, "北京", 1101, "北京市", 1, 10002, "北京理工大学", 4, 80900, "软件工程", true, 1,
            "2026-01-01", false, "", "", 1)
        dao.accountLogin(account)
        // updateAvatar returns how many rows changed: 1 for the stored id 1001, 0 for the unknown
        // id 1002.
        assertEquals(1, dao.updateAvatar(AccountAvatarData(1001, "https://img.example/a.png")))
        assertEquals(0, dao.updateAvatar(AccountAvatarData(1002, "https://img.example/b.png")))
        // Data-class equality shows that only the avatar changed and every other column came back
        // as stored.
        assertEquals(account.copy(avatar = "https://img.example/a.png"), dao.findAccountById(1001))
        dao.accountLogout(account)
        // After logout, looking up the same id finds nothing.
        assertNull(dao.findAccountById(1001))
    }
}
