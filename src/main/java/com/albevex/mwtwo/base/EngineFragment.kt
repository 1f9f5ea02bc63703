/*
 * Base for fragments whose view Fragment inflates from the layout id passed up. Subclasses
 * implement the two hooks, and binding is usable inside them.
 */
package com.albevex.mwtwo.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Binds the fragment's view, then runs initView and initData.
 */
abstract class EngineFragment<B : ViewDataBinding>(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    lateinit var binding: B

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind returns null for a view not inflated from a data-binding layout, and the !! then
        // throws NullPointerException.
        binding = DataBindingUtil.bind(view)!!
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()
}
