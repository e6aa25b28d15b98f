/*
 * A throwable that carries an error message and error code as fields.
 */
package com.braretra.mobile.base.network.services

/**
 * Throwable() receives no message, so message returns null. Callers should read errorMessage
 * instead.
 */
class TokenInvalidException(val errorMessage: String, val errorCode: String): Throwable() {

}
