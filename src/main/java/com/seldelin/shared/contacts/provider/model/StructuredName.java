/*
 * Holds a contact's first, middle and last name along with the raw contact row they belong to, and
 * joins the parts that are not blank with single spaces for display.
 */
package com.seldelin.shared.contacts.provider.model;

import java.io.Serializable;

import text.StringUtils;

public class StructuredName implements Serializable {

	private static final long serialVersionUID = 3058000406796428509L;

	/**
	 * These fields start as "", and in this class only destroy sets them to null.
	 */
	public String firstName = "";
	public String middleName = "";
	public String lastName = "";

	public long rawContactId;

	public boolean existsInDB;

	public void destroy() {

		firstName = null;
		middleName = null;
		lastName = null;
	}

	@Override
	public String toString() {
		boolean firstBlank = StringUtils.isBlank(firstName);
		boolean middleBlank = StringUtils.isBlank(middleName);
		boolean lastBlank = StringUtils.isBlank(lastName);

		// Blank parts are skipped: first "Ann", a blank middle and last "Lee" give "Ann Lee", and
		// all blank gives ""; parts that are kept are not trimmed.
		if (firstBlank) {
			if (middleBlank) {
				if (lastBlank) {
					return ""; //$NON-NLS-1$
				} else {
					return lastName;
				}
			} else {
				if (lastBlank) {
					return middleName;
				} else {
					return StringUtils.concat(middleName, " ", lastName); //$NON-NLS-1$
				}
			}
		} else {
			if (middleBlank) {
				if (lastBlank) {
					return firstName;
				} else {
					return StringUtils.concat(firstName, " ", lastName); //$NON-NLS-1$
				}
			} else {
				if (lastBlank) {
					return StringUtils.concat(firstName, " ", middleName); //$NON-NLS-1$
				} else {
					return StringUtils.concat(firstName, " ", middleName, " ", lastName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
			}
		}
	}

    @Override
    public StructuredName clone() {
    	// Copies all five fields into a new object.
    	StructuredName clone = new StructuredName();
    	clone.rawContactId = this.rawContactId;
    	clone.firstName = this.firstName;
    	clone.middleName = this.middleName;
    	clone.lastName = this.lastName;
    	clone.existsInDB = this.existsInDB;
    	return clone;
    }

}
