package stream

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Apartment
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.demo.DemoRepository
import app.focus.ClickAction
import app.theme.FenvoFenColors
import app.render.HashUtils
import app.ui.compose.PrimaryButton
import text.boundary.demoTextField
import text.boundary.fieldLabel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ============================ UI ============================
class GlassCardContent2(
   private val host: kotlin.jvm.internal.v_2,
   private val navigator: ClickAction,
   private val state: CoroutineScope,
   private val actions: DemoRepository,
   private val fullName: MutableState<String>,
   private val nameTouched: MutableState<Boolean>,
   private val emailTouched: MutableState<Boolean>,
   private val phoneTouched: MutableState<Boolean>,
   private val companyTouched: MutableState<Boolean>,
   private val busy: MutableState<Boolean>,
   private val email: MutableState<String>,
   private val phone: MutableState<String>,
   private val company: MutableState<String>,
   private val videoUrl: MutableState<String>,
   private val agreed: MutableState<Boolean>,
   private val theme: FenvoFenColors
) {
   /**
    * Declared on ColumnScope so it can be placed directly inside a caller's Column.
    */
   @Composable
   fun ColumnScope.GlassCardContent() {
      Column(
         modifier = Modifier.fillMaxWidth(),
         verticalArrangement = Arrangement.spacedBy(12.dp),
         horizontalAlignment = Alignment.CenterHorizontally
      ) {

         // Full name
         fieldLabel("FULL NAME")
         demoTextField(
            value = fullName.value,
            onValueChange = { fullName.value = it },
            placeholder = "Jane Doe",
            leadingIcon = Icons.Filled.AccountCircle,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
            enabled = !busy.value
         )

         // Email
         fieldLabel("EMAIL")
         demoTextField(
            value = email.value,
            onValueChange = { email.value = it },
            placeholder = "you@company.com",
            leadingIcon = HashUtils.emailIcon(),
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
            enabled = !busy.value
         )

         // Phone (optional)
         fieldLabel("PHONE (OPTIONAL)")
         demoTextField(
            value = phone.value,
            onValueChange = { phone.value = it },
            placeholder = "+1 555 0100",
            leadingIcon = Icons.Filled.Phone,
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Next,
            enabled = !busy.value
         )

         // Company (optional)
         fieldLabel("COMPANY (OPTIONAL)")
         demoTextField(
            value = company.value,
            onValueChange = { company.value = it },
            placeholder = "Your Company",
            leadingIcon = Icons.Filled.Apartment,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
            enabled = !busy.value
         )

         // Google Drive URL; the "Done" key submits the request
         fieldLabel("GOOGLE DRIVE VIDEO URL")
         // The only field that uses ImeAction.Done; all earlier fields use Next to move focus
         // onward.
         demoTextField(
            value = videoUrl.value,
            onValueChange = { videoUrl.value = it },
            placeholder = "https://drive.google.com/file/d/...",
            leadingIcon = Icons.Filled.Tv,
            keyboardType = KeyboardType.Uri,
            imeAction = ImeAction.Done,
            enabled = !busy.value,
            onImeAction = { requestDemoLink() }
         )

         Row(
            modifier = Modifier
               .fillMaxWidth()
               .border(1.dp, Color.White.copy(alpha = 0.05f), RoundedCornerShape(8.dp))
               .background(Color.White.copy(alpha = 0.02f))
               .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
         ) {
            Checkbox(
               checked = agreed.value,
               onCheckedChange = { agreed.value = it },
               enabled = !busy.value,
               colors = CheckboxDefaults.colors(
                  checkedColor = theme.accent,
                  checkmarkColor = theme.onAccent
               )
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the consent text the width left over beside the checkbox, so it
            // wraps instead of pushing the checkbox off the row.
            Text(
               "I confirm I own this video and it is shared as Anyone with the link (Viewer), and is 120s or shorter.",
               modifier = Modifier.weight(1f),
               color = theme.textSecondary,
               fontSize = 11.sp,
               lineHeight = 15.sp
            )
         }

         // Name, email, Drive URL and consent are required
         val canSubmit = fullName.value.isNotBlank() && email.value.isNotBlank() &&
                 videoUrl.value.isNotBlank() && agreed.value

         // Enabled only while canSubmit holds. Busy shows the loading state, while the fields
         // above are disabled separately through their enabled flags.
         PrimaryButton(
            text = "Request demo link",
            enabled = canSubmit,
            loading = busy.value,
            onClick = { requestDemoLink() },
            height = 48.dp
         )

      }

   }

   /**
    * Sends the form to the repository on the given scope and toggles busy around the call.
    */
   private fun requestDemoLink() {
      // The "Done" key on the URL field calls this without passing through the button's enabled
      // check, so the required fields and consent are checked again here.
      if (fullName.value.isBlank() || email.value.isBlank() || videoUrl.value.isBlank() || !agreed.value) return

      // Set before launching so every field, the checkbox and the button lock while the request
      // runs, and the values read below cannot change under it.
      busy.value = true
      state.launch {
         // Values are read when the coroutine runs and are sent trimmed. Phone and company that
         // are empty after trimming are sent as null, so "  " becomes null.
         val result = actions.requestDemo(
            fullName = fullName.value.trim(),
            email = email.value.trim(),
            phone = phone.value.trim().ifEmpty { null },
            company = company.value.trim().ifEmpty { null },
            note = "Website submission",
            driveUrl = videoUrl.value.trim()

         )
         // The form is cleared only on success. On a failed result the entries stay in place so
         // the user can submit again.
         result.onSuccess {
            fullName.value = ""
            email.value = ""
            phone.value = ""
            company.value = ""
            videoUrl.value = ""
            agreed.value = false
         }
         // Runs after a success or a failure result, unlocking the form either way.
         busy.value = false
      }
   }
}
