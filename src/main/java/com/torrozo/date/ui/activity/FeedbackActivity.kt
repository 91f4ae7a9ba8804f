/*
 * Runs a feedback screen: the submit button logs a tracking event, refuses blank text with a
 * toast, and otherwise shows a toast and closes; the back icon logs an event and closes.
 */
package com.torrozo.date.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import cn.trinea.android.common.util.ToastUtils

import com.torrozo.date.R

import tracking.event.core.EventTracker

class FeedbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feedback)


        val text = findViewById<EditText>(R.id.et)
        val activity = this
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {

            // The event is logged before validation, so rejected taps are counted too.
            EventTracker.onEvent(activity, "")
            // Trimming makes whitespace-only input such as "   " count as empty.
            val trim = text.text.toString().trim()
            if (TextUtils.isEmpty(trim)) {
                ToastUtils.show(activity, "")
                // Returning early skips finish(), so the screen stays open for editing.
                return@setOnClickListener
            }
            ToastUtils.show(activity, "")
            finish()
        }
        findViewById<ImageView>(R.id.back).setOnClickListener {
            EventTracker.onEvent(activity, "")
            activity.finish()
        }
    }

}
