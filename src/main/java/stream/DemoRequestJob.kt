/*
 * Submits a demo request and writes the outcome into shared Compose state. invoke trims the phone
 * and company inputs and passes them with the fixed fields to repository.submitDemoRequest. It
 * then clears saving and fills either secureLinkState with statusMessage, or errorMessage.
 */
package stream

import androidx.compose.runtime.MutableState
import app.demo.DemoRepository
import com.selvenex.fenvofen.data.model.DemoResponse
import kotlinx.coroutines.CoroutineScope

class DemoRequestJob(
    val repository: DemoRepository,
    val name: String,
    val email: String,
    val driveLink: String,
    val phoneInput: MutableState<String>,
    val companyInput: MutableState<String>,
    val ownership: MutableState<Boolean>,
    val saving: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val secureLinkState: MutableState<String>,
    val statusMessage: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Blank optional inputs are sent as null.
        val phone: String? = phoneInput.value.trim().takeIf { it.isNotEmpty() }
        val company: String? = companyInput.value.trim().takeIf { it.isNotEmpty() }
        val result: Result<DemoResponse> = repository.submitDemoRequest(
            fullName = name, email = email, phone = phone, company = company, note = "Website submission", driveUrl = driveLink,
        )
        // Cleared before either result branch runs, so saving ends false whether the request
        // succeeds or fails.
        saving.value = false
        result.onSuccess { response ->
            val secureLink: String = response.secureLink ?: response.demoLink ?: ""
            if (secureLink.length == 0) {
                errorMessage.value = "Demo link was not returned by the server"
            } else {
                secureLinkState.value = secureLink
                // Comparing with true makes a null emailSent count as not sent. The emailError
                // check then decides between the failure and plain-ready messages.
                if (response.emailSent == true) {
                    statusMessage.value = "Demo link sent to " + email + " — also shown below for this device"
                } else if (response.emailError != null) {
                    statusMessage.value = "Demo link created but email failed. Copy the link below."
                } else {
                    statusMessage.value = "Your demo link is ready — paste it in the Play tab to view"
                }
            }
        }
        result.onFailure { e ->
            errorMessage.value = e.message ?: "Demo request failed"
        }
    }
}
