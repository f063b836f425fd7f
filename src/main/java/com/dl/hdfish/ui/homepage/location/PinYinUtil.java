/*
 * Turns Chinese text into uppercase pinyin without tones using pinyin4j, and keeps ASCII letters
 * and digits, for sorting and searching city names. One output format is configured once in the
 * static block and reused by every call.
 */
package com.dl.hdfish.ui.homepage.location;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）
 */
public class PinYinUtil {

    /**
     * WITH_V writes ü as v, so 绿 becomes LV. UPPERCASE matches the uppercased ASCII letters, so
     * mixed input sorts consistently.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private PinYinUtil() {
    }

    /**
     * 全拼，大写无声调，如 "北京" → "BEIJING"；多音字取第一个读音。
     * 字母、数字转成大写保留，其他字符（空格、标点等）去掉，都转不了时返回 ""。
     */
    public static String getPinyin(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            // ASCII characters never reach pinyin4j: letters and digits are uppercased and
            // everything else is dropped. For example, "a 1北" yields "A1BEI".
            if (c < 128) {
                if (Character.isLetterOrDigit(c)) {
                    sb.append(Character.toUpperCase(c));
                }
                continue;
            }
            try {
                // pinyin4j returns null for characters it cannot convert, such as symbols above
                // ASCII, and those are skipped. A character with several readings adds only its
                // first.
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                if (pinyins != null && pinyins.length > 0) {
                    sb.append(pinyins[0]);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 格式组合固定且合法，不会发生
            }
        }
        return sb.toString();
    }
}
