package com.braretra.mobile.base.network.services

/**
 * A business error answered by the backend: code then message (IdentityInvalidException takes them
 * the other way round).
 */
class BaseException(val errorCode: String, val errorMessage: String) : Throwable(errorMessage)
