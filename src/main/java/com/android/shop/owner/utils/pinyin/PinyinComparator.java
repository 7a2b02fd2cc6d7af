/*
 * Compares customer beans only by getSortLetters; no other field breaks ties.
 */
package com.android.shop.owner.utils.pinyin;

import com.ixlevan.utils.library.bean.Customer;

import java.util.Comparator;

/**
 * Orders customers by their sort letter, A to Z, with "#" after every letter.
 */
public class PinyinComparator implements Comparator<Customer.CustomerBean> {

    @Override
    public int compare(Customer.CustomerBean o1, Customer.CustomerBean o2) {
        String letter1 = o1.getSortLetters();
        String letter2 = o2.getSortLetters();
        boolean other1 = "#".equals(letter1);
        boolean other2 = "#".equals(letter2);
        // Example: "#" against "B" gives 1, so "#" sorts last, and two "#" are equal; letters
        // compare as strings.
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return letter1.compareTo(letter2);
    }
}
