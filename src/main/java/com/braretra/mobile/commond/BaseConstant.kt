package com.braretra.mobile.commond

/**
 * Backend address: a host root ending in "/". It points at this machine, where the backend
 * stand-in listens; the system property "braretra.server" sets another one.
 */
object BaseConstant {
    val SERVER_ADDRESS: String = System.getProperty("braretra.server") ?: "http://127.0.0.1:8765/"
}
