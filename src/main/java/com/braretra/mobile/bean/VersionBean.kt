/*
 * Wraps a single AppVersion value in an immutable data holder.
 */
package com.braretra.mobile.bean

data class VersionBean(val appVersion: AppVersion)
