/*
 * Declares PharmacistRoutes, an empty class with no members.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

class PharmacistRoutes
