/*
 * Converts text to a pinyin string using one shared, lazily built pinyin4j output format: lower
 * case, no tone marks, ü written as v. toPinyin works character by character and joins the pieces
 * with no separator.
 */
package com.android.shop.owner.utils.pinyin;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of a text, through pinyin4j: each Han character becomes its pinyin without tone, every
 * other character is kept. An empty or null text gives "#".
 */
public class PinyinHelper {

    private static PinyinHelper instance;
    private HanyuPinyinOutputFormat format;

    private PinyinHelper() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "#";
        }
        StringBuilder builder = new StringBuilder();
        // Works per char, so a character outside the Basic Multilingual Plane is split into two
        // surrogate chars, each kept as it is.
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                // pinyin4j returns null for a non-Han character, hence the null check below.
                pinyins = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                // A character with several readings takes the first one listed, e.g. "张三" becomes
                // "zhangsan".
                builder.append(pinyins[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
