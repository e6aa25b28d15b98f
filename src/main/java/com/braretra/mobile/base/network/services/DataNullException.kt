/*
 * Declares a bare Throwable subtype, carrying no message or cause.
 */
package com.braretra.mobile.base.network.services

/**
 * Extends Throwable directly, so catch blocks for Exception won't catch it.
 */
class DataNullException : Throwable()
