/*
 * Splash screen that gives the framework base its layout and initialises Firebase after the base
 * onCreate. When the base asks for the main screen, it starts MainActivity.
 */
package de.belvilin.mdr.android.mdrjump.ui.activities

import android.content.Intent
import android.os.Bundle

import com.google.firebase.FirebaseApp

import de.belvilin.mdr.android.mdrjump.R
import de.cyvevia.framework.ui.activities.ASplashActivity

class SplashActivity : ASplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FirebaseApp.initializeApp(this)
    }

    override fun startMainActivity() {
        val mainActivity = Intent(this, MainActivity::class.java)
        startActivity(mainActivity)
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }
}
