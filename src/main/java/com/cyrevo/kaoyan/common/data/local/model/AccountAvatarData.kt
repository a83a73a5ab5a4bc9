package com.cyrevo.kaoyan.common.data.local.model

/**
 * 更新用户头像
 */
data class AccountAvatarData(val userId: Int,val avatar:String)
