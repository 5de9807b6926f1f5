/*
 * Base activity that builds a subclass's view binding, sets its root as the content, then calls
 * initView and initData in that order, so both can already use viewBinding.
 */
package com.dravatec.xyyqssns

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<T: ViewBinding> : FragmentActivity(){
    protected lateinit var viewBinding: T
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = initViewBinding()
        setContentView(viewBinding.root)

        initView()
        initData()
    }

    //初始化ViewBinding
    protected abstract fun initViewBinding() : T
    protected abstract fun initView()
    protected abstract fun initData()

}
