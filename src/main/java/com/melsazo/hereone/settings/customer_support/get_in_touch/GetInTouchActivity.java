/*
 * Hosts GetInTouchFragment under a close icon, passing the launch extras through to it, and shows
 * the still-need-help dialog when onTimeout is called; choosing to talk to someone in that dialog
 * hands off to the fragment.
 */
package com.melsazo.hereone.settings.customer_support.get_in_touch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.settings.customer_support.CustomerSupportActivity;
import com.melsazo.hereone.settings.customer_support.CustomerSupportContentManager;
import com.melsazo.hereone.settings.customer_support.DefaultStillNeedHelpListener;

@ContentView(R.layout.activity_toolbar_and_content)
public class GetInTouchActivity extends CustomerSupportActivity {

  public static Intent getNavigationIntent(Context context, Bundle args) {
    Intent intent = new Intent(context, GetInTouchActivity.class);
    intent.putExtras(args);
    return intent;
  }

  @Override
  protected void onCreateEx(Bundle savedInstanceState) {
    super.onCreateEx(savedInstanceState);

    // On recreation the fragment manager restores the existing fragment, so it is added only on a
    // first create to avoid a duplicate.
    if (savedInstanceState == null) {
      addFragment(R.id.content_root, GetInTouchFragment.newInstance(getIntent().getExtras()), false);
    }
    setToolbarNavigationIcon(R.drawable.close);
  }

  @Override public void onTimeout() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        CustomerSupportContentManager.getInstance().showStillNeedHelpDialogFragment(
            GetInTouchActivity.this, new GetInTouchStillNeedHelpListener(GetInTouchActivity.this));
      }
    });
  }

  class GetInTouchStillNeedHelpListener extends DefaultStillNeedHelpListener {

    public GetInTouchStillNeedHelpListener(Context context) {
      super(context);
    }

    /**
     * Reschedules the prompt, then has the fragment at content_root call or show the
     * talk-to-someone page; the cast relies on onCreateEx having put a GetInTouchFragment there.
     */
    @Override public void onTalkToSomeoneClick() {
      CustomerSupportContentManager.getInstance().scheduleStillNeedHelp();
      GetInTouchFragment fragment = ((GetInTouchFragment)
          getSupportFragmentManager().findFragmentById(R.id.content_root));
      fragment.talkToSomeOne();
    }
  }
}
