/*
 * Formats an EditText's content into groups split by a separator as the user types, such as "123
 * 4567 8901" for group sizes 3, 4, 4. Each edit reaches afterTextChanged, which strips every
 * separator, regroups the text with formatText and isGroupEnd, caps it at maxLength, writes it
 * back and moves the cursor by the shift countSeparatorShift measures. The formattedText buffer is
 * kept between passes so the pass set off by that write-back is recognised and skipped. Changing
 * the group sizes or the separator recomputes the length filter and rewrites the stripped text so
 * it gets regrouped.
 */
package com.syvenex.sbase.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 分组显示的监听器。
 */
public class GroupedTextWatcher implements TextWatcher {

    private EditText editText;

    /**
     * Sum of all group sizes plus one separator between each pair of groups; it sizes the length
     * filter and trims the formatted text.
     */
    private int maxLength;

    /**
     * 格式化后的文本缓存。
     */
    private StringBuffer formattedText = new StringBuffer();
    /**
     * 格式化分隔符。
     */
    private char separator = ' ';
    /**
     * 分组分组的大小。
     */
    private int[] groupSizes = {3, 4, 4};
    /**
     * 编辑框最大文本长度的过滤器。
     */
    private InputFilter.LengthFilter lengthFilter;

    /**
     * Installs the length filter at once but does not attach the watcher, so the caller must add
     * it to the EditText before any formatting happens.
     */
    public GroupedTextWatcher(EditText editText) {
        this.editText = editText;
        updateLengthFilter();
    }

    /**
     * 设置自动分组的的分组大小。
     */
    public void setGroupSizes(int[] groupSizes) {
        // The filter and maxLength are refreshed before the text is rewritten, so the rewritten
        // text is capped by the new limit.
        this.groupSizes = groupSizes;
        // 更新过滤器。
        updateLengthFilter();
        // 设置文本，并将光标移至末尾。
        String text = getTextWithoutSeparator(editText, separator);
        if (!TextUtils.isEmpty(text)) {
            // Writing the stripped text makes afterTextChanged regroup it with the new sizes; null
            // or empty text is left alone.
            editText.setText(text);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 设置分隔符。
     */
    public void setSeparator(char separator) {
        // 清除旧的分隔符。
        String text = getTextWithoutSeparator(editText, this.separator);
        // The old separator is stripped before it is replaced, because formatText only removes the
        // current one: switching ' ' to '-' turns "123 4" into "1234", which regroups as "123-4".
        this.separator = separator;
        // 设置文本，并将光标移至末尾。
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            editText.setSelection(editText.getText().length());
        }
    }

    /**
     * 设置长度过滤器以限制用户输入的字符长度。
     */
    private void updateLengthFilter() {
        // For {3,4,4}: 2 separators plus 3+4+4 characters gives 13.
        maxLength = groupSizes.length - 1;// 因为分组之间需要补分隔符，所以至少增加分隔符个数的长度。
        for (int groupSize : groupSizes) {
            maxLength += groupSize;
        }

        InputFilter[] filters = editText.getFilters();
        // A filter this watcher added earlier is swapped at the same array position; if none is
        // found, a new one is appended.
        if (filters.length > 0 && lengthFilter != null) {
            for (int i = 0; i < filters.length; i++) {
                if (lengthFilter == filters[i]) {
                    // 替换旧的过滤器对象。
                    lengthFilter = new InputFilter.LengthFilter(maxLength);
                    filters[i] = lengthFilter;
                    return;
                }
            }
        }
        addLengthFilter(filters);
    }

    private void addLengthFilter(InputFilter[] filters) {
        // A null filter array counts as empty, so the result then holds only the length filter.
        if (filters == null) {
            filters = new InputFilter[0];
        }
        InputFilter[] formattedFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, formattedFilters, 0, filters.length);
        lengthFilter = new InputFilter.LengthFilter(maxLength);
        formattedFilters[formattedFilters.length - 1] = lengthFilter;

        editText.setFilters(formattedFilters);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips the pass caused by setText below, whose content equals formattedText.
        if (TextUtils.equals(s, formattedText)) {
            return;
        }
        formattedText.delete(0, formattedText.length());
        formattedText.append(formatText(s, groupSizes, separator));
        // For "12345678901" formatText yields "123 4567 8901 " (14 chars); trimming to 13 drops
        // the trailing separator.
        if (formattedText.length() > maxLength) {
            formattedText.delete(maxLength, formattedText.length());
        }
        // 分隔符可能会使光标的位置偏移。
        int editTextCursorIndex = editText.getSelectionStart();
        // The shift is measured from the cursor before setText, because setText moves the
        // selection.
        int separatorOffset = countSeparatorShift(s, formattedText, editTextCursorIndex);

        editText.setText(formattedText);
        // 恢复光标位置（考虑所有分隔符的偏移）。
        int index = editTextCursorIndex + separatorOffset;
        if (index < 0) {
            index = 0;
        } else if (index > formattedText.length()) {
            index = formattedText.length();
        }
        editText.setSelection(index);
    }

    /**
     * 统计分隔符造成的偏移，即原文中多几个分隔符，则导致格式化后文本的移位。
     *
     * @param before             格式化前的文本（用于确定原文与格式化后的文本中分隔符多几个少几个）。
     * @param formatted          格式化后的文本。
     * @param editTextCursorIndex 待统计范围的结尾（不含）。
     * @return 格式化后相对于格式化前偏移的字符数。
     */
    private int countSeparatorShift(CharSequence before, CharSequence formatted,
                                    int editTextCursorIndex) {
        int offset = 0;
        int maxIndex = before.length() <= formatted.length() ? before.length() : formatted.length();
        char separator = this.separator;
        // Typing "1234" with the cursor at 4 gives "123 4": index 3 holds '4' before and a
        // separator after, so the offset is +1 and the cursor lands at 5.
        for (int i = 0; i < maxIndex && i < editTextCursorIndex; i++) {
            char ch1 = before.charAt(i);
            char ch2 = formatted.charAt(i);
            if (ch1 == separator && ch2 != separator) {
                offset--;
            } else if (ch1 != separator && ch2 == separator) {
                offset++;
            }
        }
        return offset;
    }

    /**
     * 将文本用分隔符分组。
     *
     * @param originalText 原文本。
     * @param groupSizes  每组的大小（从0组开始）。
     * @param separator   分隔符（要加在各组之间的序列）。
     * @return 分组的文本。
     */
    public static String formatText(Editable originalText, int[] groupSizes, char separator) {
        StringBuffer buffer = new StringBuffer();
        int length = originalText.length();
        for (int i = 0; i < length; i++) {
            char character = originalText.charAt(i);
            // Every separator is dropped and the groups are rebuilt, so text that was already
            // formatted and then edited is regrouped from scratch.
            if (character != separator) {// 去除所有的分隔符，重新分组
                buffer.append(character);
            }
            // This compares the input length with the grouped length, which includes separators;
            // for input "123" both are 3 at the end, so no trailing separator is added.
            if (length != buffer.length() // 输入的最后一个字符不应该出现分隔符;
                    && isGroupEnd(groupSizes, buffer.length())) {// 当前分组已结束。
                buffer.append(separator);
            }
        }
        return buffer.toString();
    }

    /**
     * 检查指定的位置是否是一个分组的末尾。
     *
     * @param groupSizes 每组的大小（从0组开始）。
     * @param length     当前文本长度。
     * @return true 表示当前分组已结束。
     */
    private static boolean isGroupEnd(int[] groupSizes, int length) {
        // Null sizes mean no group ever ends, so no separator is inserted.
        if (groupSizes == null) {
            return false;
        }
        int index = 0;
        int sum = 0;
        for (int groupSize : groupSizes) {
            sum += groupSize;
            // Group k ends at the sum of the first k sizes plus the k separators already in the
            // buffer: for {3,4,4}, at lengths 3, 8 and 13.
            if (length == sum + index++) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回不含分隔符的文本。
     */
    public static String getTextWithoutSeparator(EditText editText, char separator) {
        if (editText == null) {
            return null;
        }
        Editable editable = editText.getText();
        // Returns null when there is no EditText or no text; callers test the result with
        // TextUtils.isEmpty, which accepts null.
        return (editable != null) ? editable.toString().replace(String.valueOf(separator), "") : null;
    }

}
