/*
 * Minimal reply with a success flag, false by default, and an optional message.
 */
package com.selvenex.fenvofen.data.model

data class GenericResponse(
    val success: Boolean = false,
    val message: String? = null
)
