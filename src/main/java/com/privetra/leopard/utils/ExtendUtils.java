package com.privetra.leopard.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.regex.Pattern;

public class ExtendUtils {

    private static final ExtendUtils INSTANCE = new ExtendUtils();

    /**
     * Mainland China mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("1[0-9]{10}");
    /**
     * Landline: optional area code 0xx or 0xxx (optionally followed by '-'), a 7 or 8 digit
     * number and an optional '-' extension.
     */
    private static final Pattern TELEPHONE = Pattern.compile("(0[0-9]{2,3}-?)?[1-9][0-9]{6,7}(-[0-9]{1,6})?");
    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    /**
     * 6 to 16 letters, digits or ASCII symbols, with at least one letter and one digit.
     */
    private static final Pattern PASSWORD = Pattern.compile("(?=.*[A-Za-z])(?=.*[0-9])[\\x21-\\x7E]{6,16}");
    private static final Pattern ID_CARD_15 = Pattern.compile("[0-9]{15}");
    private static final Pattern ID_CARD_18 = Pattern.compile("[0-9]{17}[0-9Xx]");
    private static final Pattern BANK_CARD = Pattern.compile("[0-9]{15,19}");

    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CARD_CHECK_CODES = "10X98765432";

    private ExtendUtils() {
    }

    public static ExtendUtils getInstance() {
        return INSTANCE;
    }

    public int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The installed versionName, or "" when the package can't be read.
     */
    public String getCurrentVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The installed versionCode, or 0 when the package can't be read.
     */
    public int getCurrentVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    public boolean isTelephone(String phone) {
        return phone != null && TELEPHONE.matcher(phone).matches();
    }

    public boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public boolean isPwdValid(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    /**
     * 15 to 19 digits that pass the Luhn check.
     */
    public boolean isBankCard(String cardNo) {
        if (cardNo == null || !BANK_CARD.matcher(cardNo).matches()) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int digit = cardNo.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * Resident identity card number: 15 digits (first generation), or 17 digits and a check
     * character (0-9 or X) that matches the GB 11643 checksum.
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (ID_CARD_15.matcher(idCard).matches()) {
            return true;
        }
        if (!ID_CARD_18.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * Colours the first occurrence of spanText at or after fromIndex in the view's text, and
     * gives it the Typeface style (0 is Typeface.NORMAL and adds no style). Text that doesn't hold
     * spanText is left as it is.
     */
    public void setSpan(TextView textView, String spanText, int fromIndex, int color, int style) {
        if (textView == null || spanText == null || spanText.length() == 0) {
            return;
        }
        CharSequence text = textView.getText();
        int start = text.toString().indexOf(spanText, Math.max(fromIndex, 0));
        if (start < 0) {
            return;
        }
        int end = start + spanText.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (style != 0) {
            builder.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    private PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
