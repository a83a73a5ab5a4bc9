/*
 * Shows a page-based list of tools, each of which can be opened through its link. The base list
 * class is given a ToolsAdapter. requestData only asks CommonViewModel for the tool list, and
 * results arrive asynchronously through toolsLiveData, which is observed from loadData. On success
 * the adapter contents are replaced, and on error the list error state and a toast are shown. The
 * nav bar and status bar both use the theme color with light content.
 */
package com.cyrevo.kaoyan.common.ui.tools

import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.base.activity.PageListActivity
import com.cyrevo.kaoyan.common.data.local.model.ToolsResponse
import com.cyrevo.kaoyan.common.data.repository.CommonViewModel
import com.cyrevo.kaoyan.common.data.repository.State
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.xiaojinzi.component.Component

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class ToolsActivity : PageListActivity<ToolsResponse>() {

    var mTitle: String? = null

    private val mCommonViewModel: CommonViewModel by viewModel()
    override fun setNarBar(navBarView: NavBarView) {
        Component.inject(this)
        navBarView.setBackgroundResource(R.color.wd_color_theme)
        navBarView.isLight = true
        navBarView.title = mTitle
        navBarView.setLeftInvoke { finish() }
    }

    override fun setStatusBarStyle(enabled: Boolean, isDarkFont: Boolean) {
        super.setStatusBarStyle(enabled, isDarkFont)
        // The status bar tint is applied only on API 23 and above, on top of whatever the base
        // style set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ImmersionBar.with(this).statusBarColor(R.color.wd_color_theme).init()
        }
    }

    override fun getListAdapter() = ToolsAdapter()

    override fun loadData() {
        super.loadData()
        mAdapter.addChildClickViewIds(R.id.btn_download)
        // Only btn_download clicks reach this listener, because it is the only child id registered
        // above.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.btn_download) {
                val intent = Intent(Intent.ACTION_VIEW)
                // The position indexes the adapter's current data, and ACTION_VIEW hands the URL
                // to any app able to open it. startActivity throws ActivityNotFoundException if no
                // app can.
                intent.data = Uri.parse(mAdapter.data[position].url)
                startActivity(intent)
            }
        }
        startObserver()
    }

    private fun startObserver() {
        mCommonViewModel.toolsLiveData.observe(this, Observer {
            when (it) {
                is State.Loading -> Timber.d("tools---->>>开始请求")
                is State.Success -> it.data?.let { data ->
                    Timber.d("tools---->>>请求成功")
                    // The whole list is replaced with a copy, so a Success with null data leaves
                    // the current rows as they are.
                    mAdapter.setNewInstance(data.toMutableList())
                }
                is State.Error -> {
                    Timber.d("tools---->>>${it.message}")
                    showListError()
                    toast(it.message)
                }
            }
        })
    }

    override fun requestData() {
        mCommonViewModel.getToolsList()
    }

    /**
     * False means light status bar icons, to match the dark theme color behind them.
     */
    override fun isDarkFont() = false
}
