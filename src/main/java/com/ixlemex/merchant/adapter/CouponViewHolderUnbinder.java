/*
 * Fills each view field of a CouponViewHolder by looking up required views in the source. It also
 * attaches a TextWatcher to the code field that calls onControlCodeTextChange. unbind reverses
 * both: it nulls the fields and removes that exact watcher, and it may run only once per instance.
 */
package com.ixlemex.merchant.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ixlemex.merchant.R;

public class CouponViewHolderUnbinder<T extends CouponViewHolder> implements Unbinder {
    protected T target;
    /**
     * Kept separately from target so unbind can still reach the view after the fields are nulled.
     */
    private View /* R.id.code_control_edit */ controlEditView;
    /**
     * The same watcher object must be passed to removeTextChangedListener, so it is stored here.
     */
    private TextWatcher /* R.id.code_control_edit */ controlEditWatcher;

    public CouponViewHolderUnbinder(final T binding, Finder finder, Object source) {
        target = binding;

        // Each text argument names the field the lookup is for, so a missing or mistyped view can
        // be reported by field.
        binding.nameView = finder.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
        binding.codeView = finder.findRequiredViewAsType(source, R.id.code, "field 'codeView'", TextView.class);
        binding.statusView = finder.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);

        binding.infoArea = finder.findRequiredView(source, R.id.info_area, "field 'infoArea'");
        binding.invalidateArea = finder.findRequiredView(source, R.id.invalidate_area, "field 'invalidateArea'");

        binding.invalidateButton = finder.findRequiredViewAsType(source, R.id.invalidate_button, "field 'invalidateButton'", Button.class);
        binding.codeFirstPartView = finder.findRequiredViewAsType(source, R.id.code_first_part, "field 'codeFirstPartView'", TextView.class);

        View /* R.id.code_control_edit */ childView;
        // Looked up once as a plain View because it serves both as the controlEdit field and as
        // the watcher's target.
        childView = finder.findRequiredView(source, R.id.code_control_edit, "field 'controlEdit' and method 'onControlCodeTextChange'");
        binding.controlEdit = finder.castView(childView, R.id.code_control_edit, "field 'controlEdit'", EditText.class);
        // Stored for unbind, which needs the view after target.controlEdit is cleared.
        controlEditView = childView;
        controlEditWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Only onTextChanged forwards; the before and after hooks do nothing.
                binding.onControlCodeTextChange();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) controlEditView).addTextChangedListener(controlEditWatcher);

        binding.invalidateProgress = finder.findRequiredViewAsType(source, R.id.invalidate_progress, "field 'invalidateProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nameView = null;
        target.codeView = null;
        target.statusView = null;
        target.infoArea = null;
        target.invalidateArea = null;
        target.invalidateButton = null;
        target.codeFirstPartView = null;
        target.controlEdit = null;
        target.invalidateProgress = null;

        ((TextView) controlEditView).removeTextChangedListener(controlEditWatcher);
        controlEditView = null;
        controlEditWatcher = null;

        // Marks this unbinder as used so a repeat call fails at the check above.
        this.target = null;
    }
}
