/*
 * Stand-in for the part of the Zendesk support SDK (1.x) that the app uses; the SDK is not
 * served by a registry reachable here. Written from the app's callers only. Zendesk's server
 * can't be had either: a sent ticket goes to the address of the app's zendesk_url setting.
 */
package com.zendesk.sdk.feedback.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The contact form: a field for the user's message (id contact_fragment_description) and a send
 * button (id contact_fragment_send). Send makes a ticket of the configuration's subject and
 * additional information, the message and the identity set in ZendeskConfig, and posts it; once
 * the server has it, onFeedbackSent is called and the form closes.
 */
public class ContactZendeskActivity extends AppCompatActivity {

    private EditText description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        description = new EditText(this);
        description.setId(getResources().getIdentifier("contact_fragment_description", "id", getPackageName()));
        root.addView(description);
        Button send = new Button(this);
        send.setId(getResources().getIdentifier("contact_fragment_send", "id", getPackageName()));
        send.setText(android.R.string.ok);
        send.setOnClickListener(view -> send());
        root.addView(send);
        setContentView(root);
    }

    /** Called on the main thread once the server has accepted the ticket. */
    protected void onFeedbackSent() {
    }

    private void send() {
        final JSONObject ticket = new JSONObject();
        try {
            ZendeskFeedbackConfiguration configuration =
                    (ZendeskFeedbackConfiguration) getIntent().getSerializableExtra("extra_contact_configuration");
            if (configuration != null) {
                ticket.put("subject", configuration.getRequestSubject());
                ticket.put("additional_info", configuration.getAdditionalInfo());
            }
            ticket.put("description", description.getText().toString());
            if (ZendeskConfig.INSTANCE.getIdentity() instanceof AnonymousIdentity) {
                AnonymousIdentity identity = (AnonymousIdentity) ZendeskConfig.INSTANCE.getIdentity();
                ticket.put("requester", new JSONObject().put("name", identity.getName()).put("email", identity.getEmail()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String url = getString(getResources().getIdentifier("zendesk_url", "string", getPackageName()));
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url + "api/v2/requests.json").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(ticket.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() / 100 == 2) {
                    runOnUiThread(() -> {
                        onFeedbackSent();
                        finish();
                    });
                }
            } catch (IOException e) {
                android.util.Log.w("ContactZendesk", "The ticket could not be sent", e);
            }
        }).start();
    }
}
