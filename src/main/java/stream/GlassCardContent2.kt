/*
 * Renders a Compose form for requesting a demo link: five text fields, a consent checkbox and a
 * submit button, each bound to a MutableState that the caller passes in and therefore owns. Each
 * edit writes straight into its state, and the caller's code sees the same holders. Every input
 * and the button get !busy.value as their enabled flag. Both the Done key on the video URL field
 * and the button call requestDemoLink, which hands all the states, the repository and the scope to
 * a DecryptLaunchCallback and invokes it.
 */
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
import androidx.compose.ui.focus.FocusManager
import app.theme.FenvoFenColors
import app.render.HashUtils
import app.ui.compose.PrimaryButton
import fenvofen.ui.helpers.UiSupport.Companion.DemoTextField
import fenvofen.ui.helpers.UiSupport.Companion.FieldLabel
import kotlinx.coroutines.CoroutineScope

// ============================ UI ============================
class GlassCardContent2(
   private val emailPattern: Regex,
   private val focusManager: FocusManager,
   private val scope: CoroutineScope,
   private val repository: DemoRepository,
   private val fullName: MutableState<String>,
   private val secureLink: MutableState<String>,
   private val statusMessage: MutableState<String?>,
   private val errorText: MutableState<String?>,
   private val copied: MutableState<Boolean>,
   private val busy: MutableState<Boolean>,
   private val email: MutableState<String>,
   private val videoUrl: MutableState<String>,
   private val phone: MutableState<String>,
   private val company: MutableState<String>,
   private val agreed: MutableState<Boolean>,
   private val colors: FenvoFenColors
) {
   /**
    * A member extension on ColumnScope, so it can only be called inside a Column with this
    * instance also in scope, such as with(content) { GlassCardContent() }. Reading each state's
    * value here makes Compose recompose when that state changes.
    */
   @Composable
   fun ColumnScope.GlassCardContent() {
      // The 12dp spacing applies between every child, so each label sits 12dp above its field as
      // well as between field groups.
      Column(
         modifier = Modifier.fillMaxWidth(),
         verticalArrangement = Arrangement.spacedBy(12.dp),
         horizontalAlignment = Alignment.CenterHorizontally
      ) {

         // Full name
         FieldLabel("FULL NAME")
         // The field shows fullName.value, so typed text appears only after onValueChange stores
         // it and the state change triggers recomposition.
         DemoTextField(
            value = fullName.value,
            onValueChange = { fullName.value = it },
            placeholder = "Jane Doe",
            icon = Icons.Filled.AccountCircle,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
            enabled = !busy.value
         )

         // Email
         FieldLabel("EMAIL")
         // No format check happens while typing; emailPattern is used only when requestDemoLink
         // passes it on.
         DemoTextField(
            value = email.value,
            onValueChange = { email.value = it },
            placeholder = "you@company.com",
            icon = HashUtils.emailIcon(),
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Next,
            enabled = !busy.value
         )

         // Phone (optional)
         FieldLabel("PHONE (OPTIONAL)")
         // "Optional" exists only in the label. Nothing here treats an empty phone value
         // differently, and it goes to the callback as is.
         DemoTextField(
            value = phone.value,
            onValueChange = { phone.value = it },
            placeholder = "+1 555 0100",
            icon = Icons.Filled.Phone,
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Next,
            enabled = !busy.value
         )

         // Company (optional)
         FieldLabel("COMPANY (OPTIONAL)")
         // Like the phone field, an empty company value is passed on unchanged.
         DemoTextField(
            value = company.value,
            onValueChange = { company.value = it },
            placeholder = "Your Company",
            icon = Icons.Filled.Apartment,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
            enabled = !busy.value
         )

         // Google Drive URL; the "Done" key submits the request
         FieldLabel("GOOGLE DRIVE VIDEO URL")
         // The placeholder is only a hint; nothing here checks the URL's form.
         DemoTextField(
            value = videoUrl.value,
            onValueChange = { videoUrl.value = it },
            placeholder = "https://drive.google.com/file/d/...",
            icon = Icons.Filled.Tv,
            keyboardType = KeyboardType.Uri,
            imeAction = ImeAction.Done,
            enabled = !busy.value,
            onImeAction = { requestDemoLink() }
         )

         // Modifier order matters here: the border and background are drawn first, and the 10dp
         // padding then falls inside that tinted area rather than outside it.
         Row(
            modifier = Modifier
               .fillMaxWidth()
               .border(1.dp, Color.White.copy(alpha = 0.05f), RoundedCornerShape(8.dp))
               .background(Color.White.copy(alpha = 0.02f))
               .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
         ) {
            // Checking the box only sets agreed; whether consent is required is decided when the
            // request runs.
            Checkbox(
               checked = agreed.value,
               onCheckedChange = { agreed.value = it },
               enabled = !busy.value,
               colors = CheckboxDefaults.colors(
                  checkedColor = colors.accent,
                  checkmarkColor = colors.onAccent
               )
            )
            // The 8dp gap separates the checkbox's touch target from the text.
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the text whatever width remains after the checkbox and spacer, so
            // long text wraps instead of pushing the checkbox out of the row.
            Text(
               "I confirm I own this video and it is shared as Anyone with the link (Viewer), and is 120s or shorter.",
               modifier = Modifier.weight(1f),
               color = colors.textSecondary,
               fontSize = 11.sp,
               lineHeight = 15.sp
            )
         }

         // Enabled while no request runs; the checks of the required fields and consent report
         // their message on a press. The fields above are disabled separately while busy.
         PrimaryButton(
            text = "Request demo link",
            enabled = !busy.value,
            onClick = { requestDemoLink() },
            height = 48.dp
         )

      }

   }

   /**
    * Checks the form and, when it passes, sends it to the repository on the given scope
    * (UiSupport.validateFormInputs, through DecryptLaunchCallback).
    */
   private fun requestDemoLink() {
      // Builds a new callback on every press and invokes it at once through the trailing (). It
      // passes the MutableState holders rather than their current values, so the callback works on
      // the same state this form reads. The arguments are positional and in a different order from
      // this class's constructor, so any reordering must follow the callback's parameter list.
      DecryptLaunchCallback(
         0, emailPattern, focusManager, scope, secureLink, statusMessage, errorText, copied, fullName, email, videoUrl,
         agreed, busy, repository, phone, company,
      )()
   }
}
