/*
 * Orders SortModel items by their letters string: equal letters tie, "#" sorts before every other
 * value, "@" sorts after every other value, and all other letters compare lexicographically.
 */
package com.welrerio.iteacher.activityNew.myattention.utils;

import com.welrerio.iteacher.activityNew.myattention.bean.SortModel;

import java.util.Comparator;

/**
 * @Description 用来对SortModel的集合进行排序的比较器类
 */

public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@")
                || o2.getLetters().equals("#")) {
            return 1;
        } else if (o1.getLetters().equals("#")
                || o2.getLetters().equals("@")) {
            return -1;
        } else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }
}
