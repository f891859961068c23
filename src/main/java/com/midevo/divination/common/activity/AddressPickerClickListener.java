/*
 * Opens a list dialog of address names loaded from resources; AddressItemClickListener handles the
 * chosen row by reading this object's names and codes arrays.
 */
package com.midevo.divination.common.activity;

import android.app.AlertDialog;
import android.view.View;

import com.midevo.divination.R;

class AddressPickerClickListener implements View.OnClickListener {

	final UserSignUpActivity activity;
	String[] names;
	String[] codes;

	AddressPickerClickListener(UserSignUpActivity activity) {
		this.activity = activity;
		// Both arrays are loaded once at construction and are indexed in parallel by the item
		// listener.
		names = activity.getResources().getStringArray(
				R.array.address_names);
		codes = activity.getResources().getStringArray(
				R.array.address_codes);
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(
				activity).setItems(names,
				new AddressItemClickListener(this)).show();
	}
}
