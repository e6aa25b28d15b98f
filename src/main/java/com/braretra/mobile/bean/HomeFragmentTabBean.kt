/*
 * Subclass of ArrayList, so an instance is itself the mutable list of tab items.
 */
package com.braretra.mobile.bean

class HomeFragmentTabBean : ArrayList<HomeFragmentTabBeanItem>()
