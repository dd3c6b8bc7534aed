/*
 * Draws the logged-off entry screen as a centred column: a masked key field, an error line, a
 * log-in button and a create-account button. Every control reads or writes the view model's key
 * and error state, so typing, errors and login attempts all go through SignUpViewModel. Because
 * that state is Compose state, the screen redraws as it changes.
 */
package com.bririria.amethyst.ui.screen.loggedOff.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.bririria.quartz.nip01Core.store.LambdaDispatcher

@Composable
fun SignUpScreen(signUpViewModel: SignUpViewModel) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Amethyst", style = MaterialTheme.typography.headlineMedium)
        // Editing the key clears any error, so the red outline and message vanish as soon as the
        // input changes. The text stays masked, and the keyboard shows a Done action.
        OutlinedTextField(
            value = signUpViewModel.key,
            onValueChange = {
                signUpViewModel.key = it
                signUpViewModel.error = null
            },
            label = { Text("nsec or private key") },
            singleLine = true,
            isError = signUpViewModel.error != null,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = LambdaDispatcher(signUpViewModel, 26) as KeyboardActionScope.() -> Unit),
        )
        // Shown only while an error is set, directly beneath the field it refers to.
        signUpViewModel.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Both buttons end in the session manager: this one logs in with the typed key, the one
        // below with a fresh random key pair.
        Button(onClick = signUpViewModel::login) { Text("Log in") }
        TextButton(onClick = { signUpViewModel.createNewAccount() }) { Text("Create a new account") }
    }
}

/**
 * Runs login whatever keyboard scope it is given and returns login's result.
 */
fun loginOnDone(signUpViewModel: SignUpViewModel, scope: KeyboardActionScope): Any = signUpViewModel.login()
