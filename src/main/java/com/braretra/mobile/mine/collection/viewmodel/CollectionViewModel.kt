/*
 * Adds just one LiveData for network-error messages to BaseViewModel and sends no requests itself.
 */
package com.braretra.mobile.mine.collection.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.braretra.mobile.base.viewmodel.BaseViewModel

class CollectionViewModel(application: Application): BaseViewModel(application) {

    var isShowNetError = MutableLiveData<String>()
}
