/*
 * Registers with Koin one shared CommonRepository, built as CommonRepositoryImpl from the
 * CommonService already in the graph.
 */
package com.cyrevo.kaoyan

import com.cyrevo.kaoyan.common.data.remote.api.CommonService
import com.cyrevo.kaoyan.common.data.repository.CommonRepository
import com.cyrevo.kaoyan.common.data.repository.CommonRepositoryImpl
import org.koin.dsl.module

val commonRepositoryModule =
    module { single<CommonRepository> { CommonRepositoryImpl(get<CommonService>()) } }
