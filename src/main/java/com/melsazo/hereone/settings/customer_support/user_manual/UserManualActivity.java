/*
 * Wraps the support SDK's help-center screen so that, while it is in the foreground, the shared
 * content manager can ask it to show the still-need-help dialog. The activity registers itself as
 * the manager's callback in onResume and clears it in onPause. The nested builder packs display
 * options into intent extras and starts the activity.
 */
package com.melsazo.hereone.settings.customer_support.user_manual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsazo.hereone.settings.customer_support.CustomerSupportContentManager;
import com.zendesk.sdk.support.SupportActivity;

public class UserManualActivity extends SupportActivity implements CustomerSupportContentManager.StillNeedHelpCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only while resumed, so a timeout never reaches a paused screen
        // through this activity.
        CustomerSupportContentManager.getInstance().setStillNeedHelpCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomerSupportContentManager.getInstance().setStillNeedHelpCallback(null);
    }

    @Override
    public void onTimeout() {
        // The dialog is shown on the UI thread, whichever thread reports the timeout.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomerSupportContentManager
                        .getInstance()
                        .showStillNeedHelpDialogFragment(UserManualActivity.this);
            }
        });
    }

    public static class UserManualBuilder {
        /**
         * Options set on the builder collect here; setting one twice keeps the last value.
         */
        private final Bundle extras;

        public UserManualBuilder() {
            this.extras = new Bundle();
        }

        public UserManualBuilder withCategoriesCollapsed(boolean categoriesCollapsed) {
            this.extras.putBoolean("extra_categories_collapsed", categoriesCollapsed);
            return this;
        }

        public UserManualBuilder showConversationsMenuButton(boolean showConversationsMenuButton) {
            this.extras.putBoolean("extra_show_conversations_menu_button", showConversationsMenuButton);
            return this;
        }

        public void show(Context context) {
            context.startActivity(this.buildIntent(context));
        }

        /**
         * Package-private so show is the public way in; the extras are copied onto an explicit
         * intent for this activity.
         */
        Intent buildIntent(Context context) {
            Intent intent = new Intent(context, UserManualActivity.class);
            intent.putExtras(this.extras);
            return intent;
        }
    }
}
