// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves.
// Only the members the app calls.
package com.lqr.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The emoji panel: rows of emoji keys (MoonUtils' table) and a delete key, then a bar with an
 * add and a settings button. A tap goes to the selected listener if one is set; otherwise it
 * is typed into the attached EditText at the cursor (an emoji shown as its image, delete
 * removing a whole emoji code or one character).
 */
public class EmotionLayout extends LinearLayout {
    private static final String DEL = "/DEL";
    private static final int COLUMNS = 7;

    private EditText mEditText;
    private IEmotionSelectedListener mListener;
    private final TextView mAddButton;
    private final TextView mSettingButton;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This stub builds only the fixed emoji keys plus a delete key, so onStickerSelected is
        // never called. The library's panel also offers stickers.
        int cells = MoonUtils.KEYS.length + 1;
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final String key = i < MoonUtils.KEYS.length ? MoonUtils.KEYS[i] : DEL;
            TextView cell = cell(key.equals(DEL) ? "⌫" : key);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(key);
                }
            });
            row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = cells % COLUMNS; i > 0 && i < COLUMNS; i++) {
            row.addView(new View(context), new LayoutParams(0, 1, 1));
        }
        LinearLayout bar = new LinearLayout(context);
        mAddButton = cell("+");
        mSettingButton = cell("设置");
        bar.addView(mAddButton);
        bar.addView(mSettingButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }

    public void attachEditText(EditText editText) {
        mEditText = editText;
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        mListener = listener;
    }

    public void setEmotionAddVisiable(boolean visible) {
        mAddButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmotionSettingVisiable(boolean visible) {
        mSettingButton.setVisibility(visible ? VISIBLE : GONE);
    }

    private void select(String key) {
        if (mListener != null) {
            mListener.onEmojiSelected(key);
            return;
        }
        if (mEditText == null) {
            return;
        }
        Editable editable = mEditText.getText();
        int start = Math.max(0, Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
        int end = Math.max(0, Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
        if (!key.equals(DEL)) {
            editable.replace(start, end, key);
            MoonUtils.replaceEmoticons(getContext(), editable, start, key.length());
            return;
        }
        if (start == end && start > 0) {
            start--;
            String before = editable.subSequence(0, end).toString();
            for (String k : MoonUtils.KEYS) {
                if (before.endsWith(k)) {
                    start = end - k.length();
                    break;
                }
            }
        }
        editable.delete(start, end);
    }
}
