/*
 * Fills date placeholders in template strings from the device's current date, and builds a
 * TextView whose given phrases react to taps and can be colored. The two replace methods each read
 * the calendar on their own and share no state.
 */
package com.fensadex.ycai.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

public class TextViewUtils {
    /**
     * Replaces ${YYYY} and ${getAdjustedMonth()} with a month one or two back from today: before
     * the 19th it goes two months back, from the 19th on one month back. For example, 10 February
     * gives month 0, which wraps to December of last year; 25 March gives 2 (February) of this
     * year.
     */
    public static String replaceAdjustedMonth(String content) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // 月份范围 0-11，需加1
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        int targetMonth = currentMonth;
        if (currentDay < 19) {
            targetMonth -= 2;
        } else {
            targetMonth -= 1;
        }
        // Wrapping here once is enough, because the month can drop no lower than -1 (January
        // before the 19th), which becomes 11 of the previous year.
        if (targetMonth <= 0) {
            currentYear -= 1;
            targetMonth += 12;
        }
        content = content.replace("${YYYY}", String.valueOf(currentYear));
        content = content.replace("${getAdjustedMonth()}", String.valueOf(targetMonth));
        return content;
    }

    /**
     * Replaces ${YYYY} and ${HALF} with the most recent half year. From 19 January through 18 July
     * it is last year's second half, and from 19 July to year end it is this year's first half.
     * For example, 3 March gives last year with 下半年, and 1 August gives this year with 上半年.
     */
    public static String replaceTimeVariables2(String input) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1; // Calendar.MONTH从0开始
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        int yearTemp = currentYear;
        String halfYear = "上半年";

        // 1月18日前取去年上半年，7月18日前取去年下半年，其余取今年上半年
        if (currentMonth == 1 && currentDay <= 18) {
            yearTemp -= 1;
        } else if (currentMonth < 7 || currentMonth == 7 && currentDay <= 18) {
            yearTemp -= 1;
            halfYear = "下半年";
        }

        // 替换占位符
        return input.replace("${YYYY}", String.valueOf(yearTemp))
                .replace("${HALF}", halfYear);
    }

    /**
     * Only the first occurrence of each phrase is linked. listeners needs an entry for each index
     * in clickableTexts, and a null entry gives a span that does nothing when tapped; colors may
     * be null or shorter than clickableTexts, and phrases past its end keep the default color.
     */
    public static void setClickableText(TextView textView, String fullText, String[] clickableTexts, final View.OnClickListener[] listeners, int[] colors) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);

        for (int i = 0; i < clickableTexts.length; i++) {
            final int finalI = i;
            String clickableText = clickableTexts[i];
            int start = fullText.indexOf(clickableText);
            if (start == -1) continue; // 如果找不到文本，跳过设置点击事件
            int end = start + clickableText.length();

            // 设置点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listeners[finalI] != null) {
                        listeners[finalI].onClick(widget);
                    }
                }
            };

            ssb.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置颜色
            if (colors != null && colors.length > i) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(colors[i]);
                ssb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(ssb);
        textView.setMovementMethod(LinkMovementMethod.getInstance()); // 让 ClickableSpan 生效
    }
}
