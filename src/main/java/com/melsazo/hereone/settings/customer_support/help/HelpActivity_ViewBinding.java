/*
 * Extends the CustomerSupportActivity binding so that it also fills and clears HelpActivity's
 * fabChat field.
 */
package com.melsazo.hereone.settings.customer_support.help;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.internal.Utils;

import com.melsazo.hereone.R;
import com.melsazo.hereone.settings.customer_support.CustomerSupportActivity_ViewBinding;

public class HelpActivity_ViewBinding<T extends HelpActivity> extends CustomerSupportActivity_ViewBinding<T> {
  @UiThread
  public HelpActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.fabChat = Utils.findRequiredViewAsType(source, R.id.fab_chat, "field 'fabChat'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fabChat reset below still reaches the activity even if the
    // parent clears this.target.
    T target = this.target;

    super.unbind();

    target.fabChat = null;
  }
}
