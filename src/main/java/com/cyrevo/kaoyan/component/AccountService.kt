package com.cyrevo.kaoyan.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyrevo.kaoyan.common.data.local.model.AccountResponse

/**
 * getUserId and getUserName have defaults, so implementations need not override them.
 */
interface AccountService {

    /**
     * -1 means no user id, the same value toBindPhoneView uses for its userId default.
     */
    fun getUserId(): Int = -1

    fun getUserName(): String = ""

    /* 获取用户 */
    fun getAccount(): LiveData<AccountResponse>

    /* 是否登录的 */
    fun isLogin(): LiveData<Boolean>

    /* 保存用户基本信息 */
    fun accountLogin(userId: Int)

    /* 退出登陆 */
    fun userLogout()

    /* 用户是否有权限 */
    /* true 有 / false 无 */
    fun userIsVip(): MutableLiveData<Boolean>

    /* 用户是否是有效用户 */
    /* true 是 / false 否 */
    fun isAccountLogin(): Boolean

    /**
     * Refreshes the stored account. Results come through getAccount rather than a return value.
     */
    fun updateAccount()

    fun updateAvatar(avatarUrl: String)
}
