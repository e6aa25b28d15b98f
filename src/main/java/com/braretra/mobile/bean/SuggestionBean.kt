/*
 * Is a mutable list of String; extending ArrayList gives it every list operation directly.
 */
package com.braretra.mobile.bean

class SuggestionBean : ArrayList< String>()
