/*
 * Reads the article number and the selected service when Next is pressed. It opens
 * RegisterComplaint2 only if the article number is not empty; otherwise it shows a toast and stays
 * on this screen. Back simply finishes the activity.
 */
package com.galrador.adeelnasir.emtts.Views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galrador.adeelnasir.emtts.R;

/**
 * First step of the complaint form: the article number and the service code, kept in static
 * fields for RegisterComplaint4, which sends the complaint.
 */
public class RegisterComplaint extends AppCompatActivity {

    /**
     * Static, so later steps read them without intent extras, and the last values persist across
     * instances; ComplaintTest sets serviceName directly before building step four alone.
     */
    static public String article = "", serviceName = "";
    EditText articleNo;
    Spinner service;
    Button btnBack, btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_1);

        articleNo = findViewById(R.id.articalId);
        service = findViewById(R.id.dist_spinner);
        btnBack = findViewById(R.id.btnBack);
        btnNext = findViewById(R.id.btnNext);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are written before the check, so a refused attempt still overwrites
                // the values stored by an earlier one.
                article = articleNo.getText().toString();
                // The spinner's text is stored, not its position: in ComplaintTest position 9 is
                // sent as the code "COD".
                serviceName = service.getSelectedItem().toString();
                // Only the article number is checked; the service always takes whatever the
                // spinner shows.
                if (!article.equals("")) {
                    startActivity(new Intent(RegisterComplaint.this, RegisterComplaint2.class));
                } else {
                    Toast.makeText(getApplicationContext(), "Please enter all data", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
