/*
 * Declares an empty QrDialogHelper class that has no members.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

class QrDialogHelper
