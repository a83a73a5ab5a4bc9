/*
 * Gives each injection a new CommonViewModel built with a Koin-resolved dependency.
 */
package com.cyrevo.kaoyan.common.di

import com.cyrevo.kaoyan.common.data.repository.CommonViewModel
import org.koin.dsl.module

val commonViewModelModule = module {
    factory {
        CommonViewModel(get())
    }
}
