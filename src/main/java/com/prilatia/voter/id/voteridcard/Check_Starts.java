/*
 * Shows the start layout and, when its start button is tapped, starts the language screen; the
 * button reference is its only state.
 */
package com.prilatia.voter.id.voteridcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Start screen; its start button opens the language screen.
 */
public class Check_Starts extends AppCompatActivity {

    Button btn_start_cs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check__starts);

        btn_start_cs = findViewById(R.id.btn_start_cs);

        btn_start_cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so leaving the language screen with back returns
                // here.
                startActivity(new Intent(Check_Starts.this, Check_Languag.class));
            }
        });
    }

}
