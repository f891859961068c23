/*
 * Applies the address chosen in the picker dialog: the clicked index picks matching entries from
 * the parallel code and name arrays, fills both text fields, then closes the dialog.
 */
package com.midevo.divination.common.activity;

import android.content.DialogInterface;

class AddressItemClickListener implements DialogInterface.OnClickListener {

	final AddressPickerClickListener picker;

	AddressItemClickListener(AddressPickerClickListener picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which indexes names, so codes must have at least as many entries.
		picker.activity.addressCodeText.setText(picker.codes[which]);
		picker.activity.addressNameText.setText(picker.names[which]);
		dialog.dismiss();
	}

}
