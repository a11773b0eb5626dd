/*
 * Represents one row of contact data (an email, a phone or a postal address) with its provider
 * ids, type code, value, label, MIME type and primary flag. Static SparseArrays map the type codes
 * of each kind to constant names, which toString uses for readable dumps. equals and hashCode
 * cover all seven fields, hasSameIds compares only the two ids, and isNotYetPersisted treats a row
 * whose two ids are both zero as unsaved.
 */
package com.seldelin.shared.contacts.provider.model;

import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.Serializable;

import text.StringUtils;

public class MimeData implements Serializable {

	/**
	 * Raw SparseArrays holding String names, so readers must cast the result; get returns null for
	 * codes not registered here, such as Phone.TYPE_CUSTOM.
	 */
	public static final SparseArray emailTypeNames;
	public static final SparseArray addressTypeNames;
	public static final SparseArray phoneTypeNames;

	static {
		phoneTypeNames = new SparseArray();
		phoneTypeNames.put(Phone.TYPE_HOME, "TYPE_HOME");
		phoneTypeNames.put(Phone.TYPE_MOBILE, "TYPE_MOBILE");
		phoneTypeNames.put(Phone.TYPE_WORK, "TYPE_WORK");
		phoneTypeNames.put(Phone.TYPE_FAX_WORK, "TYPE_FAX_WORK");
		phoneTypeNames.put(Phone.TYPE_FAX_HOME, "TYPE_FAX_HOME");
		phoneTypeNames.put(Phone.TYPE_PAGER, "TYPE_PAGER");
		phoneTypeNames.put(Phone.TYPE_OTHER, "TYPE_OTHER");
		phoneTypeNames.put(Phone.TYPE_CALLBACK, "TYPE_CALLBACK");
		phoneTypeNames.put(Phone.TYPE_CAR, "TYPE_CAR");
		phoneTypeNames.put(Phone.TYPE_COMPANY_MAIN, "TYPE_COMPANY_MAIN");
		phoneTypeNames.put(Phone.TYPE_ISDN, "TYPE_ISDN");
		phoneTypeNames.put(Phone.TYPE_MAIN, "TYPE_MAIN");
		phoneTypeNames.put(Phone.TYPE_OTHER_FAX, "TYPE_OTHER_FAX");
		phoneTypeNames.put(Phone.TYPE_RADIO, "TYPE_RADIO");
		phoneTypeNames.put(Phone.TYPE_TELEX, "TYPE_TELEX");
		phoneTypeNames.put(Phone.TYPE_TTY_TDD, "TYPE_TTY_TDD");
		phoneTypeNames.put(Phone.TYPE_WORK_MOBILE, "TYPE_WORK_MOBILE");
		phoneTypeNames.put(Phone.TYPE_WORK_PAGER, "TYPE_WORK_PAGER");
		phoneTypeNames.put(Phone.TYPE_ASSISTANT, "TYPE_ASSISTANT");
		phoneTypeNames.put(Phone.TYPE_MMS, "TYPE_MMS");

		addressTypeNames = new SparseArray();
		addressTypeNames.put(StructuredPostal.TYPE_HOME, "TYPE_HOME");
		addressTypeNames.put(StructuredPostal.TYPE_WORK, "TYPE_WORK");
		addressTypeNames.put(StructuredPostal.TYPE_OTHER, "TYPE_OTHER");

		emailTypeNames = new SparseArray();
		emailTypeNames.put(Email.TYPE_HOME, "TYPE_HOME");
		emailTypeNames.put(Email.TYPE_WORK, "TYPE_WORK");
		emailTypeNames.put(Email.TYPE_OTHER, "TYPE_OTHER");
		emailTypeNames.put(Email.TYPE_MOBILE, "TYPE_MOBILE");

	}

	private static final long serialVersionUID = 6820429212520432278L;

	private long dataId;
	private long rawContactId;
	private int type;
	private String value;
	private String label;
	private String mimetype;
	private boolean isPrimary;

	/**
	 * The MIME type is the third argument but is stored in mimetype; clone() depends on this
	 * argument order.
	 */
	public MimeData(long dataId, long rawContactId, String mimeType, int type, String value, String label, boolean isPrimary) {
		super();
		this.dataId = dataId;
		this.rawContactId = rawContactId;
		this.type = type;
		this.value = value;
		this.label = label;
		this.mimetype = mimeType;
		this.isPrimary = isPrimary;
	}

	/**
	 * Clears only the text fields; ids, type and primary flag stay, and equals and hashCode still
	 * work when these are null.
	 */
	public void destroy() {
		label = null;
		mimetype = null;
		value = null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MimeData other = (MimeData) obj;
		// Compares the same seven fields that hashCode uses, so equal objects have equal hashes.
		if (dataId != other.dataId) {
			return false;
		}
		if (isPrimary != other.isPrimary) {
			return false;
		}
		if (label == null) {
			if (other.label != null) {
				return false;
			}
		} else if (!label.equals(other.label)) {
			return false;
		}
		if (mimetype == null) {
			if (other.mimetype != null) {
				return false;
			}
		} else if (!mimetype.equals(other.mimetype)) {
			return false;
		}
		if (rawContactId != other.rawContactId) {
			return false;
		}
		if (type != other.type) {
			return false;
		}
		if (value == null) {
			if (other.value != null) {
				return false;
			}
		} else if (!value.equals(other.value)) {
			return false;
		}
		return true;
	}

	public long getDataId() {
		return dataId;
	}

	public String getLabel() {
		return label;
	}

	public String getMimetype() {
		return mimetype;
	}

	/**
	 * Reads the phones of the given contact and ignores this object; TYPE_MOBILE and
	 * TYPE_WORK_MOBILE both count, and null is returned when neither type occurs.
	 */
	public String getMobilePhoneNumber(Contact dataRawContact) {
		String phoneNumber = null;
		for (MimeData dT : dataRawContact.phones) {
			if ((dT.getType() == Phone.TYPE_MOBILE) || (dT.getType() == Phone.TYPE_WORK_MOBILE)) {
				// the first non-blank mobile number wins; otherwise the last mobile value is returned as is
				phoneNumber = dT.getValue();
				if (StringUtils.isNotBlank(phoneNumber)) {
					return phoneNumber.trim();
				}
			}
		}
		return phoneNumber;
	}

	public long getRawContactId() {
		return rawContactId;
	}

	public int getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Compares dataId and rawContactId only, so an edited value still matches its stored row; a
	 * null argument throws.
	 */
	public boolean hasSameIds(MimeData dT2) {

		return (this.dataId == dT2.dataId) && (this.rawContactId == dT2.rawContactId);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = (prime * result) + (int) (dataId ^ (dataId >>> 32));
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = (prime * result) + (isPrimary ? 1231 : 1237);
		result = (prime * result) + ((label == null) ? 0 : label.hashCode());
		result = (prime * result) + ((mimetype == null) ? 0 : mimetype.hashCode());
		result = (prime * result) + (int) (rawContactId ^ (rawContactId >>> 32));
		result = (prime * result) + type;
		result = (prime * result) + ((value == null) ? 0 : value.hashCode());
		return result;
	}

	/**
	 * True only for a non-empty phone value of type mobile or work mobile; the MIME type check
	 * excludes emails and addresses that use the same numeric codes.
	 */
	public boolean isMobilePhone() {
		if (!TextUtils.isEmpty(value)) {
			if (Phone.CONTENT_ITEM_TYPE.equals(mimetype) && ((Phone.TYPE_MOBILE == type) || (Phone.TYPE_WORK_MOBILE == type))) {
				return true;
			}
		}
		return false;
	}

	public boolean isNotYetPersisted() {

		// A row counts as persisted as soon as either id is non-zero.
		return (dataId == 0) && (rawContactId == 0);
	}

	public boolean isPrimary() {
		return isPrimary;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setPrimary(boolean isPrimary) {
		this.isPrimary = isPrimary;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {

		final StringBuilder result = new StringBuilder("\n\tTypedData [");
		result.append("\n\t\tdataId='");
		result.append(this.dataId);
		result.append("',");
		result.append("\n\t\trawContactId='");
		result.append(this.rawContactId);
		result.append("',");
		result.append("\n\t\tmimetype='");
		result.append(this.mimetype);
		result.append("',");
		result.append("\n\t\ttype='");
		result.append(this.type);
		result.append(" (");
		String typeName = null;
		switch (type) {

			// Type 0 is TYPE_CUSTOM for every data kind, so it is named before the per-MIME-type
			// lookup.
			case 0:
				typeName = "TYPE_CUSTOM";
				break;

			default:
				// A null or unknown mimetype or an unknown type leaves typeName null, shown as
				// "null".
				if (mimetype != null)
				switch (mimetype) {
					case Email.CONTENT_ITEM_TYPE:
						typeName = (String) MimeData.emailTypeNames.get(type);
						break;
					case StructuredPostal.CONTENT_ITEM_TYPE:
						typeName = (String) MimeData.addressTypeNames.get(type);
						break;
					case Phone.CONTENT_ITEM_TYPE:
						typeName = (String) MimeData.phoneTypeNames.get(type);
						break;
				}
				break;
		}
		result.append(typeName);
		result.append(")");
		result.append("',");
		result.append("\n\t\tvalue='");
		result.append(this.value);
		result.append("',");
		result.append("\n\t\tlabel='");
		result.append(this.label);
		result.append("',");
		result.append("\n\t\tisPrimary='");
		result.append(this.isPrimary);
		result.append("',");
		result.append("\n\t]");
		return result.toString();
	}

    @Override
    public MimeData clone() {
        // Copies all seven fields into a new object; the strings are shared, which causes no
        // problem because String is immutable.
        return new MimeData(dataId, rawContactId, mimetype, type, value, label, isPrimary);
    }
}
