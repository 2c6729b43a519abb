package app.androidlink.camera.adapters

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.androidlink.R
import app.androidlink.app.AndroidLinkApp

/**
 * Asks the user whether the linked Mac may use the phone's camera. Allow asks for the CAMERA
 * permission when it is missing and then hands the request to the camera controller
 * ([CameraConsent.accept]); Don't allow, back, or a refused permission decline it. Opened with
 * [ACTION_STOP] (the link notification's "Stop camera") it ends the camera feed and closes.
 */
class CameraConsentActivity : ComponentActivity() {
    /** Asks for android.permission.CAMERA; the answer accepts or declines the request. */
    val permissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) consentController().accept() else consentController().decline()
            finish()
        }

    /** The camera controller that takes the answer, from the app's container. */
    fun consentController(): CameraConsent =
        (application as AndroidLinkApp).container.cameraConsent ?: CameraConsent.None

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent?.action == ACTION_STOP) {
            consentController().decline()
            finish()
            return
        }
        setContent {
            MaterialTheme {
                ConsentDialog(onAllow = ::allow, onDeny = ::deny)
            }
        }
    }

    fun allow() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            consentController().accept()
            finish()
        } else {
            permissionRequest.launch(Manifest.permission.CAMERA)
        }
    }

    fun deny() {
        consentController().decline()
        finish()
    }

    @Deprecated("Leaving the screen counts as a refusal.")
    override fun onBackPressed() {
        deny()
    }

    companion object {
        const val ACTION_STOP = "app.androidlink.camera.STOP"

        @JvmStatic
        fun intent(context: Context): Intent = Intent(context, CameraConsentActivity::class.java)
    }
}

@Composable
internal fun ConsentDialog(onAllow: () -> Unit, onDeny: () -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.safeDrawingPadding().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.camera_consent_title), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(R.string.camera_consent_body))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDeny) { Text(stringResource(R.string.camera_consent_deny)) }
                TextButton(onClick = onAllow) { Text(stringResource(R.string.camera_consent_allow)) }
            }
        }
    }
}
