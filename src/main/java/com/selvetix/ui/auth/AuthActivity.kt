package com.selvetix.ui.auth

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractLoginBinding
import app.preferences.UserPreferences
import app.ui.startActivityClearTask
import auth.signin.LoginViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.selvetix.R
import com.selvetix.ui.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Full-screen sign-in: Google sign-in as in SignInFragment, or Skip, which remembers the choice
 * and opens the main screen.
 */
class AuthActivity : AppCompatActivity() {

    private val viewModel: LoginViewModel by viewModel()
    private val settings: UserPreferences by inject()
    private lateinit var binding: AbstractLoginBinding

    private val signInClient by lazy {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        GoogleSignIn.getClient(this, options)
    }

    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            viewModel.onSignInFailed()
            return@registerForActivityResult
        }
        runCatching {
            val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
            viewModel.signInWithGoogle(this, null, false, signInClient, account?.idToken!!)
        }.onFailure {
            Log.d("AuthActivity", "handleSignInResult error: ${it.message}")
            viewModel.onSignInFailed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.privacyPolicyText.movementMethod = LinkMovementMethod.getInstance()
        binding.loginWithGoogleCard.setOnClickListener {
            viewModel.onSignInStarted()
            signInLauncher.launch(signInClient.signInIntent)
        }
        binding.skipButton.setOnClickListener {
            settings.putBoolean("KEY_IS_AUTH_SKIPPED", true)
            startActivityClearTask(MainActivity::class.java)
        }
        viewModel.message.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }
}
