/*
 * Lets the user pick a music app to open. When the activity is created, a resource list of package
 * names is narrowed to apps that are installed and launchable, and those are shown in a
 * RecyclerView. installedApps is shared by the adapter, for count and binding, and by the row
 * click handler, which posts a PlayButtonEvent on the bus and hands the app's launch intent to the
 * host. If no listed app is found, the list gets no adapter and the host is told through
 * onNoMusicApps.
 */
package com.melsazo.hereone.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.hereone.R;
import com.melsazo.hereone.events.PlayButtonEvent;
import com.melsazo.hereone.infra.BaseFragment;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_music_apps)
public class MusicAppsFragment extends BaseFragment {

    /**
     * Host activity, set in onAttach. The close, outside and row taps and the empty-list case all
     * report through it.
     */
    MusicAppsIF listener;
    /**
     * Apps shown in the list, in the order of the package array. The adapter reads it directly, so
     * any change must be followed by notifying the adapter.
     */
    List<ApplicationInfo> installedApps = new ArrayList<>();
    PackageManager packageManager;

    @BindView(R.id.app_list) RecyclerView mAppList;

    @BindArray(R.array.music_apps_packages) String[] mSupportedMusicApps;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MusicAppsIF) {
            listener = (MusicAppsIF) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MusicAppsIF");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        packageManager = getContext().getPackageManager();
        // Clearing first keeps a repeated call from listing apps twice.
        installedApps.clear();
        for (String app : mSupportedMusicApps) {
            // An installed package with no launch intent is skipped, since a row tap would have
            // nothing to start. If getApplicationInfo throws, that package is also left out.
            if (packageManager.getLaunchIntentForPackage(app) != null) {
                try {
                    installedApps.add(packageManager.getApplicationInfo(app, 0));
                } catch (PackageManager.NameNotFoundException e) {
                    // no app, no big deal
                }
            }
        }

        // With three listed packages of which one qualifies, the list shows one row. With none, no
        // adapter is set and onNoMusicApps is called.
        if (installedApps.size() > 0) {
            mAppList.setAdapter(new MusicAppsAdapter());
        } else {
            listener.onNoMusicApps();
        }
    }

    @OnClick(R.id.close) public void onClickClose() {
        listener.onCloseSelected();
    }

    @OnClick(R.id.outside_view) public void onClickOutsideView() {
        listener.onCloseSelected();
    }

    class MusicAppsAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            return inflateItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((MusicAppVH) holder, position);
        }

        @Override
        public int getItemCount() {
            return installedApps.size();
        }

        /**
         * The row is inflated without attaching it to parent, because the RecyclerView attaches
         * rows itself.
         */
        public MusicAppVH inflateItemView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_app_item, parent, false);
            return new MusicAppVH(itemView);
        }

        public void bindItemView(MusicAppVH item, int position) {
            ApplicationInfo app = installedApps.get(position);
            item.appIcon.setImageDrawable(app.loadIcon(packageManager));
            item.appName.setText(app.loadLabel(packageManager));
        }

        class MusicAppVH extends RecyclerView.ViewHolder {
            @BindView(R.id.app_icon) ImageView appIcon;
            @BindView(R.id.app_name) TextView appName;

            MusicAppVH(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @OnClick(R.id.app_item_root) void onClickItem() {
                // NO_POSITION means the holder is no longer tied to an item, for example during a
                // pending layout, and using it as an index would throw.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                ApplicationInfo app = installedApps.get(getAdapterPosition());
                Intent launchIntent = packageManager.getLaunchIntentForPackage(app.packageName);

                // The event goes out on the bus before the host is asked to open the app.
                mBus.post(new PlayButtonEvent(app.packageName));

                listener.openAppIntent(launchIntent);
            }
        }
    }

    public interface MusicAppsIF {
        void onCloseSelected();

        void onNoMusicApps();

        void openAppIntent(Intent appIntent);
    }
}
