/*
 * Shows the help menu as a vertical list of four entries and turns a tap into navigation. onAttach
 * requires the host to be a NavigationHandler, and onViewCreated builds HelpItem entries pairing
 * an index with a title and gives them to an inner adapter. Each bound row gets a click listener
 * that switches on the item's index. Index 0 opens the user manual URL from app config, while 1 to
 * 3 pass a new Bluetooth, touch-controls or charging fragment to the handler. The index, not the
 * row position, picks the destination, so reordering the list keeps each title tied to its screen.
 */
package com.melsazo.hereone.settings.customer_support.help;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melsazo.here.annotation.ContentView;
import com.melsazo.here.model.impl.AppConfigImpl;
import com.melsazo.hereone.Navigation;
import com.melsazo.hereone.NavigationHandler;
import com.melsazo.hereone.R;
import com.melsazo.hereone.infra.BaseFragment;
import com.melsazo.hereone.settings.customer_support.bluetooth_connectivity.BluetoothFragment;
import com.melsazo.hereone.settings.customer_support.charging.ChargingFragment;
import com.melsazo.hereone.settings.customer_support.touch_controls.TouchControlsFragment;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.fragment_customer_help)
public class HelpFragment extends BaseFragment {

    @BindView(R.id.recycle_view_help)
    RecyclerView recyclerView;

    /**
     * Set in onAttach from the host context; every row tap except the manual goes through it.
     */
    private NavigationHandler navigationHandler;

    public static HelpFragment newInstance() {
        HelpFragment fragment = new HelpFragment();

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast fails at attach time with a message naming the context, rather than later
            // on the first tap.
            navigationHandler = (NavigationHandler) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NavigationHandler");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Indices 0 to 3 must match the cases in the click switch in onBindViewHolder; an index
        // with no case falls to default and its tap does nothing.
        List<HelpItem> items = new ArrayList<>();
        items.add(new HelpItem(0, getString(R.string.help_user_manual)));
        items.add(new HelpItem(1, getString(R.string.help_bl_connectivity)));
        items.add(new HelpItem(2, getString(R.string.help_touch_controls)));
        items.add(new HelpItem(3, getString(R.string.help_charging)));

        SimpleTextRVAdapter adapter = new SimpleTextRVAdapter(getContext(), items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Holds a fixed index and title, both set only in the constructor.
     */
    class HelpItem {
        private int index;
        private String title;

        public HelpItem(int index, String title) {
            this.index = index;
            this.title = title;
        }

        public int getIndex() {
            return index;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * An inner class, so its click listeners can reach the fragment's getActivity() and
     * navigationHandler.
     */
    class SimpleTextRVAdapter extends RecyclerView.Adapter<SimpleTextRVAdapter.ViewHolder> {
        private Context context;
        private List<HelpItem> items;

        public SimpleTextRVAdapter(Context context, List<HelpItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public SimpleTextRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder keeps no view references, so each bind looks up text_view on the row
            // again.
            return new SimpleTextRVAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_help_item, null));
        }

        @Override
        public void onBindViewHolder(SimpleTextRVAdapter.ViewHolder holder, final int position) {
            final HelpItem item = items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.text_view)).setText(item.getTitle());

            // A recycled row gets a new listener on each bind, replacing the one for the item it
            // showed before, so a tap always follows the item now displayed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: tapping the second row gives index 1 and passes a new
                    // BluetoothFragment to the handler, while the first row, index 0, opens the
                    // manual URL without changing fragments.
                    switch (item.getIndex()) {
                        case 0:
                            Navigation.openAppConfigUrl(getActivity(),
                                    AppConfigImpl.UrlType.UserManual);
                            break;
                        case 1:
                            navigationHandler.onForwardSelected(BluetoothFragment.newInstance());
                            break;
                        case 2:
                            navigationHandler.onForwardSelected(TouchControlsFragment.newInstance(false));
                            break;
                        case 3:
                            navigationHandler.onForwardSelected(ChargingFragment.newInstance());
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The list built in onViewCreated has four entries, so four rows are shown.
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
