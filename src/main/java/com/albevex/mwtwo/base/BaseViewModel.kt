package com.albevex.mwtwo.base

import androidx.lifecycle.ViewModel

/**
 * The type of the bindings' variable m.
 */
open class BaseViewModel : ViewModel()
