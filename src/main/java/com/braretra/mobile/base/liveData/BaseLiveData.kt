package com.braretra.mobile.base.liveData

import androidx.lifecycle.MutableLiveData

/**
 * LiveData shared by every view model through BaseViewModel.baseLiveData.
 */
class BaseLiveData : MutableLiveData<Any>()
