package com.galvatro.main.galvatro.core.base.viewmodel

/**
 * Item model for a list row. It holds no fields beyond its binding id.
 */
class LoadingProgressViewModel : BaseViewModel() {

    // Data binding variable id
    override fun getBindingVariable() = 43
}
