/*
 * Looks up a contact by phone number by scanning every phone row in the system contacts provider,
 * comparing each stored number with spaces removed, and returns the first match with its name,
 * contact id and, if it has a photo, the decoded photo.
 */
package com.yx.contact.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import com.yx.contact.model.ContactData;

import java.io.IOException;
import java.io.InputStream;

public class USDKContactUtil {

	private static final String[] QUERY_PROJECTION = new String[] { Phone.DISPLAY_NAME,
			Phone.PHOTO_ID, Phone.CONTACT_ID ,Phone.NUMBER};

	private static final int PHONES_DISPLAY_NAME_INDEX = 0;
	private static final int PHONES_PHOTO_ID_INDEX = 1;
	private static final int PHONES_CONTACT_ID_INDEX = 2;
	private static final int PHONES_NO_ID_INDEX = 3;


	public static ContactData QueryContactByPhone(Context context, String phone){
		ContactData contactData = null;
		ContentResolver resolver = context.getContentResolver();
		// No selection is passed, so every phone row is read and the matching happens in Java.
		Cursor cursor = resolver.query(Phone.CONTENT_URI, QUERY_PROJECTION, null, null,
				null);

		if (cursor != null) {
			while (cursor.moveToNext()) {
				String phonenumber = cursor.getString(PHONES_NO_ID_INDEX);
				// Only spaces are stripped, so a stored "555 0100" matches "5550100", but dashes
				// or a country prefix still cause a miss.
				phonenumber = phonenumber.replaceAll(" +", "");
				if(phonenumber.equals(phone)){
					contactData = new ContactData();
					contactData.setPhone(phone);
					contactData.setName(cursor.getString(PHONES_DISPLAY_NAME_INDEX));
					contactData.setId(cursor.getLong(PHONES_CONTACT_ID_INDEX));

					Long photoid = cursor.getLong(PHONES_PHOTO_ID_INDEX);
					// A zero photo id leaves the photo fields unset; the image itself is opened by
					// contact id, not by photo id.
					if (photoid > 0) {
						contactData.setPhoto_id(photoid);
						Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI,
								contactData.getId());
						InputStream input = Contacts.openContactPhotoInputStream(resolver,
								uri);
						Bitmap bp = null;
						try {
							bp = BitmapFactory.decodeStream(input);
						} finally {
							if (input != null) {
								try {
									input.close();
								} catch (IOException e) {
								}
							}
						}
						contactData.setPhoto_bp(bp);
					}
					break;
				}
			}
			cursor.close();
		}
		return contactData;
	}
}
