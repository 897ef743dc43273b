package com.sytadex.go.touchhelperex.theme.darkpro.ui.miss;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytadex.go.touchhelperex.theme.darkpro.AppLaunchHelper;
import com.sytadex.go.touchhelperex.theme.darkpro.R;

/**
 * New missed calls on the left half and unread messages on the right, counted again each time the
 * panel shows. A tap on a half opens the dialer or the messaging app.
 */
public class DarkProMissContainer extends ViewGroup implements View.OnClickListener {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

    private TextView callView;

    private TextView smsView;

    public DarkProMissContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DarkProMissContainer(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        callView = createCountView(R.drawable.miss_call);
        smsView = createCountView(R.drawable.miss_sms);
    }

    private TextView createCountView(int iconId) {
        TextView view = new TextView(getContext());
        view.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xfff0f0f0);
        view.setTextSize(18);
        view.setText("0");
        view.setOnClickListener(this);
        addView(view);
        return view;
    }

    /**
     * Counts the missed calls and unread messages again.
     */
    public void onShow() {
        callView.setText(String.valueOf(count(CallLog.Calls.CONTENT_URI,
                CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
                new String[] {String.valueOf(CallLog.Calls.MISSED_TYPE), "1"})));
        smsView.setText(String.valueOf(count(SMS_INBOX, "read = ?", new String[] {"0"})));
    }

    /**
     * A provider that answers no cursor counts 0.
     */
    private int count(Uri uri, String selection, String[] args) {
        Cursor cursor = getContext().getContentResolver().query(uri, new String[] {"_id"}, selection, args, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onClick(View v) {
        AppLaunchHelper.launch(getContext(), v == callView ? "phone" : "sms", null, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int half = (r - l) / 2;
        int widthSpec = MeasureSpec.makeMeasureSpec(half, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY);
        callView.measure(widthSpec, heightSpec);
        callView.layout(0, 0, half, b - t);
        smsView.measure(widthSpec, heightSpec);
        smsView.layout(half, 0, r - l, b - t);
    }
}
