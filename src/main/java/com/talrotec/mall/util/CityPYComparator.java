/*
 * Orders cities by the first character only. "@" sorts before every other value and "#" after
 * every other value, while other values use string order. Cities with the same first character
 * compare as equal, so their relative order is left to the sorting routine.
 */
package com.talrotec.mall.util;

import com.talrotec.mall.model.CityModel;

import java.util.Comparator;

public class CityPYComparator implements Comparator<CityModel> {

	@Override
	public int compare(CityModel lhs, CityModel rhs) {
		if (lhs.getFirstChar().equals(rhs.getFirstChar())) {
			return 0;
		} else if (lhs.getFirstChar().equals("@") || rhs.getFirstChar().equals("#")) {
			return -1;
		} else if (lhs.getFirstChar().equals("#") || rhs.getFirstChar().equals("@")) {
			return 1;
		} else {
			return lhs.getFirstChar().compareTo(rhs.getFirstChar());
		}
	}

}
