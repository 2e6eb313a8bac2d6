package com.welrerio.iteacher.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串校验
 */
public class StringUtil {

    private static final String PROVINCE_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * True for a string with at least one non-space character.
     */
    public static boolean isNotBlankAndEmpty(String str) {
        return str != null && str.trim().length() > 0;
    }

    /**
     * Judged by the file name: true for a path ending in ".gif", in any case.
     */
    public static boolean isGif(String path) {
        return path != null && path.toLowerCase().endsWith(".gif");
    }

    /**
     * 身份证号码校验 (15 or 18 characters): area, birth date and, for 18, the check character.
     * A number that fails gets a toast saying why.
     */
    public static boolean IDCardValidate(String idCard) {
        String id = idCard == null ? "" : idCard.toUpperCase();
        String birth;
        if (id.matches("\\d{15}")) {
            birth = "19" + id.substring(6, 12);
        } else if (id.matches("\\d{17}[\\dX]")) {
            birth = id.substring(6, 14);
        } else {
            OtherUtils.showToast("身份证号码长度应该为15位或18位，且只含数字（18位最后一位可为X）");
            return false;
        }
        if (!PROVINCE_CODES.contains("," + id.substring(0, 2) + ",")) {
            OtherUtils.showToast("身份证地区编码错误");
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || birth.compareTo("19000101") < 0) {
                OtherUtils.showToast("身份证生日不在有效范围");
                return false;
            }
        } catch (ParseException e) {
            OtherUtils.showToast("身份证生日无效");
            return false;
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                OtherUtils.showToast("身份证无效，不是合法的身份证号码");
                return false;
            }
        }
        return true;
    }
}
