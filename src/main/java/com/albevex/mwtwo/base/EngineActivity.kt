/*
 * Base for activities whose content view comes from a data-binding layout. A subclass passes its
 * layout id to the constructor and implements the two hooks, and can read binding from inside
 * them.
 */
package com.albevex.mwtwo.base

import android.app.Activity
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Sets the layout through data binding, then runs initView and initData.
 */
abstract class EngineActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {
    lateinit var binding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before the hooks run; reading it before this line throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.setContentView(this, layoutId)
        initView()
        initData()
    }

    abstract fun initView()

    abstract fun initData()

    fun requireActivity(): Activity = this
}
