/*
 * Base fragment that builds the subclass's binding in onCreateView, runs initView and then
 * initData, and returns the binding root; the supplied inflater and container are not passed on.
 */
package com.dravatec.xyyqssns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment <T: ViewBinding> :Fragment(){
    protected lateinit var viewBinding: T
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = initViewBinding()
        initView()
        initData()
        return viewBinding.root
    }

    protected abstract fun initView()
    protected abstract fun initViewBinding(): T
    protected abstract fun initData()
}
