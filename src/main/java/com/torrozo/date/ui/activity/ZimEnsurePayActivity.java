package com.torrozo.date.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Confirms the payment of the VIP tier named by the extra "type". */
public class ZimEnsurePayActivity extends AppCompatActivity {
}
