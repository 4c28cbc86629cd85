/*
 * Carries a single required message string that has no default value.
 */
package com.selvetix.data.model

data class GenericResponse(val message: String)
