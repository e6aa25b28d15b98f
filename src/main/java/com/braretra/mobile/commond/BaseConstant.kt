/*
 * Resolves both addresses once, when the object is first used, so setting the system properties
 * afterwards has no effect; the two key constants are inlined into callers at compile time.
 */
package com.braretra.mobile.commond

/**
 * Backend address: a host root ending in "/". It points at this machine, where the backend
 * stand-in listens; the system property "braretra.server" sets another one.
 */
object BaseConstant {
    /**
     * Only this address carries the trailing slash; OSS_ENDPOINT has none.
     */
    val SERVER_ADDRESS: String = System.getProperty("braretra.server") ?: "http://127.0.0.1:8765/"

    /**
     * Object storage (Aliyun OSS) endpoint: it points at this machine, where the backend stand-in
     * also serves the bucket; the system property "braretra.oss" sets another one. Its keys are
     * placeholders (the stand-in checks none).
     */
    val OSS_ENDPOINT: String = System.getProperty("braretra.oss") ?: "http://127.0.0.1:8765"
    const val OSS_ACCESS_KEY_ID = "placeholder-key-id"
    const val OSS_ACCESS_KEY_SECRET = "placeholder-key-secret"
}
