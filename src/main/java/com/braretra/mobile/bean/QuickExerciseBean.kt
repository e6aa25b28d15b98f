/*
 * A mutable list of QuickExerciseBeanItem entries that adds no members of its own.
 */
package com.braretra.mobile.bean

class QuickExerciseBean : ArrayList<QuickExerciseBeanItem>()
