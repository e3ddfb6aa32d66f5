/*
 * Bluetooth help page made of five BLCSLayout entries. Once the view exists, each entry gets its
 * title and two body strings from resources. Only the first entry also gets a learn-more link,
 * which opens a URL chosen from the app config by its UrlType.
 */
package com.melsazo.hereone.settings.customer_support.bluetooth_connectivity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.Navigation;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;

@ContentView(R.layout.fragment_bluetooth)
public class BluetoothFragment extends BaseFragment {
    public static Fragment newInstance() {
        return new BluetoothFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Entries are found through getView(), so this setup belongs here, after the view has been
        // created, and not in onCreate.
        setupLayoutWithLearnMore(R.id.blcs1, R.string.help_blcs_header_1, R.string.help_blcs_rws_1, R.string.help_blcs_mc_1, AppConfigImpl.UrlType.HowDoIPairHereOneToMySmartphone);
        setupLayout(R.id.blcs2, R.string.help_blcs_header_2, R.string.help_blcs_rws_2, R.string.help_blcs_mc_2);
        setupLayout(R.id.blcs3, R.string.help_blcs_header_3, R.string.help_blcs_rws_3, R.string.help_blcs_mc_3);
        setupLayout(R.id.blcs4, R.string.help_blcs_header_4, R.string.help_blcs_rws_4, R.string.help_blcs_mc_4);
        setupLayout(R.id.blcs5, R.string.help_blcs_header_5, R.string.help_blcs_rws_5, R.string.help_blcs_mc_5);
    }

    private void setupLayout(int resId, int titleId, int rightStemContentId, int middleContentId) {
        // Passing null for the URL type leaves the entry without a listener, and its learn-more
        // view keeps whatever visibility the layout gives it.
        setupLayoutWithLearnMore(resId, titleId, rightStemContentId, middleContentId, null);
    }

    private void setupLayoutWithLearnMore(int resId, int titleId, int rightStemContentId, int middleContentId, final AppConfigImpl.UrlType urlType) {
        // The id must name a BLCSLayout in fragment_bluetooth. Otherwise the cast fails, or
        // findViewById returns null and setContent throws.
        BLCSLayout blcsLayout = (BLCSLayout)getView().findViewById(resId);

        String title = getString(titleId);
        String rightStemContent = getString(rightStemContentId);
        String middleContent = getString(middleContentId);

        blcsLayout.setContent(title, rightStemContent, middleContent);

        if (urlType != null) {
            blcsLayout.setLearnMoreListener(new BLCSLayout.OnLearnMoreListener() {
                @Override
                public void onLearnMoreClicked() {
                    // getActivity() is read at click time, while the fragment is attached. urlType
                    // is final so that the anonymous listener can capture it.
                    Navigation.openAppConfigUrl(getActivity(), urlType);
                }
            });
        }
    }
}
