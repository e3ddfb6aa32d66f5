/*
 * Clickable text span that opens the terms-of-service URL from app config when tapped and draws
 * without an underline.
 */
package unnamed;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.Navigation;

public class TosLinkSpan extends ClickableSpan {

    Activity activity;

    public TosLinkSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigation.openAppConfigUrl(activity, AppConfigImpl.UrlType.ToS);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the link styling set by the parent and only removes the underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
