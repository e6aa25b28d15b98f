/*
 * A mutable list of RecommendUserBeanItem entries that adds no members of its own.
 */
package com.braretra.mobile.bean

class RecommendUserBean : ArrayList<RecommendUserBeanItem>()
