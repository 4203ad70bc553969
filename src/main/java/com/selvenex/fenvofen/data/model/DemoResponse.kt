/*
 * Carries a demo reply: a success flag, two optional links, and separate results for the email and
 * sheet steps.
 */
package com.selvenex.fenvofen.data.model

data class DemoResponse(
    val success: Boolean = false,
    val secureLink: String? = null,
    val demoLink: String? = null,
    val emailSent: Boolean? = null,
    val emailError: String? = null,
    val sheetSaved: Boolean? = null,
    val sheetError: String? = null,
    val error: String? = null
)
