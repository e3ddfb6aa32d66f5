/*
 * Opens the Zendesk contact screen for the current Parse user with a custom hint and subject, and
 * adds a block of device and app details to each request. startWithUserName sets the Zendesk
 * identity from the user's name and email, builds the configuration and hands it to startActivity,
 * which packs it and the hint into the intent. While resumed, the activity registers as the
 * still-need-help callback so a timeout can show the dialog, and a sent request is posted on the
 * app bus.
 */
package com.melsazo.hereone.settings.customer_support.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.melsazo.here.model.interfaces.IAppModel;
import com.melsazo.hereone.DateManager;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.events.FeedbackSentEvent;
import com.melsazo.hereone.settings.customer_support.CustomerSupportContentManager;
import com.melsazo.hereone.settings.customer_support.DefaultStillNeedHelpListener;
import com.parse.ParseUser;
import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration;
import com.zendesk.sdk.feedback.WrappedZendeskFeedbackConfiguration;
import com.zendesk.sdk.feedback.ZendeskFeedbackConfiguration;
import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ZendeskFeedbackActivity extends ContactZendeskActivity
    implements CustomerSupportContentManager.StillNeedHelpCallback {

  public static final String KEY_HINT_TEXT = "key.hint.text";

  @Override protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets Calligraphy apply its custom fonts to the views this activity
    // inflates.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  public static void startWithUserName(Context context, final String hintFormat,
      final String subjectFormat) {
    final ParseUser user = ParseUser.getCurrentUser();
    Identity identity = new AnonymousIdentity.Builder()
        .withNameIdentifier(user.getUsername())
        .withEmailIdentifier(user.getEmail()).build();
    // The identity is set on the shared Zendesk config before the screen starts, so the contact
    // screen works with this user's name and email.
    ZendeskConfig.INSTANCE.setIdentity(identity);
    // A null username becomes an empty string, e.g. a format "Hi %s" yields "Hi " rather than "Hi
    // null".
    startActivity(context, String.format(hintFormat, user.getUsername() == null
        ? "" : user.getUsername()), new BaseZendeskFeedbackConfiguration() {
      @Override
      public String getRequestSubject() {
        return String.format(subjectFormat, user.getUsername());
      }

      @Override
      public String getAdditionalInfo() {
        // Builds one field per line, e.g. "Date: ...\nUser Id: ...\nDevice: ...\nApp Version:
        // 1.9.0\nBuds Connected: true\nBud battery level: 80"; the last field is appended without
        // a newline, so the text has no trailing break.
        StringBuilder message = new StringBuilder();
        IAppModel appModel = HereOneApp.getInstance().getModelComponent().getAppModel();

        appendField(message, "Date: %s", DateManager.now("y-MM-dd, HH:mm:ss z"));
        appendField(message, "User Id: %s", ParseUser.getCurrentUser().getObjectId());
        appendField(message, "Device: %s", deviceInfo());
        appendField(message, "App Version: %s", "1.9.0");
        // Battery level is read only when a device is connected; otherwise only the connection
        // flag is reported.
        if (appModel.isDeviceConnected()) {
          appendField(message, "Buds Connected: %s", true);
          appendField(message, "Bud battery level: %s", appModel.getUsableOrDemoDevice().getBatteryLevel(), false);
        } else {
          appendField(message, "Buds Connected: %s", false, false);
        }

        return message.toString();
      }

      private void appendField(StringBuilder message, String format, Object value) {
        appendField(message, format, value, true);
      }

      private void appendField(StringBuilder message, String format, Object value, boolean newLine) {
        message.append(String.format(format, value));
        if (newLine) {
          message.append("\n");
        }
      }

      private String deviceInfo() {
        // Produces "<brand> <model> Android <release>", separated by single spaces.
        StringBuilder deviceInfo = new StringBuilder();
        deviceInfo.append(Build.BRAND)
            .append(" ")
            .append(Build.MODEL)
            .append(" ")
            .append(String.format("Android %s", Build.VERSION.RELEASE));
        return deviceInfo.toString();
      }
    });
  }

  public static void startActivity(Context context, String hintText,
      @Nullable ZendeskFeedbackConfiguration configuration) {
    Intent intent = new Intent(context, ZendeskFeedbackActivity.class);

    final boolean isZendeskFeedbackConfiguration = configuration != null;
    // A non-null configuration that is not already a WrappedZendeskFeedbackConfiguration is
    // wrapped once; an already wrapped one passes as is, and null stays null.
    final boolean shouldBeWrappedInWrappedConfiguration = isZendeskFeedbackConfiguration && !(configuration instanceof WrappedZendeskFeedbackConfiguration);

    ZendeskFeedbackConfiguration finalConfig = shouldBeWrappedInWrappedConfiguration
        ? new WrappedZendeskFeedbackConfiguration(configuration)
        : configuration;

    // The configuration travels under this extra key to the Zendesk contact screen; KEY_HINT_TEXT
    // carries the hint read back in onResume.
    intent.putExtra("extra_contact_configuration", finalConfig);
    intent.putExtra(KEY_HINT_TEXT, hintText);
    context.startActivity(intent);
  }

  @Override protected void onResume() {
    super.onResume();

    EditText editText = (EditText) findViewById(R.id.contact_fragment_description);
    String hintText = getIntent().getStringExtra(KEY_HINT_TEXT);
    // The hint is applied only if the description field exists in the inflated layout and a
    // non-empty hint was passed; otherwise the default hint stays.
    if (editText != null && !TextUtils.isEmpty(hintText)) {
      editText.setHint(hintText);
    }
    getSupportActionBar().setTitle(getString(R.string.help_ab_title_feedback));

    // Set on every resume and cleared in onPause, so this activity is the callback only while
    // resumed.
    CustomerSupportContentManager.getInstance().setStillNeedHelpCallback(this);
  }

  @Override protected void onPause() {
    super.onPause();

    CustomerSupportContentManager.getInstance().setStillNeedHelpCallback(null);
  }

  @Override protected void onFeedbackSent() {
    HereOneApp.getInstance().getModelComponent().getBus().post(new FeedbackSentEvent());
  }

  @Override public void onTimeout() {
    // runOnUiThread keeps the dialog work on the main thread, whichever thread calls onTimeout.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        CustomerSupportContentManager.getInstance().showStillNeedHelpDialogFragment(
            ZendeskFeedbackActivity.this, new ZendeskStillNeedHelpListener(ZendeskFeedbackActivity.this));

      }
    });
  }

  class ZendeskStillNeedHelpListener extends DefaultStillNeedHelpListener {

    public ZendeskStillNeedHelpListener(Context context) {
      super(context);
    }

    /**
     * The send-message choice only calls scheduleStillNeedHelp, because the user is already on the
     * message screen.
     */
    @Override public void onSendMessageClick() {
      CustomerSupportContentManager.getInstance().scheduleStillNeedHelp();
    }
  }
}
