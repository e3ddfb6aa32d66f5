/*
 * Feeds a fragment pager from FilterTab.defaultTabs. The page count is that array's length, each
 * position creates the matching tab's fragment, and each title is the tab's string resource,
 * trimmed. The array holds only Default, so the pager shows one page backed by
 * DefaultFilterFragment.
 */
package unnamed;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melsazo.hereone.HereOneApp;
import com.melsazo.hereone.R;
import com.melsazo.hereone.filters.CustomFilterFragment;
import com.melsazo.hereone.filters.DefaultFilterFragment;
import com.melsazo.hereone.filters.RecommendedFilterFragment;
import com.melsazo.hereone.infra.BaseFragment;

public class FilterPagerAdapter extends FragmentPagerAdapter{

    public FilterPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int i) {
        return FilterTab.defaultTabs[i].createFragment();
    }

    @Override
    public int getCount() {
        return FilterTab.defaultTabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return HereOneApp.getInstance().getResources().getString(
                FilterTab.defaultTabs[position].getTitleRes()).trim();
    }

    public enum FilterTab {
        Recommended(R.string.Icon_SmartSuggest),
        Default(R.string.Icon_HereLogoImage),
        Custom(R.string.Icon_CustomFilter);

        private int titleRes;

        /**
         * Only tabs listed here are shown, in this order; a position outside the array throws
         * ArrayIndexOutOfBoundsException.
         */
        static FilterTab[] defaultTabs = { Default };

        FilterTab(@StringRes int titleRes) {
           this.titleRes = titleRes;
        }

        @StringRes
        public int getTitleRes() {
            return titleRes;
        }

        /**
         * Each call returns a new instance, and each of the three constants has its own branch.
         */
        public Fragment createFragment() {
            BaseFragment fragment;
            switch (this) {
                case Recommended:
                    fragment = RecommendedFilterFragment.newInstance();
                    break;

                case Default:
                    fragment = DefaultFilterFragment.newInstance();
                    break;

                case Custom:
                    fragment = CustomFilterFragment.newInstance();
                    break;

                default:
                    throw new IllegalStateException("bad tab");
            }

            return fragment;
        }
    }
}
