/*
 * Pairs a mutable list of NotRecommended items with one of Recommended items.
 */
package com.braretra.mobile.bean

data class HelthyFoodBean(var notRecommended: List<NotRecommended>,
                          var recommended: List<Recommended> )
