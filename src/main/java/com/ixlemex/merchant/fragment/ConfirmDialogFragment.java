/*
 * Shows a yes/no dialog with an icon and message given as resource ids, and reports the choice to
 * whichever host implements ConfirmListener. The ids travel in the arguments bundle, so they
 * survive recreation and are read back in onCreate. The listener is picked in onAttach and reset
 * to a logging no-op in onDetach, so a click always has a listener to call and a detached host
 * gets no callback.
 */
package com.ixlemex.merchant.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixlemex.merchant.R;
import com.ixlemex.merchant.util.AppLogger;

public class ConfirmDialogFragment extends BaseDialogFragment {

    public static ConfirmDialogFragment newInstance(@DrawableRes int icon, @StringRes int message) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ICON, icon);
        args.putInt(KEY_MESSAGE, message);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Default listener that only logs; it stays in place when no host implements ConfirmListener.
     */
    private static final ConfirmListener NO_OP_LISTENER = new ConfirmListener() {

        @Override
        public void onConfirm() {
            AppLogger.logCaller();
        }

        @Override
        public void onCancel() {
            AppLogger.logCaller();
        }
    };

    private static final String KEY_ICON = "key_icon";
    private static final String KEY_MESSAGE = "key_message";
    @DrawableRes
    private int iconResId;
    @StringRes
    private int messageResId;
    @BindView(R.id.icon)
    ImageView iconView;
    @BindView(R.id.message)
    TextView messageView;
    private ConfirmListener listener = NO_OP_LISTENER;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        iconResId = args.getInt(KEY_ICON);
        messageResId = args.getInt(KEY_MESSAGE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Find a suitable listener
        for (Object candidate : new Object[]{getParentFragment(), getTargetFragment(), getContext()}) {
            // The parent fragment wins over the target fragment, which wins over the hosting
            // context; when none matches, the no-op listener stays.
            if (candidate instanceof ConfirmListener) {
                listener = (ConfirmListener) candidate;
                break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = NO_OP_LISTENER;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLogger.logCaller();

        View root = inflater.inflate(R.layout.dialog_confirm, container, false);

        // Window tweaks are best effort: any failure is logged, and the dialog still shows its
        // content.
        try {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        ButterKnife.bind(this, root);

        showContent();
        return root;
    }

    private void showContent() {
        iconView.setImageResource(iconResId);
        messageView.setText(messageResId);
    }

    @OnClick(R.id.yes_button)
    protected void onYesButtonClicked() {
        // The listener is called before dismissSafely, so the call happens before any detach could
        // reset it to the no-op.
        listener.onConfirm();
        dismissSafely();
    }

    @OnClick(R.id.no_button)
    protected void onNoButtonClicked() {
        listener.onCancel();
        dismissSafely();
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
