package com.sytadex.go.touchhelperex.theme.darkpro.ui.switchcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A row of two toggles, Wi-Fi and Bluetooth, each over half the container.
 */
public class DarkProSwitchContainer extends ViewGroup {

    private SwitchView wifiView;

    private SwitchView bluetoothView;

    public DarkProSwitchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DarkProSwitchContainer(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        wifiView = new WifiSwitchView(getContext());
        addView(wifiView);
        bluetoothView = new BluetoothSwitchView(getContext());
        addView(bluetoothView);
    }

    /**
     * Reads the settings' current states.
     */
    public void onShow() {
        wifiView.refresh();
        bluetoothView.refresh();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int half = (r - l) / 2;
        wifiView.layout(0, 0, half, b - t);
        bluetoothView.layout(half, 0, r - l, b - t);
    }
}
