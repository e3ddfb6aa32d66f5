/*
 * Binds one settings row holder. It finds the title TextView and makes a click on the row's root
 * view call onClickItem. It also resolves two colour resources into the holder's int fields.
 * unbind clears the title reference and the root's click listener.
 */
package com.melsazo.hereone.settings;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melsazo.hereone.R;

public class SettingsFragment$SettingVH_ViewBinding<T extends SettingsFragment.SettingVH> implements Unbinder {
    protected T target;

    private View viewRoot;

    @UiThread
    public SettingsFragment$SettingVH_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.settingTitle = Utils.findRequiredViewAsType(source, R.id.settings_title, "field 'settingTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.root, "method 'onClickItem'");
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickItem();
            }
        });
        // Colours are read through the row view's own context and theme, so theme-dependent colour
        // values follow whatever theme inflated the row.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.H1UIGray3 = Utils.getColor(res, theme, R.color.H1UIGray3);
        target.H1Orange = Utils.getColor(res, theme, R.color.H1Orange);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The colour fields are primitive ints and are left as they are; only object references
        // are released.
        target.settingTitle = null;

        viewRoot.setOnClickListener(null);
        viewRoot = null;

        this.target = null;
    }
}
