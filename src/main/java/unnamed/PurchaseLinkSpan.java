/*
 * Clickable text span that, when tapped, first notifies an optional listener and then opens the
 * purchase URL from app config. It keeps the parent's link styling but drops the underline.
 */
package unnamed;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.Navigation;

public class PurchaseLinkSpan extends ClickableSpan {

    Activity activity;
    OnPurchaseLinkListener listener;

    public PurchaseLinkSpan(Activity activity) {
        // Without a listener, a tap only opens the URL.
        this(activity, null);
    }

    public PurchaseLinkSpan(Activity activity, OnPurchaseLinkListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public interface OnPurchaseLinkListener {
        void onPurchaseLinkClicked();
    }

    @Override
    public void onClick(View v) {
        // The listener is called before navigation is requested.
        if (listener != null) listener.onPurchaseLinkClicked();
        Navigation.openAppConfigUrl(activity, AppConfigImpl.UrlType.Purchase);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
