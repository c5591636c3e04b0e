/*
 * Declares an empty class with no members or behaviour.
 */
package com.cyrorio.pharmacy.net

class NetworkConfig
