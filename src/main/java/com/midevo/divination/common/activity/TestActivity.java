package com.midevo.divination.common.activity;

import android.app.Activity;
import android.os.Bundle;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;

import java.util.HashMap;

/**
 * Debug screen: counts how often each result occurs among the saved divinations.
 */
public class TestActivity extends Activity {
	static final String[] GRADES = { "上上", "上中", "中平", "中下", "下下" };
	HashMap<String, Integer> resultCounts = new HashMap<String, Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// a result is three grades in a row; every one starts at 0
		for (String first : GRADES) {
			for (String second : GRADES) {
				for (String third : GRADES) {
					resultCounts.put(first + second + third, 0);
				}
			}
		}
		AVQuery<AVObject> query = AVQuery.getQuery("Divination");
		query.findInBackground(new TestFindCallback(this));
	}
}
