/*
 * Throwable holding an error message and code as properties; Throwable's own message stays null.
 */
package com.braretra.mobile.base.network.services

class IdentityInvalidException (val errorMessage :String, val errorCode:String) : Throwable(){
}
