/*
 * Static helpers for Android screens and for filter and effect lists. They apply a font through
 * Calligraphy to every TextView in a view tree, check EditText input against email, name and
 * password rules, and ask ConnectivityManager for a connected network. They also select FilterImpl
 * entries or map FilterImpl and EffectImpl collections to ids. Only changeFontInViewGroup calls a
 * method of this class, recursing into itself, and the only shared state is the log tag read by
 * findFilter. Two methods pick out filters whose category id is 4.
 */
package com.melsazo.hereone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melsazo.here.Log;
import com.melsazo.here.model.impl.EffectImpl;
import com.melsazo.here.model.impl.FilterImpl;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class Utils {
    private static final String logTag = Utils.class.getSimpleName();

    /**
     * Walks the tree depth first, entering nested ViewGroups one after another in child order. The
     * TextView test comes first, so every TextView subclass, EditText included, gets the font.
     * Only ViewGroups that are not TextViews are entered, and any other view is skipped.
     */
    public static void changeFontInViewGroup(ViewGroup v, String font) {
        for (int i = 0; i < v.getChildCount(); i++) {
            Class<? extends TextView> textViewClass = TextView.class;
            View child = v.getChildAt(i);

            Class<?> childClass = child.getClass();

            if (textViewClass.isAssignableFrom(childClass)) {
                CalligraphyUtils.applyFontToTextView(child.getContext(), (TextView) child, font);
            } else if (ViewGroup.class.isAssignableFrom(childClass)) {
                changeFontInViewGroup((ViewGroup) v.getChildAt(i), font);
            }
        }
    }


    public static boolean isValidEmail(EditText emailEt) {
        String email1 = emailEt.getText().toString().trim();
        // Trimming first means leading or trailing spaces still pass, while an empty or all-space
        // field fails before the pattern is run.
        if (email1.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email1).matches()) {
            return true;
        }

        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkPresent;
        NetworkInfo network;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        network = conManager.getActiveNetworkInfo();

        isNetworkPresent = network != null && network.isConnected();
        return isNetworkPresent;
    }

    public static boolean isValidName(EditText name) {
        // Whitespace-only input trims to length zero and counts as empty.
        if (name.getText().toString().trim().length() <= 0)
            return false;
        return true;
    }


    public static boolean isValidPwd(EditText password) {
        // Unlike the name and email checks there is no trim here, so spaces count toward the
        // minimum: six spaces pass, while the five characters "abc12" fail.
        if (password.getText().toString().length() < 6)
            return false;
        return true;
    }


    // Category 4 holds the PLP filters
    public static List<FilterImpl> getPLPFilters(List<FilterImpl> filterList) {
        // Builds a new list in input order; an empty input gives an empty list.
        List<FilterImpl> plpList = new ArrayList<>();
        for (FilterImpl filter:filterList) {
            if (filter.getCategoryId() == 4)
                plpList.add(filter);
        }
        return plpList;
    }

    // Simple transform functions using Guava
    public static Collection<String> getFilterIds (Collection<FilterImpl> filters){

        // Collections2.transform returns a live view, not a copy: each read calls getFilterId
        // again, and later changes to filters show through. A null element throws
        // NullPointerException when read.
        return Collections2.transform(filters, new Function<FilterImpl, String>() {
            @Nullable
            @Override
            public String apply(@Nullable FilterImpl filterImpl) {
                return filterImpl.getFilterId();
            }
        });

    }

    public static Collection<String> getEffectIds (Collection<EffectImpl> effects){

        return Collections2.transform(effects, new Function<EffectImpl, String>() {
            @Nullable
            @Override
            public String apply(@Nullable EffectImpl effectImpl) {
                return effectImpl.getUuid();
            }
        });

    }
    

    /**
    *@param internalId is the internal name of the filter
    * @return PLP Filter, or null if none matches
    * */
    public static FilterImpl getPlpFilter (List<FilterImpl> filterList, String internalId){
        for (FilterImpl filter:filterList) {
            // Both the category and the internal name must match, and the first such filter in
            // list order is returned.
            if (filter.getCategoryId() == 4 && filter.getInternalName().equals(internalId))
                return filter;
        }
        return null;
    }


    public static FilterImpl findFilter(String filterId, List<FilterImpl> filters) {
        // indexOf gives the position of the first filter whose id equals filterId, or -1 if none;
        // that case is logged as an error before null is returned.
        int index = Iterables.indexOf(filters, new FilterIdMatcher(filterId));
        if (index == -1) {
            Log.e(logTag, "Filter not found : " + filterId);
            return null;
        } else {
            return filters.get(index);
        }
    }

    static class FilterIdMatcher implements Predicate<FilterImpl> {
        String filterId;

        FilterIdMatcher(String filterId) {
            this.filterId = filterId;
        }

        @Override
        public boolean apply(@Nullable FilterImpl filter) {
            return filter.getFilterId().equals(filterId);
        }
    }
}
