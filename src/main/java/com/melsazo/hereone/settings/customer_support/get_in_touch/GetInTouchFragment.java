/*
 * Lets the user choose between sending a message and talking to someone, switching among three
 * pages of a ViewFlipper whose child indices are the LAYOUT_ constants. The message options open
 * ZendeskFeedbackActivity with a matching hint and subject. The talk option places a phone call to
 * the configured support number during office hours and otherwise shows the talk-to-someone page.
 * A call needs the CALL_PHONE permission: callPhoneNumber requests it with code 1 when missing,
 * and onRequestPermissionsResult retries the call once it is granted.
 */
package com.melsazo.hereone.settings.customer_support.get_in_touch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.DateManager;
import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.Navigation;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;
import com.melsazo.hereone.settings.customer_support.feedback.ZendeskFeedbackActivity;
import com.melsazo.hereone.settings.customer_support.get_in_touch.layout.SendMessageLayout;
import com.melsazo.hereone.settings.customer_support.get_in_touch.layout.TalkToSomeoneLayout;

@ContentView(R.layout.fragment_get_in_touch)
public class GetInTouchFragment extends BaseFragment {

  /**
   * These values double as ViewFlipper child indices: 0 is the choice page, 1 send message, 2 talk
   * to someone.
   */
  public static final int LAYOUT_GET_IN_TOUCH = 0;
  public static final int LAYOUT_SEND_MESSAGE = 1;
  public static final int LAYOUT_TALK_TO_SOMEONE = 2;

  /**
   * Each constant checks its own runtime permission against the application context, so the check
   * does not need an attached activity.
   */
  enum PermissionType {
    PhoneCall {
      boolean isGranted() {
        return ContextCompat.checkSelfPermission(HereOneApp.getInstance(),
            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
      }
    };

    abstract boolean isGranted();
  }

  public static final String EXTRA_LANDING_PAGE = "landing.page";

  @BindView(R.id.view_switcher) ViewFlipper viewFlipper;
  @BindView(R.id.layout_send_message) SendMessageLayout layoutSendMessage;
  @BindView(R.id.layout_talk_to_someone) TalkToSomeoneLayout layoutTalkToSomeone;

  private int landingPage;

  public static GetInTouchFragment newInstance(Bundle args) {
    GetInTouchFragment fragment = new GetInTouchFragment();
    if (args != null) {
      // A missing key defaults to the choice page, and null args leave landingPage at its default
      // 0, which is the same page.
      int landingPage = args.getInt(EXTRA_LANDING_PAGE, LAYOUT_GET_IN_TOUCH);
      fragment.setLandingPage(landingPage);
    }
    return fragment;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The landing page is applied before the listeners are set; LAYOUT_TALK_TO_SOMEONE here may
    // place a call at once instead of showing a page.
    showLayout(landingPage);

    layoutSendMessage.setOnClickListener(new SendMessageLayout.OnClickListener() {
      @Override public void onReportIssueClick() {
        ZendeskFeedbackActivity.startWithUserName(getActivity(),
            getString(R.string.help_feedback_hint_report_problem),
            getString(R.string.help_feedback_subject_report_problem));
      }

      @Override public void onAskQuestionClick() {
        ZendeskFeedbackActivity.startWithUserName(getActivity(),
            getString(R.string.help_feedback_hint_ask_question),
            getString(R.string.help_feedback_subject_ask_question));
      }

      @Override public void onGeneralFeedbackClick() {
        ZendeskFeedbackActivity.startWithUserName(getActivity(),
            getString(R.string.help_feedback_hint_general),
            getString(R.string.help_feedback_subject_general));
      }

      // Back from a sub-page returns to the choice page.
      @Override public void onPreviousClick() {
        showLayout(LAYOUT_GET_IN_TOUCH);
      }
    });

    layoutTalkToSomeone.setOnClickListener(new TalkToSomeoneLayout.OnClickListener() {
      @Override public void onScheduleCallClick() {
        Navigation.openAppConfigUrl(getActivity(), AppConfigImpl.UrlType.ScheduleCall);
      }

      @Override public void onSendMessageClick() {
        ZendeskFeedbackActivity.startWithUserName(getActivity(),
            getString(R.string.help_feedback_hint_ask_question),
            getString(R.string.help_feedback_subject_ask_question));
      }

      @Override public void onTryAgainLaterClick() {
        // Leaves the screen through the host activity's back handling.
        getParentActivity().onBackPressed();
      }

      @Override public void onPreviousClick() {
        showLayout(LAYOUT_GET_IN_TOUCH);
      }
    });
  }

  @Override public void onRequestPermissionsResult(int requestCode,
      @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Only the first grant result is checked, which fits requests for a single permission; an
    // empty array, as from an interrupted request, counts as denied and nothing happens.
    final boolean permitted = grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    if (permitted) {
      switch (requestCode) {
        // Code 1 is the request code that requestPermission uses for PhoneCall.
        case 1:
          performPermissionAction(PermissionType.PhoneCall);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Any type without a case here throws IllegalArgumentException, as in requestPermission.
   */
  protected boolean hasPermission(PermissionType permissionType) {
    switch (permissionType) {
      case PhoneCall:
        return PermissionType.PhoneCall.isGranted();
      default:
        throw new IllegalArgumentException("Permission not supported!!! " + permissionType);
    }
  }

  protected void requestPermission(PermissionType permissionType) {
    switch (permissionType) {
      case PhoneCall:
        requestPermissions(new String[] {Manifest.permission.CALL_PHONE}, 1);
        break;
      default:
        throw new IllegalArgumentException("Permission not supported!!! " + permissionType);
    }
  }

  private void performPermissionAction(PermissionType permissionType) {
    switch (permissionType) {
      case PhoneCall:
        callPhoneNumber();
        break;
      default:
        break;
    }
  }

  public void setLandingPage(int landingPage) {
    this.landingPage = landingPage;
  }

  @OnClick(R.id.text_view_send_message)
  public void onSendAMessageClick() {
    showLayout(LAYOUT_SEND_MESSAGE);
  }

  @OnClick(R.id.text_view_talk_to_someone)
  public void onTalkToSomeOneClick() {
    showLayout(LAYOUT_TALK_TO_SOMEONE);
  }

  /**
   * Inside office hours (open and close compared as millis of day in DateManager.TZ_EST) the call
   * starts at once; outside them the talk-to-someone page with its schedule, message and try-later
   * options is shown.
   */
  public void talkToSomeOne() {
    final AppConfigImpl.Support support = HereOneApp.getInstance()
        .getModelComponent().getAppModel().getAppConfig().getSupport();

    if (DateManager.isBetweenMillisOfDay(support.getOfficeHours().getOpen(),
        support.getOfficeHours().getClose(), DateManager.TZ_EST)) {
      callPhoneNumber();
    } else {
      viewFlipper.setDisplayedChild(LAYOUT_TALK_TO_SOMEONE);
    }
  }

  /**
   * Without the permission this only requests it; the call then happens from
   * onRequestPermissionsResult if the user grants it, and nothing happens on denial.
   */
  private void callPhoneNumber() {
    if (hasPermission(PermissionType.PhoneCall)) {
      final AppConfigImpl.Support support = HereOneApp.getInstance()
          .getModelComponent().getAppModel().getAppConfig().getSupport();
      startActivity(new Intent(Intent.ACTION_CALL,
          Uri.parse("tel:" + support.getPhoneNumber())));
    } else {
      requestPermission(PermissionType.PhoneCall);
    }
  }

  /**
   * Pages 0 and 1 are shown directly, page 2 goes through talkToSomeOne and may place a call
   * instead, and any other value is ignored.
   */
  private void showLayout(int layoutId) {
    switch (layoutId) {
      case LAYOUT_GET_IN_TOUCH:
      case LAYOUT_SEND_MESSAGE:
        viewFlipper.setDisplayedChild(layoutId);
        break;
      case LAYOUT_TALK_TO_SOMEONE:
        talkToSomeOne();
        break;
      default:
        break;
    }
  }
}
